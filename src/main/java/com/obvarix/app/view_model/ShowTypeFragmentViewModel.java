/*
 * Sets up the show-type screen: the publish button shows only for the "FreeShow" type, and one
 * list fragment and tab is built per main type from the cached navigation bean, then wired into
 * the pager and sliding tabs. The app bar's collapse offset then toggles pager swiping. All setup
 * runs in the constructor, so the fragment's views must already exist when this view model is
 * created.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.gsls.gt.GT;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.KeyValue;
import com.obvarix.app.model.entity.show.NavBean;
import com.obvarix.app.view.activity.ShowPublishActivity;
import com.obvarix.app.view.fragment.show.ShowTypeFragment;
import com.obvarix.app.view.fragment.show.ShowTypeListFragment;

import java.util.ArrayList;
import java.util.List;

public class ShowTypeFragmentViewModel {
    private ShowTypeFragment bindingView;
    private ArrayList<ShowTypeListFragment> fragmentList = new ArrayList<>();

    public ShowTypeFragmentViewModel(ShowTypeFragment fragment) {
        bindingView = fragment;
        initView();
    }

    protected void initView() {
        if (bindingView.getShowType().equals("FreeShow")) {
            bindingView.addShowButton.setVisibility(View.VISIBLE);
        } else {
            bindingView.addShowButton.setVisibility(View.GONE);
        }
        GT.GT_SharedPreferences sp = MyApplication.getIntense().getSp();
        // Read from shared preferences under "showNav"; when nothing is stored the method returns
        // before any pager, tab or app bar setup.
        NavBean navBean = sp.query("showNav", NavBean.class);
        if (navBean == null) {
            return;
        }
        List<KeyValue> keyValueList = navBean.getMaintypes();
        String[] titles = new String[keyValueList.size()];
        // Both arrays are filled at index i, so titles[i] labels fragmentList.get(i); each key
        // becomes the fragment's main type and each value the tab text.
        for (int i = 0; i < keyValueList.size(); i++) {
            KeyValue keyValue = keyValueList.get(i);
            fragmentList.add(new ShowTypeListFragment(bindingView.getShowType(), keyValue.getK()));
            titles[i] = keyValue.getV();
        }

        InnerPagerAdapter adapter = new InnerPagerAdapter(bindingView.getChildFragmentManager(), fragmentList, titles);
        bindingView.viewPagerContent.setAdapter(adapter);
        bindingView.slidingTabLayout.setViewPager(bindingView.viewPagerContent);
        bindingView.viewPagerContent.setCurrentItem(0);
        bindingView.appBarLayer.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            // 44dp turned into pixels with the system display metrics, e.g. 132 px at density 3.
            private final int viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44F, Resources.getSystem().getDisplayMetrics());

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset goes negative as the bar collapses: with a threshold of 132, an
                // offset of -140 gives 140 >= 132 and swiping stops, while -100 keeps it on.
                if (Math.abs(verticalOffset) >= viewHeight) {
                    bindingView.viewPagerContent.setSwipeable(false);
                } else {
                    bindingView.viewPagerContent.setSwipeable(true);
                }
            }
        });
    }

    /**
     * Serves the prebuilt fragments and titles by position; titles must be at least as long as the
     * fragment list.
     */
    class InnerPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<ShowTypeListFragment> fragments = new ArrayList<>();
        private String[] titles;

        public InnerPagerAdapter(FragmentManager fm, ArrayList<ShowTypeListFragment> fragments, String[] titles) {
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
         * POSITION_NONE makes the pager treat each item as changed on a data-set change, so pages
         * get rebuilt instead of kept.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    public void onClick(View view) {
        // Only the add-show button opens the publish screen; clicks from other views are ignored.
        if (view.getId() == R.id.addShowButton) {
            bindingView.startActivity(new Intent(bindingView.requireContext(), ShowPublishActivity.class));
        }
    }
}
