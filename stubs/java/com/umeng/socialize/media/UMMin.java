/* Stand-in for the UMeng share SDK (mini-program card), written for this app from its callers. Nothing is shared, so it keeps nothing. */
package com.umeng.socialize.media;

public class UMMin extends UMWeb {
    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
