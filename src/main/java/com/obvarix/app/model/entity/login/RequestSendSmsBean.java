/*
 * Carries one codeid string for a request to send an SMS.
 */
package com.obvarix.app.model.entity.login;

public class RequestSendSmsBean {

    private String codeid;

    public String getCodeid() {
        return codeid;
    }

    public void setCodeid(String codeid) {
        this.codeid = codeid;
    }
}
