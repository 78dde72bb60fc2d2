/* Stand-in for the UMeng share SDK, written for this app from its callers. The share platforms are not rebuilt: configuration does nothing. */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setFileProvider(String authority) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
