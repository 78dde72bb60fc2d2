/*
 * Records a username, a creation Date and a bind flag. The flag is a boxed Boolean, so it starts
 * null rather than false, and using it directly as in if (getIsbind()) throws NullPointerException
 * until a value is set.
 */
package com.obvarix.app.model.entity.mtm;

import java.io.Serializable;
import java.util.Date;

public class BindRecordBean implements Serializable {
    private String username;
    private Date createdate;
    private Boolean isbind;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public Boolean getIsbind() {
        return isbind;
    }

    public void setIsbind(Boolean isbind) {
        this.isbind = isbind;
    }
}
