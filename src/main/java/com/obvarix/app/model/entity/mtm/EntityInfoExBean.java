/*
 * Holds the extended detail for one of the user's items, grouped as company info, a config object,
 * product fields, entity details, binding state and history, extra photos and official links.
 * Fields are set and read independently, and no accessor copies or derives anything. Unlike
 * EntityInfoBean, it does not implement Serializable.
 */
package com.obvarix.app.model.entity.mtm;

import java.util.List;

/**
 * 我的配件     others   companyinfo
 * <p>
 * config
 * brandlogo   // 品牌logo
 * compnyname  // 公司名
 * brandcontent // 品牌名
 * <p>
 * other
 * productionname // 商品名称
 * productionprice // 商品价格
 * productionphoto // 商品图片
 * <p>
 * 配件信息
 * entityproxy
 * entitybatch
 * entitynumber
 */
public class EntityInfoExBean {

    /**
     * Spelled compnyname and compnyid, unlike compenyname in EntityInfoBean, so code moving data
     * between the two beans must map the names by hand.
     */
    private String compnyname;
    private String compnyid;

    // config 对应字段
    private EntityInfoExConfigBean config;
    /**
     * These flat brand fields sit beside the config object, and nothing keeps them in step with
     * what config holds.
     */
    private String brandlogo;   // 品牌logo
    private String brandcontent; // 品牌名 //公司全称

    // other 对应字段
    private String productionname; // 商品名称
    /**
     * The price is a string, so no numeric parsing or currency handling happens here.
     */
    private String productionprice; // 商品价格
    /**
     * The getter returns the same list the bean holds, which is null until set.
     */
    private List<String> productionphoto; // 商品图片

    // 配件信息
    private String entityproxy;
    private String entitybatch;
    private String entitynumber;
    private String entitysupplinfo;

    // 配件註册記錄
    private Boolean bindstate;
    /**
     * The history list that goes with bindstate above; either may be null independently, so a null
     * list does not imply that bindstate is false.
     */
    private List<BindRecordBean> bindrecord;

    /**
     * Separate from productionphoto, and neither list falls back to the other.
     */
    private List<String> newphoto;

    /**
     * Three official-link strings stored as given; this bean does no URL checking.
     */
    private String officialaddress;
    private String officialpurchasechannel;
    private String officialmedia;

    public String getCompnyname() {
        return compnyname;
    }

    public void setCompnyname(String compnyname) {
        this.compnyname = compnyname;
    }

    public String getCompnyid() {
        return compnyid;
    }

    public void setCompnyid(String compnyid) {
        this.compnyid = compnyid;
    }

    public EntityInfoExConfigBean getConfig() {
        return config;
    }

    public void setConfig(EntityInfoExConfigBean config) {
        this.config = config;
    }

    public String getBrandlogo() {
        return brandlogo;
    }

    public void setBrandlogo(String brandlogo) {
        this.brandlogo = brandlogo;
    }

    public String getBrandcontent() {
        return brandcontent;
    }

    public void setBrandcontent(String brandcontent) {
        this.brandcontent = brandcontent;
    }

    public String getProductionname() {
        return productionname;
    }

    public void setProductionname(String productionname) {
        this.productionname = productionname;
    }

    public String getProductionprice() {
        return productionprice;
    }

    public void setProductionprice(String productionprice) {
        this.productionprice = productionprice;
    }

    public List<String> getProductionphoto() {
        return productionphoto;
    }

    public void setProductionphoto(List<String> productionphoto) {
        this.productionphoto = productionphoto;
    }

    public String getEntityproxy() {
        return entityproxy;
    }

    public void setEntityproxy(String entityproxy) {
        this.entityproxy = entityproxy;
    }

    public String getEntitybatch() {
        return entitybatch;
    }

    public void setEntitybatch(String entitybatch) {
        this.entitybatch = entitybatch;
    }

    public String getEntitynumber() {
        return entitynumber;
    }

    public void setEntitynumber(String entitynumber) {
        this.entitynumber = entitynumber;
    }

    public String getEntitysupplinfo() {
        return entitysupplinfo;
    }

    public void setEntitysupplinfo(String entitysupplinfo) {
        this.entitysupplinfo = entitysupplinfo;
    }

    public Boolean getBindstate() {
        return bindstate;
    }

    public void setBindstate(Boolean bindstate) {
        this.bindstate = bindstate;
    }

    public List<BindRecordBean> getBindrecord() {
        return bindrecord;
    }

    public void setBindrecord(List<BindRecordBean> bindrecord) {
        this.bindrecord = bindrecord;
    }

    public List<String> getNewphoto() {
        return newphoto;
    }

    public void setNewphoto(List<String> newphoto) {
        this.newphoto = newphoto;
    }

    public String getOfficialaddress() {
        return officialaddress;
    }

    public void setOfficialaddress(String officialaddress) {
        this.officialaddress = officialaddress;
    }

    public String getOfficialmedia() {
        return officialmedia;
    }

    public void setOfficialmedia(String officialmedia) {
        this.officialmedia = officialmedia;
    }

    public String getOfficialpurchasechannel() {
        return officialpurchasechannel;
    }

    public void setOfficialpurchasechannel(String officialpurchasechannel) {
        this.officialpurchasechannel = officialpurchasechannel;
    }
}
