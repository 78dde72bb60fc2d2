/*
 * Holds the sort direction for four toy list keys (creation date, presale time, price and like
 * count), each defaulting to the ascending value from UtilsConfig.SortType.
 */
package com.obvarix.app.model.entity.index;

import com.obvarix.app.utils.UtilsConfig;

/**
 * toy权屋, 其他权屋, 配件权屋排序值
 */

public class ToyWikiSorts {

    /**
     * Each default is read from the enum at construction, so every new instance starts ascending
     * on all four keys.
     */
    private String createdate = UtilsConfig.SortType.ASC.getSortType();
    private String time_presale = UtilsConfig.SortType.ASC.getSortType();
    private String pricevalue = UtilsConfig.SortType.ASC.getSortType();
    private String likecount = UtilsConfig.SortType.ASC.getSortType();

    public String getCreatedate() {
        return createdate;
    }

    /**
     * This setter and the three others take any string without checking that it matches a SortType
     * value.
     */
    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getTime_presale() {
        return time_presale;
    }

    public void setTime_presale(String time_presale) {
        this.time_presale = time_presale;
    }

    public String getPricevalue() {
        return pricevalue;
    }

    public void setPricevalue(String pricevalue) {
        this.pricevalue = pricevalue;
    }

    public String getLikecount() {
        return likecount;
    }

    public void setLikecount(String likecount) {
        this.likecount = likecount;
    }
}
