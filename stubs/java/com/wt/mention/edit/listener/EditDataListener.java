/* Stand-in for the wt mention library, written for this app from its callers. */
package com.wt.mention.edit.listener;

public interface EditDataListener {
    /** An "@" was typed or inserted at start; end is just after it. */
    void onEditAddAt(String text, int start, int end);

    /** A "#" was typed or inserted at start. */
    void onEditAddHashtag(int start);

    /** The edit box lost the focus. */
    void onCloseEdit();
}
