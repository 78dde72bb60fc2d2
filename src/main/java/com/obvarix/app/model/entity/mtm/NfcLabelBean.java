/*
 * Stores an id, a second string id named checkuuidid and a creation Date, all starting null. The
 * getter returns the stored Date itself, so mutating it changes the record.
 */
package com.obvarix.app.model.entity.mtm;

import java.util.Date;

public class NfcLabelBean {
    private String id;
    private String checkuuidid;
    private Date createdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckuuidid() {
        return checkuuidid;
    }

    public void setCheckuuidid(String checkuuidid) {
        this.checkuuidid = checkuuidid;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }
}
