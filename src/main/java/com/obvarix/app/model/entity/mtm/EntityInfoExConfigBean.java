/*
 * Holds one record of display settings: twenty-one boolean switches say whether each piece of
 * brand, toy, single-item, registration, recent-news and official information is shown, and six
 * int values give the order of those six sections. The record also carries an id, a uid, a
 * creation date and a productid, productname and productimg. Every member is a private field with
 * a plain getter and setter. Nothing validates, links or derives values, so callers set each flag
 * and order one by one.
 */
package com.obvarix.app.model.entity.mtm;

import java.util.Date;

/**
 * A new instance starts with every boolean false and every order value 0, so until setters run,
 * all sections read as hidden and all six orders tie.
 */
public class EntityInfoExConfigBean {
    /*品牌标签是否可见*/
    private boolean brandisshow;
    /*标志是否可见*/
    private boolean brandlogo;
    /*简介是否可见*/
    private boolean brandcontent;
    /*玩具标签是否可见*/
    private boolean productionisshow;
    /*名称是否可见*/
    private boolean productionname;
    /*价格是否可见*/
    private boolean productionprice;
    /*图片是否可见*/
    private boolean productionphoto;
    /*单体标签是否可见*/
    private boolean entityisshow;
    /*代理是否可见*/
    private boolean entityproxy;
    /*生产批次是否可见*/
    private boolean entitybatch;
    /*编号是否可见*/
    private boolean entitynumber;
    /*购入渠道是否可见*/
    private boolean entitysupplinfo;
    /*登记标签是否可见*/
    private boolean bindisshow;
    /*登记状态是否可见*/
    private boolean bindstate;
    /*登记日期是否可见*/
    private boolean bindrecord;
    /*近况标签是否可见*/
    private boolean newisshow;
    /*近况图片是否可见*/
    private boolean newphoto;
    /*官方标签是否可见*/
    private boolean officialisshow;
    /*官方地址是否可见*/
    private boolean officialaddress;
    /*自媒体是否可见*/
    private boolean officialmedia;
    /*购买渠道是否可见*/
    private boolean officialpurchasechannel;
    /*品牌数据顺序*/
    private int brandsort;
    /*玩具图片顺序*/
    private int productionsort;
    /*单体标签顺序*/
    private int entitysort;
    /*玩具登记顺序*/
    private int bindsort;
    /*近况信息顺序*/
    private int newsort;
    /*官方信息顺序*/
    private int officialsort;
    private String id;
    private String uid;
    /**
     * The setter keeps the passed Date object itself, not a copy, so changing that Date later also
     * changes what getCreatedate returns.
     */
    private Date createdate;
    /**
     * The three product fields are stored apart from the productionname, productionprice and
     * productionphoto flags, and hiding a value through a flag does not clear it here.
     */
    private String productid;
    private String productname;
    private String productimg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductimg() {
        return productimg;
    }

    public void setProductimg(String productimg) {
        this.productimg = productimg;
    }

    /**
     * Order values accept any int, including negatives and duplicates. Nothing here checks that
     * the six values form a sequence, so code comparing them must decide how ties are broken.
     */
    public int getBrandsort() {
        return brandsort;
    }

    public void setBrandsort(int brandsort) {
        this.brandsort = brandsort;
    }

    public int getProductionsort() {
        return productionsort;
    }

    public void setProductionsort(int productionsort) {
        this.productionsort = productionsort;
    }

    public int getEntitysort() {
        return entitysort;
    }

    public void setEntitysort(int entitysort) {
        this.entitysort = entitysort;
    }

    public int getBindsort() {
        return bindsort;
    }

    public void setBindsort(int bindsort) {
        this.bindsort = bindsort;
    }

    public int getNewsort() {
        return newsort;
    }

    public void setNewsort(int newsort) {
        this.newsort = newsort;
    }

    public int getOfficialsort() {
        return officialsort;
    }

    public void setOfficialsort(int officialsort) {
        this.officialsort = officialsort;
    }

    /**
     * Section flags such as brandisshow are separate from their detail flags. Setting brandlogo or
     * brandcontent to true while brandisshow is false is stored unchanged, so any rule that a
     * hidden section hides its details must be applied by the caller.
     */
    public boolean isBrandisshow() {
        return brandisshow;
    }

