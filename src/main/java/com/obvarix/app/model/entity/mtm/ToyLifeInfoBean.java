/*
 * Holds one record with an id, a uid, a name and avatar, a linked entityid, several option
 * strings, four dates, like and show counts, a list of EntityInfoBean parts and a list of UserBean
 * favorites. Every member is a plain field with a getter and setter, and none is derived from
 * another. Because the class is Serializable, serializing an instance also requires the parts and
 * favorites lists and their elements to be serializable.
 */
package com.obvarix.app.model.entity.mtm;

import com.obvarix.app.model.entity.login.UserBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ToyLifeInfoBean implements Serializable {
    private String id;
    private String uid;
    private String name;
    private String avatar;
    private String entityid;
    /**
     * needtop, needprivate, needmute, disable and needreply are Strings rather than booleans.
     * Their values are not interpreted here, so the accepted spellings are set by whoever fills
     * them.
     */
    private String needtop;
    private String needprivate;
    private String needmute;
    private String disable;
    private Date binddate;
    private Date createdate;
    private Date beginrecorddate;
    private Date newinfodate;
    /**
     * likecount and islike are independent: setting islike does not change likecount, so a caller
     * toggling a like must update both.
     */
    private int likecount;
    private boolean islike;
    private int showcount;
    private List<EntityInfoBean> parts;
    private String needreply;
    /**
     * favoriteList and isfavorite are likewise unrelated here, and the flag is not computed from
     * the list.
     */
    private List<UserBean> favoriteList;
    private boolean isfavorite;

    public List<EntityInfoBean> getParts() {
        return parts;
    }

    public void setParts(List<EntityInfoBean> parts) {
        this.parts = parts;
    }

    public String getNeedreply() {
        return needreply;
    }

    public void setNeedreply(String needreply) {
        this.needreply = needreply;
    }

    public List<UserBean> getFavoriteList() {
        return favoriteList;
    }

    public void setFavoriteList(List<UserBean> favoriteList) {
        this.favoriteList = favoriteList;
    }

    /**
     * This getter adds the is prefix to a field that already starts with is, so the bean property
     * it exposes is named isfavorite.
     */
    public boolean isIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(boolean isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEntityid() {
        return entityid;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public String getNeedtop() {
        return needtop;
    }

    public void setNeedtop(String needtop) {
        this.needtop = needtop;
    }

    public String getNeedprivate() {
        return needprivate;
    }

    public void setNeedprivate(String needprivate) {
        this.needprivate = needprivate;
    }

    public String getNeedmute() {
        return needmute;
    }

    public void setNeedmute(String needmute) {
        this.needmute = needmute;
    }

    public String getDisable() {
        return disable;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    /**
     * The four Date fields are stored by reference without copying, so changing a passed Date
     * later alters this bean.
     */
    public Date getBinddate() {
        return binddate;
    }

    public void setBinddate(Date binddate) {
        this.binddate = binddate;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public Date getBeginrecorddate() {
        return beginrecorddate;
    }

    public void setBeginrecorddate(Date beginrecorddate) {
        this.beginrecorddate = beginrecorddate;
    }

    public Date getNewinfodate() {
        return newinfodate;
    }

    public void setNewinfodate(Date newinfodate) {
        this.newinfodate = newinfodate;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public boolean isIslike() {
        return islike;
    }

    /**
     * The parameter is named isLike but is stored into islike, matching isIslike, so the property
     * name stays islike.
     */
    public void setIslike(boolean isLike) {
        this.islike = isLike;
    }

    public int getShowcount() {
        return showcount;
    }

    public void setShowcount(int showcount) {
        this.showcount = showcount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
