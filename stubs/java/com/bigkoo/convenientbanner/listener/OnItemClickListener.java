/* Stand-in for ConvenientBanner, written for this app from its callers. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** 0-based index into the list given to setPages. */
    void onItemClick(int position);
}
