/*
 * Describes one exhibition with strings, two Date values and two lists of string-keyed maps, using
 * plain get and set pairs with no logic between fields. Nothing ties the dates together, so an end
 * date earlier than the start date is kept exactly as set.
 */
package com.obvarix.app.model.entity.information;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ExhibitionBean {
    private String id;
    private String title;
    private String cover;
    private String city;
    private String addrs;
    /**
     * Date is mutable and the getter returns the stored instance, so changing the returned Date
     * changes this object's value too; copy it first if that is not wanted.
     */
    private Date startdate;
    private Date enddate;
    private String organizer;
    private String contractor;
    /**
     * Kept as a String, not a number: totals or comparisons need parsing first, and a non-numeric
     * value is stored without complaint.
     */
    private String pageviews;
    private String infourl;
    /**
     * Each element is its own string-to-string map, so rows may carry different keys; the list and
     * its maps are shared with whoever set them.
     */
    private List<Map<String, String>> productlist;
    private List<Map<String, String>> companylist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddrs() {
        return addrs;
    }

    public void setAddrs(String addrs) {
        this.addrs = addrs;
    }

    public Date getStartdate() {
        return startdate;
    }

    public void setStartdate(Date startdate) {
        this.startdate = startdate;
    }

    public Date getEnddate() {
        return enddate;
    }

    public void setEnddate(Date enddate) {
        this.enddate = enddate;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public String getContractor() {
        return contractor;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public String getPageviews() {
        return pageviews;
    }

    public void setPageviews(String pageviews) {
        this.pageviews = pageviews;
    }

    public String getInfourl() {
        return infourl;
    }

    public void setInfourl(String infourl) {
        this.infourl = infourl;
    }

    public List<Map<String, String>> getProductlist() {
        return productlist;
    }

    public void setProductlist(List<Map<String, String>> productlist) {
        this.productlist = productlist;
    }

    public List<Map<String, String>> getCompanylist() {
        return companylist;
    }

    public void setCompanylist(List<Map<String, String>> companylist) {
        this.companylist = companylist;
    }
}
