/*
 * Holds id, base_id and a long createdate as private fields only.
 */
package com.obvarix.app.model.entity.detail;

public class RequestToyBean {
    private String id;
    private String base_id;
    private long createdate;
}
