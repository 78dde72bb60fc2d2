/*
 * Holds five strings describing one product in a group: productId, versioninfo, source, name and
 * coverURL. Each is stored as given and is null until set.
 */
package com.obvarix.app.model.entity.detail;

public class ProductGroupValue {
    private String productId;
    private String versioninfo;
    private String source;
    private String name;
    /**
     * Mixed-case name; getCoverURL and setCoverURL keep the bean property name coverURL, because
     * the first two letters after the prefix are both upper case.
     */
    private String coverURL;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVersioninfo() {
        return versioninfo;
    }

    public void setVersioninfo(String versioninfo) {
        this.versioninfo = versioninfo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }
}
