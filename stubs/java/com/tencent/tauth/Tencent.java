/* Stand-in for the Tencent QQ SDK, written for this app from its callers. QQ sign-in and share are not rebuilt. */
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {
    }
}
