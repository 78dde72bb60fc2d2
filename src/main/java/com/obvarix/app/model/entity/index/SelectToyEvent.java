/*
 * Pairs a selected ToyBean with a SnapshotBean in one object; both start null and are set
 * independently.
 */
package com.obvarix.app.model.entity.index;

import com.obvarix.app.model.entity.myself.SnapshotBean;

/**
 * 選擇了toy後的回調
 */
public class SelectToyEvent {

    private ToyBean toyBean;

    private SnapshotBean snapshotBean;

    public ToyBean getToyBean() {
        return toyBean;
    }

    public void setToyBean(ToyBean toyBean) {
        this.toyBean = toyBean;
    }

    public SnapshotBean getSnapshotBean() {
        return snapshotBean;
    }

    public void setSnapshotBean(SnapshotBean snapshotBean) {
        this.snapshotBean = snapshotBean;
    }
}
