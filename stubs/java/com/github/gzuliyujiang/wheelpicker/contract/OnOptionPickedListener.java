/* Stand-in for the gzuliyujiang dialog and wheel pickers, written for this app from its callers. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    /** position indexes the data given to setData. */
    void onOptionPicked(int position, Object item);
}
