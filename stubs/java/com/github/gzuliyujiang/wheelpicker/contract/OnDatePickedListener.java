/* Stand-in for the gzuliyujiang dialog and wheel pickers, written for this app from its callers. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    /** Month and day are 1-based; in year-month mode day is not meaningful. */
    void onDatePicked(int year, int month, int day);
}
