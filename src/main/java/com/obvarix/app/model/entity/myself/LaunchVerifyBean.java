/*
 * Holds one submitted verification for a product as a Serializable record: ids for the submitter,
 * the product, the next reviewer and a main record, an int state and form type, the reviewer's
 * message, a deadline, the reviewer as a user object, and the form data before and after. Nothing
 * in the class computes or checks a value. Each getter returns exactly what its setter last
 * stored, so the list and maps are shared references: a caller that edits a returned map or list
 * changes this bean as well. formsnapshot holds field definitions as SnapshotBean items, while
 * formdatasnapshot and olddatashowlist are plain String-to-String maps.
 */
package com.obvarix.app.model.entity.myself;

import com.obvarix.app.model.entity.detail.ProductAccountBean;
import com.obvarix.app.model.entity.login.UserBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LaunchVerifyBean implements Serializable {
    private String id;
    private String uid;
    private String productid;
    private String productname;
    /**
     * Defaults to 0 when never set, so a bean that was never given a state cannot be told apart
     * from one set to 0.
     */
    private int state;//状态
    private String approvemessage;//审核留言
    /**
     * Kept as a String, unlike createdate and updatedate, so no date parsing or formatting happens
     * in this bean.
     */
    private String dataexedate;//执行审核的截止时间
    /**
     * Also defaults to 0 when unset; the bean does not restrict it to any range.
     */
    private int formtype;//表单类型
    private String nextuid;//下一个审核人ID
    private String mainid;
    private Date createdate;
    private Date updatedate;

    /**
     * Null until a setter supplies a map; nothing here creates an empty map.
     */
    private Map<String,String> olddatashowlist;//新旧数据对比展示

    private UserBean approver;//审批人信息

    /**
     * SnapshotBean equality compares ids only, so contains or remove on this list match items by
     * id alone.
     */
    private List<SnapshotBean> formsnapshot;//关联产品的表单数据快照

    private Map<String, String> formdatasnapshot;//用户提交的表单数据

    /**
     * A separate account object; no link to uid or nextuid is kept or checked here.
     */
    private ProductAccountBean account;

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public UserBean getApprover() {
        return approver;
    }

    public void setApprover(UserBean approver) {
        this.approver = approver;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String value) {
        this.uid = value;
    }

    public String getProductid() {
        return this.productid;
    }

    public void setProductid(String value) {
        this.productid = value;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int value) {
        this.state = value;
    }

    public String getApprovemessage() {
        return this.approvemessage;
    }

    public void setApprovemessage(String value) {
        this.approvemessage = value;
    }

    public String getDataexedate() {
        return this.dataexedate;
    }

    public void setDataexedate(String value) {
        this.dataexedate = value;
    }

    public int getFormtype() {
        return this.formtype;
    }

    public void setFormtype(int value) {
        this.formtype = value;
    }

    public String getNextuid() {
        return this.nextuid;
    }

    public void setNextuid(String value) {
        this.nextuid = value;
    }

    public String getMainid() {
        return this.mainid;
    }

    public void setMainid(String value) {
        this.mainid = value;
    }

    public Date getCreatedate() {
        return this.createdate;
    }

    public void setCreatedate(Date value) {
        this.createdate = value;
    }

    public Date getUpdatedate() {
        return this.updatedate;
    }

    public void setUpdatedate(Date value) {
        this.updatedate = value;
    }

    public List<SnapshotBean> getFormsnapshot() {
        return formsnapshot;
    }

    public void setFormsnapshot(List<SnapshotBean> formsnapshot) {
        this.formsnapshot = formsnapshot;
    }

    public Map<String, String> getFormdatasnapshot() {
        return formdatasnapshot;
    }

    public void setFormdatasnapshot(Map<String, String> formdatasnapshot) {
        this.formdatasnapshot = formdatasnapshot;
    }

    public Map<String, String> getOlddatashowlist() {
        return olddatashowlist;
    }

    public void setOlddatashowlist(Map<String, String> olddatashowlist) {
        this.olddatashowlist = olddatashowlist;
    }

    public ProductAccountBean getAccount() {
        return account;
    }

    public void setAccount(ProductAccountBean account) {
        this.account = account;
    }
}