    public void setBrandisshow(boolean brandisshow) {
        this.brandisshow = brandisshow;
    }

    public boolean isProductionisshow() {
        return productionisshow;
    }

    public void setProductionisshow(boolean productionisshow) {
        this.productionisshow = productionisshow;
    }

    public boolean isEntityisshow() {
        return entityisshow;
    }

    public void setEntityisshow(boolean entityisshow) {
        this.entityisshow = entityisshow;
    }

    public boolean isBindisshow() {
        return bindisshow;
    }

    public void setBindisshow(boolean bindisshow) {
        this.bindisshow = bindisshow;
    }

    public boolean isNewisshow() {
        return newisshow;
    }

    public void setNewisshow(boolean newisshow) {
        this.newisshow = newisshow;
    }

    public boolean isOfficialisshow() {
        return officialisshow;
    }

    public void setOfficialisshow(boolean officialisshow) {
        this.officialisshow = officialisshow;
    }

    /**
     * The is-prefixed getters follow JavaBean naming for boolean properties, so the property read
     * through isBrandlogo is named brandlogo. Renaming a getter changes that property name for any
     * code that finds properties by accessor name.
     */
    public boolean isBrandlogo() {
        return brandlogo;
    }

    public void setBrandlogo(boolean brandlogo) {
        this.brandlogo = brandlogo;
    }

    public boolean isBrandcontent() {
        return brandcontent;
    }

    public void setBrandcontent(boolean brandcontent) {
        this.brandcontent = brandcontent;
    }

    public boolean isProductionname() {
        return productionname;
    }

    public void setProductionname(boolean productionname) {
        this.productionname = productionname;
    }

    public boolean isProductionprice() {
        return productionprice;
    }

    public void setProductionprice(boolean productionprice) {
        this.productionprice = productionprice;
    }

    public boolean isProductionphoto() {
        return productionphoto;
    }

    public void setProductionphoto(boolean productionphoto) {
        this.productionphoto = productionphoto;
    }

    /**
     * The four entity detail flags (proxy, batch, number and purchase source) are read and written
     * one at a time. There is no bulk setter, so copying a whole configuration means calling each
     * setter.
     */
    public boolean isEntityproxy() {
        return entityproxy;
    }

    public void setEntityproxy(boolean entityproxy) {
        this.entityproxy = entityproxy;
    }

    public boolean isEntitybatch() {
        return entitybatch;
    }

    public void setEntitybatch(boolean entitybatch) {
        this.entitybatch = entitybatch;
    }

    public boolean isEntitynumber() {
        return entitynumber;
    }

    public void setEntitynumber(boolean entitynumber) {
        this.entitynumber = entitynumber;
    }

    public boolean isEntitysupplinfo() {
        return entitysupplinfo;
    }

    public void setEntitysupplinfo(boolean entitysupplinfo) {
        this.entitysupplinfo = entitysupplinfo;
    }

    public boolean isBindstate() {
        return bindstate;
    }

    public void setBindstate(boolean bindstate) {
        this.bindstate = bindstate;
    }

    public boolean isBindrecord() {
        return bindrecord;
    }

    public void setBindrecord(boolean bindrecord) {
        this.bindrecord = bindrecord;
    }

    /**
     * newphoto is the only detail flag of the recent-news section, which therefore has two
     * switches in total together with newisshow.
     */
    public boolean isNewphoto() {
        return newphoto;
    }

    public void setNewphoto(boolean newphoto) {
        this.newphoto = newphoto;
    }

    public boolean isOfficialaddress() {
        return officialaddress;
    }

    public void setOfficialaddress(boolean officialaddress) {
        this.officialaddress = officialaddress;
    }

    public boolean isOfficialmedia() {
        return officialmedia;
    }

    public void setOfficialmedia(boolean officialmedia) {
        this.officialmedia = officialmedia;
    }

    /**
     * officialpurchasechannel is separate from entitysupplinfo even though both concern a purchase
     * channel. One belongs to the official section and the other to the entity section, and each
     * must be set on its own.
     */
    public boolean isOfficialpurchasechannel() {
        return officialpurchasechannel;
    }

    public void setOfficialpurchasechannel(boolean officialpurchasechannel) {
        this.officialpurchasechannel = officialpurchasechannel;
    }
}
