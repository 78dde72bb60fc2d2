/* Stand-in for the gzuliyujiang dialog and wheel pickers, written for this app from its callers. */
package com.github.gzuliyujiang.wheelpicker.annotation;

public @interface DateMode {
    int YEAR_MONTH_DAY = 0;
    int YEAR_MONTH = 1;
}
