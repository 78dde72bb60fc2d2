/*
 * Groups per-user counts together with the user id, a user object and a company object. Every
 * count is an int that defaults to 0 and is stored as given, with no check against negative values
 * and no link between fields. The uid string and the account object are set separately, so the
 * bean does not keep them consistent with each other.
 */
package com.obvarix.app.model.entity.myself;

import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.CompanyBean;

public class MySelfCounterBean {
    private String uid;
    private UserBean account;
    private int history;
    private int product;
    private int company;
    private int follow;
    private int fans;
    private int partyAdd;
    private int partyFEC;

    private int beFavCount;

    /**
     * These accessors come before the field they use; Java resolves instance fields anywhere in
     * the class body, so the order has no effect.
     */
    public int getBeLikeCount() {
        return beLikeCount;
    }

    public void setBeLikeCount(int beLikeCount) {
        this.beLikeCount = beLikeCount;
    }

    /**
     * Defaults to 0 like every other count here.
     */
    private int beLikeCount;

    /**
     * An object held apart from the int company count above; setting one never updates the other.
     */
    private CompanyBean companyobj;

    public CompanyBean getCompanyobj() {
        return companyobj;
    }

    public void setCompanyobj(CompanyBean companyobj) {
        this.companyobj = companyobj;
    }

    public int getBeFavCount() {
        return beFavCount;
    }

    public void setBeFavCount(int beFavCount) {
        this.beFavCount = beFavCount;
    }

    public int getPartyAdd() {
        return partyAdd;
    }

    public void setPartyAdd(int partyAdd) {
        this.partyAdd = partyAdd;
    }

    public int getPartyFEC() {
        return partyFEC;
    }

    public void setPartyFEC(int partyFEC) {
        this.partyFEC = partyFEC;
    }

    public String getUid(){
        return this.uid;
    }
    public void setUid(String value){
        this.uid = value;
    }

    public UserBean getAccount(){
        return this.account;
    }
    public void setAccount(UserBean value){
        this.account = value;
    }
     public int getHistory(){
        return this.history;
    }
    public void setHistory(int value){
        this.history = value;
    }
     public int getProduct(){
        return this.product;
    }
    public void setProduct(int value){
        this.product = value;
    }
     public int getCompany(){
        return this.company;
    }
    public void setCompany(int value){
        this.company = value;
    }
     public int getFollow(){
        return this.follow;
    }
    public void setFollow(int value){
        this.follow = value;
    }
     public int getFans(){
        return this.fans;
    }
    public void setFans(int value){
        this.fans = value;
    }

}
