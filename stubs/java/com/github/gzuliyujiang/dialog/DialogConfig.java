/* Stand-in for the gzuliyujiang dialog and wheel pickers, written for this app from its callers. */
package com.github.gzuliyujiang.dialog;

public class DialogConfig {
    static DialogColor color = new DialogColor();

    /** The pickers here have one look, whatever the style. */
    public static void setDialogStyle(int style) {
    }

    /** Colours of the cancel and OK buttons of every picker. */
    public static void setDialogColor(DialogColor dialogColor) {
        color = dialogColor;
    }
}
