/*
 * Inflates the new-product layout, finds its view pager, sliding tab strip and app bar, and gives
 * the fragment to a NewProductViewModel. Unlike its sibling fragments it keeps no binding model
 * and handles no clicks here.
 */
package com.obvarix.app.view.fragment.information;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.NewProductViewModel;
import com.obvarix.app.widget.MySlidingTabLayout;
import com.obvarix.app.widget.NonSwipeableViewPager;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_new_product)
public class NewProductFragment extends GT.GT_Fragment.AnnotationFragment {

    public NonSwipeableViewPager viewPagerContent;
    public MySlidingTabLayout slidingTabLayout;
    public AppBarLayout appBarLayer;

    private NewProductViewModel viewModel;


    @Override
    protected void initView(View $, Bundle $$) {
        super.initView($, $$);
        viewPagerContent = $.findViewById(R.id.viewPagerContent);
        slidingTabLayout = $.findViewById(R.id.slidingTabLayout);
        appBarLayer = $.findViewById(R.id.appBarLayer);
        // Created after the three views are found, so they are already set when the view model
        // gets this fragment.
        viewModel = new NewProductViewModel(this);
    }
}
