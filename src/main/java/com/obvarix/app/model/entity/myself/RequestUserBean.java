/*
 * Wraps a records list of UserBean from the login package; getRecords returns the very list passed
 * to setRecords.
 */
package com.obvarix.app.model.entity.myself;

import com.obvarix.app.model.entity.login.UserBean;
import java.util.List;

public class RequestUserBean {
    private List<UserBean> records;

    public List<UserBean> getRecords() {
        return records;
    }

    public void setRecords(List<UserBean> records) {
        this.records = records;
    }
}
