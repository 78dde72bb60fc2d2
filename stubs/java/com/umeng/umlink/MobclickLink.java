/* Stand-in for the UMeng deep-link SDK, written for this app from its callers. The link service is not rebuilt: no link is ever delivered. */
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

public class MobclickLink {
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
    }
}
