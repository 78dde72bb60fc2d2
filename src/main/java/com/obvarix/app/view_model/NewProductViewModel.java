/*
 * Builds the tabbed information list inside NewProductFragment from a NavBean stored in shared
 * preferences under "infoNav". Each main type becomes one InformationListFragment page, with the
 * type's value as its tab title. If no NavBean is stored, initView returns early and the pager
 * gets no adapter, tabs or offset listener. Once set up, a listener on the app bar turns off
 * horizontal swiping after the bar has collapsed far enough.
 */
package com.obvarix.app.view_model;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.obvarix.app.MyApplication;
import com.obvarix.app.model.entity.KeyValue;
import com.obvarix.app.model.entity.show.NavBean;
import com.obvarix.app.view.fragment.information.InformationListFragment;
import com.obvarix.app.view.fragment.information.NewProductFragment;

import java.util.ArrayList;
import java.util.List;

public class NewProductViewModel {
    private NewProductFragment bindingView;
    /**
     * Holds the pages in tab order; the adapter is given this same list object.
     */
    private ArrayList<InformationListFragment> fragmentList = new ArrayList<>();
    public NewProductViewModel(NewProductFragment bindingView) {
        this.bindingView = bindingView;
        initView();
    }

    protected void initView() {
        NavBean navBean = MyApplication.getIntense().getSp().query("infoNav", NavBean.class);
        if (navBean == null) return;
        List<KeyValue> maintypes = navBean.getMaintypes();
        // titles and fragmentList are filled in the same loop, so titles[i] always labels page i.
        // Each entry's k goes to setMainType and its v becomes the tab text, and every page is
        // built with the argument "1".
        String[] titles = new String[maintypes.size()];
        for (int i = 0; i < maintypes.size(); i++) {
            KeyValue keyValue = maintypes.get(i);
            InformationListFragment cs2Fragment = new InformationListFragment("1");
            cs2Fragment.setMainType(keyValue.getK());
            fragmentList.add(cs2Fragment);
            titles[i] = keyValue.getV();
        }
        // The child fragment manager is used because the pages live inside a fragment and not
        // directly in an activity.
        bindingView.viewPagerContent.setAdapter(new InnerPagerAdapter(bindingView.getChildFragmentManager(), fragmentList, titles));
        bindingView.slidingTabLayout.setViewPager(bindingView.viewPagerContent);
        bindingView.viewPagerContent.setCurrentItem(0);
        bindingView.appBarLayer.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            // The 44dp threshold is converted to pixels with the system display metrics; at a
            // density of 3 this is 132 px.
            private int viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    44f, Resources.getSystem().getDisplayMetrics());

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is zero or negative while the bar collapses. At -132 px on that
                // density, the absolute value 132 reaches the threshold and swiping stops;
                // scrolling back below it turns swiping on again.
                if (Math.abs(verticalOffset) >= viewHeight) {
                    bindingView.viewPagerContent.setSwipeable(false);
                } else {
                    bindingView.viewPagerContent.setSwipeable(true);
                }
            }
        });
    }

    /**
     * Serves pages and titles by index from the arrays it is given. getCount uses the fragment
     * list, so titles must be at least that long.
     */
    class InnerPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<InformationListFragment> fragments = new ArrayList<>();
        private String[] titles;

        public InnerPagerAdapter(FragmentManager fm, ArrayList<InformationListFragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
         * the pages are attached again from getItem.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
