/*
 * Holds a company's profile: names in several forms, people, descriptive and contact strings, logo
 * and images, and a creation date. Nothing validates any field, and the sample shows most of them
 * arriving null. It is Serializable and is held as the company field of EntityInfoBean, so it has
 * to stay serializable for that bean to serialize while a company is set.
 */
package com.obvarix.app.model.entity.mtm;

import java.io.Serializable;
import java.util.Date;

/**
 * 公司
 * <p>
 * "id": "00000000000000000000000000000000",
 * "name": "无",
 * "initiator": null,
 * "members": null,
 * "descstr": null,
 * "website": null,
 * "contact": null,
 * "medium": null,
 * "shop": null,
 * "address": null,
 * "logo": null,
 * "createdate": null
 */
public class CompanyBean implements Serializable {

    private String id;
    /**
     * The main display name; shortname, nameen, namejp and nameother are separate fields, and none
     * of them falls back to this one.
     */
    private String name;
    /**
     * 公司简称
     */
    private String shortname;
    /**
     * 名称英文
     */
    private String nameen;
    /**
     * 名称日文
     */
    private String namejp;
    /**
     * 名称其他
     */
    private String nameother;

    /**
     * initiator and members are single strings, not lists, and this bean does no splitting of
     * them.
     */
    private String initiator;
    private String members;
    private String descstr;
    private String website;
    private String contact;
    private String medium;
    private String shop;
    private String address;
    /**
     * The logo is one string, and imgs below is also a single string rather than a list like the
     * image lists in EntityInfoBean.
     */
    private String logo;
    /**
     * A website-related string kept apart from website, and neither getter combines the two.
     */
    private String websitewjbk;
    private String imgs;

    /**
     * The only Date-typed field; it is null in the sample and stays null unless set.
     */
    private Date createdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getNameen() {
        return nameen;
    }

    public void setNameen(String nameen) {
        this.nameen = nameen;
    }

    public String getNamejp() {
        return namejp;
    }

    public void setNamejp(String namejp) {
        this.namejp = namejp;
    }

    public String getNameother() {
        return nameother;
    }

    public void setNameother(String nameother) {
        this.nameother = nameother;
    }

    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getDescstr() {
        return descstr;
    }

    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWebsitewjbk() {
        return websitewjbk;
    }

    public void setWebsitewjbk(String websitewjbk) {
        this.websitewjbk = websitewjbk;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }
}
