/*
 * Pairs an untyped fastjson JSONObject with a creation Date; this class fixes none of the object's
 * keys, so callers read them by name.
 */
package com.obvarix.app.model.entity.myself;

import com.alibaba.fastjson.JSONObject;
import java.util.Date;

public class FavoriteBean {
    private JSONObject contentObject;
    private Date createdate;

    public JSONObject getContentObject() {
        return contentObject;
    }

    public void setContentObject(JSONObject contentObject) {
        this.contentObject = contentObject;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }
}
