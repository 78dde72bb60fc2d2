/* Stand-in for the Tencent QCloud core SDK, written for this app from its callers. */
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
}
