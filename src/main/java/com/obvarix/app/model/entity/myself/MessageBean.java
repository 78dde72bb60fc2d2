/*
 * Holds one message: the sender's id and kind, its text and title, a user object and text tied to
 * an operation, the creation time, a read timestamp, and a JSON object for any extra data. All
 * members are plain getters and setters with no checks and no derived state.
 */
package com.obvarix.app.model.entity.myself;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.model.entity.login.UserBean;

import java.util.Date;

public class MessageBean {

    private String id;
    private String fromid;
    private String fromtype;
    private String content;
    private UserBean optAccount;
    private String optContent;
    private Date createdate;
    /**
     * Held as a Date rather than a flag; the bean does not derive any read or unread state from
     * it, and it stays null until set.
     */
    private Date markread;

    private String title;
    /**
     * The getter returns the same JSONObject instance that was stored, so keys a caller puts into
     * it change this message too.
     */
    private JSONObject additionalfield;

    public String getId(){
        return this.id;
    }

    public void setId(String value){
        this.id = value;
    }

    public String getFromid(){
        return this.fromid;
    }

    public void setFromid(String value) {
        this.fromid = value;
    }

    public String getFromtype(){
        return this.fromtype;
    }

    public void setFromtype(String value) {
        this.fromtype = value;
    }

    public String getContent(){
        return this.content;
    }

    public void setContent(String value){
        this.content = value;
    }

    public UserBean getOptAccount() {
        return optAccount;
    }

    public void setOptAccount(UserBean optAccount) {
        this.optAccount = optAccount;
    }

    public String getOptContent() {
        return optContent;
    }

    public void setOptContent(String optContent) {
        this.optContent = optContent;
    }

    public Date getCreatedate(){
        return this.createdate;
    }

    public void setCreatedate(Date value) {
        this.createdate = value;
    }

    public  Date getMarkread(){
        return this.markread;
    }

    public void setMarkread(Date value) {
        this.markread = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public JSONObject getAdditionalfield(){
        return this.additionalfield;
    }

    public void setAdditionalfield(JSONObject value){
        this.additionalfield = value;
    }

}
