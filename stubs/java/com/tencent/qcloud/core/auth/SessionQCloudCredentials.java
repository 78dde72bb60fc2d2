/* Stand-in for the Tencent QCloud core SDK, written for this app from its callers. Nothing signs requests here, so the keys are not kept. */
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
    }
}
