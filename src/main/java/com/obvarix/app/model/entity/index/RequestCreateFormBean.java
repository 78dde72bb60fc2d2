/*
 * Groups a string id, a list of SnapshotBean items and a string-to-string map in one mutable
 * holder. Each setter stores the given reference and each getter returns that same object, so all
 * three fields start null and changes made through a returned list or map show up here.
 */
package com.obvarix.app.model.entity.index;

import com.obvarix.app.model.entity.myself.SnapshotBean;
import java.util.List;
import java.util.Map;

public class RequestCreateFormBean {
    private String id;
    private List<SnapshotBean> formsnapshot;
    /**
     * Keys and values are both strings, so a caller needing another type must convert it itself.
     */
    private Map<String, String> olddatashowlist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<SnapshotBean> getFormsnapshot() {
        return formsnapshot;
    }

    public void setFormsnapshot(List<SnapshotBean> formsnapshot) {
        this.formsnapshot = formsnapshot;
    }

    public Map<String, String> getOlddatashowlist() {
        return olddatashowlist;
    }

    public void setOlddatashowlist(Map<String, String> olddatashowlist) {
        this.olddatashowlist = olddatashowlist;
    }
}
