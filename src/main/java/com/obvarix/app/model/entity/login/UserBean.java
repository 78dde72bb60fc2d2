/*
 * Describes one user account: profile strings, a creation Date, role data in three forms, a
 * follower count and three flags. It implements Serializable, and so does its nested BusinessRole,
 * so a UserBean with businessroleobj set can pass through Java serialization; other beans here
 * embed it as an account field.
 */
package com.obvarix.app.model.entity.login;

import java.io.Serializable;
import java.util.Date;

public class UserBean implements Serializable {
    private String id;
    private String nickname;
    private String realname;
    private String avatar;
    private String bio;
    private String gender;
    private String lastcity;
    private Date createdate;
    /**
     * businessrole, businessRoleText and businessroleobj are set separately and nothing keeps them
     * consistent, so changing the int does not update the text or the object.
     */
    private int businessrole;
    private String businessRoleText;
    private BusinessRole businessroleobj;
    /**
     * An int starting at 0; it changes only through setFanscount and is not bounded.
     */
    private int fanscount;
    /**
     * isfollow and fallowed are unrelated flags in this code: setting one does not change the
     * other, and both start false.
     */
    private boolean isfollow;
    private boolean fallowed;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLastcity() {
        return lastcity;
    }

    public void setLastcity(String lastcity) {
        this.lastcity = lastcity;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public int getBusinessrole() {
        return businessrole;
    }

    public void setBusinessrole(int businessrole) {
        this.businessrole = businessrole;
    }

    public String getBusinessRoleText() {
        return businessRoleText;
    }

    public void setBusinessRoleText(String businessRoleText) {
        this.businessRoleText = businessRoleText;
    }

    public BusinessRole getBusinessroleobj() {
        return businessroleobj;
    }

    public void setBusinessroleobj(BusinessRole businessroleobj) {
        this.businessroleobj = businessroleobj;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    /**
     * Under JavaBeans naming this getter and setIsfollow make a property called isfollow.
     */
    public boolean isIsfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public boolean isFallowed() {
        return fallowed;
    }

    public void setFallowed(boolean fallowed) {
        this.fallowed = fallowed;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    // 认证的厂商/工作室
    public static class BusinessRole implements Serializable {
        /**
         * Being a static nested class, BusinessRole holds no reference to an enclosing UserBean
         * and can be created on its own; its title starts null.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
