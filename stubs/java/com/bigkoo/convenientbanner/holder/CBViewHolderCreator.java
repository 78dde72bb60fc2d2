/* Stand-in for ConvenientBanner, written for this app from its callers. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator<VH extends Holder> {
    /** Builds the holder of a page inflated from getLayoutId(). */
    VH createHolder(View itemView);

    int getLayoutId();
}
