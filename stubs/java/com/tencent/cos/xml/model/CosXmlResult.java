/* Stand-in for the Tencent COS SDK, written for this app from its callers. */
package com.tencent.cos.xml.model;

public class CosXmlResult {
    /** URL at which the uploaded object is served. */
    public String accessUrl;
}
