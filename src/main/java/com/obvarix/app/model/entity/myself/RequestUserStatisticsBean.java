/*
 * Holds totals of counts and money for one user, plus a list of MyselfToyTypeBean entries. Every
 * total is an int that defaults to 0 and is stored as given. The class enforces no sums between
 * fields: for example, totalCount is not computed from rolloutCount and residueCount.
 */
package com.obvarix.app.model.entity.myself;

import java.util.List;

public class RequestUserStatisticsBean {
    private int totalCount;
    /**
     * Money is held as int, so any fraction must be removed before it is set, and large totals are
     * limited to the int range.
     */
    private int totalMoney;
    private int rolloutCount;
    private int rolloutMoney;
    private int residueCount;
    private int residueMoney;
    private int onthewayCount;
    /**
     * Stored apart from the money totals above and never added into them here.
     */
    private int supplementaryPayment;
    private int saleamountMoney;

    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<MyselfToyTypeBean> countlist;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getRolloutCount() {
        return rolloutCount;
    }

    public void setRolloutCount(int rolloutCount) {
        this.rolloutCount = rolloutCount;
    }

    public int getRolloutMoney() {
        return rolloutMoney;
    }

    public void setRolloutMoney(int rolloutMoney) {
        this.rolloutMoney = rolloutMoney;
    }

    public int getResidueCount() {
        return residueCount;
    }

    public void setResidueCount(int residueCount) {
        this.residueCount = residueCount;
    }

    public int getResidueMoney() {
        return residueMoney;
    }

    public void setResidueMoney(int residueMoney) {
        this.residueMoney = residueMoney;
    }

    public int getOnthewayCount() {
        return onthewayCount;
    }

    public void setOnthewayCount(int onthewayCount) {
        this.onthewayCount = onthewayCount;
    }

    public int getSupplementaryPayment() {
        return supplementaryPayment;
    }

    public void setSupplementaryPayment(int supplementaryPayment) {
        this.supplementaryPayment = supplementaryPayment;
    }

    public int getSaleamountMoney() {
        return saleamountMoney;
    }

    public void setSaleamountMoney(int saleamountMoney) {
        this.saleamountMoney = saleamountMoney;
    }

    public List<MyselfToyTypeBean> getCountlist() {
        return countlist;
    }

    public void setCountlist(List<MyselfToyTypeBean> countlist) {
        this.countlist = countlist;
    }
}
