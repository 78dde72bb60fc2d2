/* Stand-in for the DialogX iOS style, written for this app from its callers. It is a style of the served DialogX core: its Material layouts and resources, cancel left of OK. */
package com.kongzue.dialogx.style;

public class IOSStyle extends MaterialStyle {
    public static IOSStyle style() {
        return new IOSStyle();
    }
}
