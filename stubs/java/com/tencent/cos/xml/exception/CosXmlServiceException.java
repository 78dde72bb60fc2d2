/* Stand-in for the Tencent COS SDK, written for this app from its callers. */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
}
