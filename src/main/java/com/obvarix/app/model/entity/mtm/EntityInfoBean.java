/*
 * Describes one item that is bound to a user or linked as a part: product and company naming,
 * photos, two parallel sets of binding data (plain and presell), bind history lists, extra entity
 * details, and child parts of the same type. Every accessor stores and returns references as
 * given, with no copying or derivation, so a list obtained from a getter is the bean's own list.
 * The bean is Serializable and nests CompanyBean, ProductBean, BindRecordBean and itself, so each
 * such object stored here must be serializable for the whole object graph to serialize.
 */
package com.obvarix.app.model.entity.mtm;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 個人 綁定配件(他人) 預訂配件
 * <p>
 * Entity bean
 */
public class EntityInfoBean implements Serializable {

    /**
     * The item id; uid, productid, mainid and parentid are separate ids that are set
     * independently.
     */
    private String id;
    private String uid;
    private String productid;
    private String name;
    /**
     * Differs from productName below only in case: they are two fields with the getters
     * getProductname and getProductName, and setting one leaves the other untouched.
     */
    private String productname;
    /**
     * Spelled compenyname, with accessors that use the same spelling; it is not filled from
     * company.getName().
     */
    private String compenyname;
    private String rolename;
    private String photourl;
    // 增加的栏位
    private String mainid;

    // 表明是否已经被绑定
    private String bindid;
    /**
     * A boxed Integer that is null when unset, so unboxing it into an int, e.g. int t =
     * getBindtype(), throws NullPointerException while it is null.
     */
    private Integer bindtype;
    private Date binddate;
    /**
     * The presell counterparts of bindid, bindtype and binddate; no code here links the two sets,
     * so one set can be filled while the other is null.
     */
    private String bindidbypresell;
    private Integer bindtypebypresell;
    private Date binddatebypresell;

    private Date createdate;
    /**
     * Separate from binddate and createdate, and each date is set on its own.
     */
    private Date bindtouserdate;

    private String productimg;

    // 配包含配件，其他，他人配件，预定配件
    private String becomepart;
    /**
     * A string, not a reference; the nested parts list is the only object link from a parent to
     * its children here.
     */
    private String parentid;
    /**
     * A nested company object, separate from the compenyname string, and either can be set without
     * the other.
     */
    private CompanyBean company;
    // 配件 详情

    private List<String> productImgsHD;

    private String productName;

    private String entityproxy;
    private String entitybatch;
    private String entitynumber;
    private String entitysupplinfo;
    /**
     * Like isbind below, this Boolean can be true, false or null, so Boolean.TRUE.equals(x) avoids
     * the NullPointerException that if (x) throws on null.
     */
    private Boolean bindstate;

    private ProductBean productEntity;
    /**
     * Bind history is kept in two lists of the same type, this one and toyBindRecordList, and
     * nothing here merges them.
     */
    private List<BindRecordBean> bindEntityRecordList;
    private Boolean isbind;

    private String remark;
    private List<BindRecordBean> toyBindRecordList;

    /**
     * A recursive list of child items; each child may hold parts of its own, so a walk over them
     * must handle nesting depth and null lists.
     */
    private List<EntityInfoBean> parts;

    /**
     * Separate from productImgsHD, and neither list falls back to the other.
     */
    private List<String> newProductImgsHD;

    public List<EntityInfoBean> getParts() {
        return parts;
    }

    public void setParts(List<EntityInfoBean> parts) {
        this.parts = parts;
    }

    public List<BindRecordBean> getToyBindRecordList() {
        return toyBindRecordList;
    }

    public void setToyBindRecordList(List<BindRecordBean> toyBindRecordList) {
        this.toyBindRecordList = toyBindRecordList;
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

    public Date getBindtouserdate() {
        return bindtouserdate;
    }

    public void setBindtouserdate(Date bindtouserdate) {
        this.bindtouserdate = bindtouserdate;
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

    public String getMainid() {
        return mainid;
    }

    public void setMainid(String mainid) {
        this.mainid = mainid;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getCompenyname() {
        return compenyname;
    }

    public void setCompenyname(String compenyname) {
        this.compenyname = compenyname;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getProductimg() {
        return productimg;
    }

    public void setProductimg(String productimg) {
        this.productimg = productimg;
    }

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public Integer getBindtype() {
        return bindtype;
    }

    public void setBindtype(Integer bindtype) {
        this.bindtype = bindtype;
    }

    public Date getBinddate() {
        return binddate;
    }

    public void setBinddate(Date binddate) {
        this.binddate = binddate;
    }

    public String getBindidbypresell() {
        return bindidbypresell;
    }

    public void setBindidbypresell(String bindidbypresell) {
        this.bindidbypresell = bindidbypresell;
    }

    public Integer getBindtypebypresell() {
        return bindtypebypresell;
    }

    public void setBindtypebypresell(Integer bindtypebypresell) {
        this.bindtypebypresell = bindtypebypresell;
    }

    public Date getBinddatebypresell() {
        return binddatebypresell;
    }

    public void setBinddatebypresell(Date binddatebypresell) {
        this.binddatebypresell = binddatebypresell;
    }

    public String getBecomepart() {
        return becomepart;
    }

    public void setBecomepart(String becomepart) {
        this.becomepart = becomepart;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<String> getProductImgsHD() {
        return productImgsHD;
    }

    public void setProductImgsHD(List<String> productImgsHD) {
        this.productImgsHD = productImgsHD;
    }

    public List<String> getNewProductImgsHD() {
        return newProductImgsHD;
    }

    public void setNewProductImgsHD(List<String> newProductImgsHD) {
        this.newProductImgsHD = newProductImgsHD;
    }

    public ProductBean getProductEntity() {
        return productEntity;
    }

    public void setProductEntity(ProductBean productEntity) {
        this.productEntity = productEntity;
    }

    public List<BindRecordBean> getBindEntityRecordList() {
        return bindEntityRecordList;
    }

    public void setBindEntityRecordList(List<BindRecordBean> bindEntityRecordList) {
        this.bindEntityRecordList = bindEntityRecordList;
    }

    public Boolean getIsbind() {
        return isbind;
    }

    public void setIsbind(Boolean isbind) {
        this.isbind = isbind;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
