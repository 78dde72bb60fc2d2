/*
 * Keeps an id, a name and two Date values. Nothing checks their order, so an unbinddate earlier
 * than binddate is stored as given, and an unset unbinddate stays null, which callers must handle
 * before comparing.
 */
package com.obvarix.app.model.entity.mtm;

import java.util.Date;

public class ToyLifeHistoryBean {
    private String id;
    private String name;
    private Date binddate;
    private Date unbinddate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getBinddate() {
        return binddate;
    }

    public void setBinddate(Date binddate) {
        this.binddate = binddate;
    }

    public Date getUnbinddate() {
        return unbinddate;
    }

    public void setUnbinddate(Date unbinddate) {
        this.unbinddate = unbinddate;
    }
}
