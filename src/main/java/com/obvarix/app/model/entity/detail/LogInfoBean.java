/*
 * Records one logged event: when it was created, the account field, and an eventtype string.
 */
package com.obvarix.app.model.entity.detail;

import com.obvarix.app.model.entity.login.UserBean;
import java.util.Date;

public class LogInfoBean {
    /**
     * A mutable java.util.Date; the getter returns the stored instance, so changing it alters this
     * object.
     */
    private Date createdate;
    private UserBean account;
    private String eventtype;

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public UserBean getAccount() {
        return account;
    }

    public void setAccount(UserBean account) {
        this.account = account;
    }

    public String getEventtype() {
        return eventtype;
    }

    public void setEventtype(String eventtype) {
        this.eventtype = eventtype;
    }
}
