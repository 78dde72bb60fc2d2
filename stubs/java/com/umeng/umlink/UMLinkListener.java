/* Stand-in for the UMeng deep-link SDK, written for this app from its callers. */
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> query);

    void onInstall(HashMap<String, String> query, Uri uri);

    void onError(String error);
}
