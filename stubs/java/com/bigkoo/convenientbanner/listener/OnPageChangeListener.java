/* Stand-in for ConvenientBanner, written for this app from its callers. */
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /** 0-based index into the list given to setPages. */
    void onPageSelected(int index);
}
