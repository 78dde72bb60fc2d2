/* Stand-in for the gzuliyujiang dialog and wheel pickers, written for this app from its callers. */
package com.github.gzuliyujiang.dialog;

public class DialogColor {
    int cancelTextColor = 0xFF666666;
    int okTextColor = 0xFF2196F3;

    public DialogColor cancelTextColor(int color) {
        cancelTextColor = color;
        return this;
    }

    public DialogColor okTextColor(int color) {
        okTextColor = color;
        return this;
    }
}
