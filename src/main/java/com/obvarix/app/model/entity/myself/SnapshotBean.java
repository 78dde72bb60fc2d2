/*
 * Describes one form field in a snapshot: its name and title, its sort value, data and option
 * types, a static option list, a required flag, numeric and text-length bounds, the old and new
 * values, and a selection flag. Equality and hashing use only id, so collections treat two beans
 * with the same id as one entry, even when their values differ. clone builds a new bean field by
 * field and does not call super.clone. The three value fields are typed as Object, so a caller
 * must know what type was stored before casting.
 */
package com.obvarix.app.model.entity.myself;

import java.io.Serializable;

public  class SnapshotBean implements Serializable{
    private String id ;
    private String mainid ;
    private String fieldname;//字段名
    private String fieldtitle;//字段标题
    /**
     * A float, so ordering by this value allows fractional positions between two fields, such as
     * 1.5 between 1 and 2.
     */
    private float sortv;//排序
    private String datatype;//数据类型
    private String optiontype;//选项类型
    private String optionliststatic;//静态选项列表
    /**
     * The getter is named isIsrequire because the field name already starts with is.
     */
    private boolean isrequire;//是否必填
    /**
     * The min and max bounds in these four fields are stored as given; nothing here checks that
     * min is not greater than max, or applies them to newValue.
     */
    private int numbermin;//数值-最小值
    private int numbermax;//数值-最大值
    private int textlenmin;//文本框-最小字数
    private int textlenmax;//文本框-最大字数

    /**
     * Any object can be stored here; the bean never reads, converts or validates these values.
     */
    private Object newValue;
    private Object newValueIds;
    private Object oldValue;

    /**
     * The accessors are isSelected and setSelected, following the boolean naming rule for a field
     * that starts with is.
     */
    private boolean isSelected;//当前选择审核标题


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public void setOldValue(Object oldValue) {
        this.oldValue = oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }

    public void setNewValue(Object newValue) {
        this.newValue = newValue;
    }

    public Object getNewValueIds() {
        return newValueIds;
    }

    public void setNewValueIds(Object newValueIds) {
        this.newValueIds = newValueIds;
    }

    public String getOptionliststatic() {
        return optionliststatic;
    }

    public void setOptionliststatic(String optionliststatic) {
        this.optionliststatic = optionliststatic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainid() {
        return mainid;
    }

    public void setMainid(String mainid) {
        this.mainid = mainid;
    }

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public String getFieldtitle() {
        return fieldtitle;
    }

    public void setFieldtitle(String fieldtitle) {
        this.fieldtitle = fieldtitle;
    }

    public float getSortv() {
        return sortv;
    }

    public void setSortv(float sortv) {
        this.sortv = sortv;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getOptiontype() {
        return optiontype;
    }

    public void setOptiontype(String optiontype) {
        this.optiontype = optiontype;
    }

    public boolean isIsrequire() {
        return isrequire;
    }

    public void setIsrequire(boolean isrequire) {
        this.isrequire = isrequire;
    }

    public int getNumbermin() {
        return numbermin;
    }

    public void setNumbermin(int numbermin) {
        this.numbermin = numbermin;
    }

    public int getNumbermax() {
        return numbermax;
    }

    public void setNumbermax(int numbermax) {
        this.numbermax = numbermax;
    }

    public int getTextlenmin() {
        return textlenmin;
    }

    public void setTextlenmin(int textlenmin) {
        this.textlenmin = textlenmin;
    }

    public int getTextlenmax() {
        return textlenmax;
    }

    public void setTextlenmax(int textlenmax) {
        this.textlenmax = textlenmax;
    }

    @Override
    public boolean equals(Object obj) {
        // Two beans are equal only when both ids are non-null and equal; every other field is
        // ignored, and a null id on either side gives false.
        if (obj instanceof SnapshotBean) {
            if (this.id != null && ((SnapshotBean) obj).id!=null) {
                return this.id.equals(((SnapshotBean) obj).id);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, so beans without an id all land in the same hash bucket.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public SnapshotBean clone() throws CloneNotSupportedException {
        // Copies every field by direct assignment, so the clone has the same id and therefore
        // equals the original.
        SnapshotBean cloneBean = new SnapshotBean();

        cloneBean.datatype = this.datatype;
        cloneBean.id = this.id;
        cloneBean.fieldname = this.fieldname;
        cloneBean.isSelected = this.isSelected;
        cloneBean.fieldtitle = this.fieldtitle;
        cloneBean.isrequire = this.isrequire;
        cloneBean.mainid = this.mainid;
        // The Object values are copied as references, so a mutable value such as a list is shared
        // between the original and the clone.
        cloneBean.newValue = this.newValue;
        cloneBean.newValueIds = this.newValueIds;
        cloneBean.oldValue = this.oldValue;
        cloneBean.numbermax = this.numbermax;
        cloneBean.numbermin = this.numbermin;
        cloneBean.optionliststatic = this.optionliststatic;
        cloneBean.optiontype = this.optiontype;
        cloneBean.sortv = this.sortv;
        cloneBean.textlenmax = this.textlenmax;
        cloneBean.textlenmin = this.textlenmin;

        return cloneBean;
    }

}
