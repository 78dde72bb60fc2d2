/* Stand-in for OpenImage, written for this app from its callers. */
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    IMAGE
}
