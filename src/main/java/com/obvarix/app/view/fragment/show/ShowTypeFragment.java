/*
 * Shows a screen built from the fragment_show_type layout, with an add button, an app bar, a
 * sliding tab strip and a view pager that cannot be swiped, and hands the work to a
 * ShowTypeFragmentViewModel. The show type string comes in through the constructor or the setter,
 * is copied into the fragment arguments, and is read back from them in initView. initView finds
 * the views first and builds the view model last, and clicks on the add button go to that view
 * model.
 */
package com.obvarix.app.view.fragment.show;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.ShowTypeFragmentViewModel;
import com.obvarix.app.widget.MySlidingTabLayout;
import com.obvarix.app.widget.NonSwipeableViewPager;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_show_type)
public class ShowTypeFragment extends GT.GT_Fragment.AnnotationFragment {

    public View addShowButton;
    public NonSwipeableViewPager viewPagerContent;
    public MySlidingTabLayout slidingTabLayout;
    public AppBarLayout appBarLayer;
    private ShowTypeFragmentViewModel viewModel;
    /**
     * It is set only by the constructor or by setShowType, which keep it in the arguments too.
     */
    private String showType;

    public String getShowType() {
        return showType;
    }

    /**
     * Needs the arguments bundle to exist already. The one-argument constructor creates it, but
     * the no-argument constructor sets none, so in that case getArguments() returns null here.
     */
    public void setShowType(String showType) {
        this.showType = showType;
        getArguments().putString("showType", showType);
    }

    public ShowTypeFragment() {
    }

    public ShowTypeFragment(String showType) {
        this.showType = showType;
        Bundle arguments = new Bundle();
        arguments.putString("showType", showType);
        setArguments(arguments);
    }

    @Override
    protected void initView(View view , Bundle savedInstanceState) {
        super.initView(view , savedInstanceState);
        // The system rebuilds this fragment through the no-argument constructor, so the values
        // come back from the arguments.
        if (getArguments() != null) {
            showType = getArguments().getString("showType");
        }
        addShowButton = view.findViewById(R.id.addShowButton);
        viewPagerContent = (NonSwipeableViewPager) view.findViewById(R.id.viewPagerContent);
        slidingTabLayout = (MySlidingTabLayout) view.findViewById(R.id.slidingTabLayout);
        appBarLayer = (AppBarLayout) view.findViewById(R.id.appBarLayer);
        // Built after every view field is assigned and showType is restored, so those fields are
        // already set when the view model gets this fragment.
        viewModel = new ShowTypeFragmentViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.addShowButton})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

}
