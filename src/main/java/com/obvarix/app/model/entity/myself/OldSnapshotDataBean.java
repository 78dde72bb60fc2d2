/*
 * Holds a set of named product attributes as flat String fields, one per attribute, with a getter
 * and setter for each. Every value, including the prices and the presale year, is stored as text,
 * so no number or date parsing, range check or trimming happens in this bean. Every field is null
 * until its setter is called, and the setters accept null or empty strings without complaint. The
 * class has no link to SnapshotBean or SnapshotDataBean in its own code, and it does not implement
 * Serializable.
 */
package com.obvarix.app.model.entity.myself;

public class OldSnapshotDataBean {
    private String doll_character;//角色
    /**
     * A price stored as a String; any numeric handling must happen where the value is read.
     */
    private String region_price_cn;
    private String product_name;
    private String doll_size;
    private String product_scale;
    private String product_kind;
    private String time_presale;
    private String product_line;
    private String product_gender;
    private String doll_joint;
    /**
     * Also text, so two prices compare as strings here and not as numbers.
     */
    private String price_cn;
    /**
     * The year is a String separate from time_presale, and nothing keeps the two in step.
     */
    private String time_presale_year;
    /**
     * The field names use underscores, and the accessor names repeat them exactly, for example
     * getDoll_material.
     */
    private String doll_material;//材质
    private String role_cn;//职业

    public String getRole_cn() {
        return role_cn;
    }

    public void setRole_cn(String role_cn) {
        this.role_cn = role_cn;
    }


    public String getDoll_character() {
        return doll_character;
    }

    public void setDoll_character(String doll_character) {
        this.doll_character = doll_character;
    }

    public String getRegion_price_cn() {
        return region_price_cn;
    }

    public void setRegion_price_cn(String region_price_cn) {
        this.region_price_cn = region_price_cn;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getDoll_size() {
        return doll_size;
    }

    public void setDoll_size(String doll_size) {
        this.doll_size = doll_size;
    }

    public String getProduct_scale() {
        return product_scale;
    }

    public void setProduct_scale(String product_scale) {
        this.product_scale = product_scale;
    }

    public String getProduct_kind() {
        return product_kind;
    }

    public void setProduct_kind(String product_kind) {
        this.product_kind = product_kind;
    }

    public String getTime_presale() {
        return time_presale;
    }

    public void setTime_presale(String time_presale) {
        this.time_presale = time_presale;
    }

    public String getProduct_line() {
        return product_line;
    }

    public void setProduct_line(String product_line) {
        this.product_line = product_line;
    }

    public String getProduct_gender() {
        return product_gender;
    }

    public void setProduct_gender(String product_gender) {
        this.product_gender = product_gender;
    }

    public String getDoll_joint() {
        return doll_joint;
    }

    public void setDoll_joint(String doll_joint) {
        this.doll_joint = doll_joint;
    }

    public String getPrice_cn() {
        return price_cn;
    }

    public void setPrice_cn(String price_cn) {
        this.price_cn = price_cn;
    }

    public String getTime_presale_year() {
        return time_presale_year;
    }

    public void setTime_presale_year(String time_presale_year) {
        this.time_presale_year = time_presale_year;
    }

    public String getDoll_material() {
        return doll_material;
    }

    public void setDoll_material(String doll_material) {
        this.doll_material = doll_material;
    }
}
