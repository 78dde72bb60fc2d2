/* Stand-in for OpenImage, written for this app from its callers. */
package com.flyjingfish.openimagelib.beans;

/** The item shown in the viewer. */
public interface OpenImageUrl {
    String getImageUrl();
}
