/*
 * Hosts four fragment pages in a ViewPager and keeps four tab headers in step with it. Tab clicks
 * move the pager to a page, and each page change restyles the headers so only the selected one is
 * large and white with its indicator shown. The order of fragmentList is the page index used by
 * both the tabs and the header switch. setLib lets a caller hand data to the first page and jump
 * to it.
 */
package com.obvarix.app.view_model;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.fragment.ToyMtmFragment;
import com.obvarix.app.view.fragment.mtm.AuthenticationFragment;
import com.obvarix.app.view.fragment.mtm.CollectFragment;
import com.obvarix.app.view.fragment.mtm.LibFragment;
import com.obvarix.app.view.fragment.mtm.LifeFragment;

import java.util.ArrayList;

public class ToyMtmViewModel {

    private ToyMtmFragment bindingView = null;
    /**
     * The index in this list is the page number; onClick and parsePosition hard-code the same 0 to
     * 3 order.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept apart from the list so setLib can reach the first page; it stays null until initView
     * runs.
     */
    private LibFragment libFragment = null;

    public ToyMtmViewModel(ToyMtmFragment bindingView) {
        this.bindingView = bindingView;
    }

    public void initView() {
        bindingView.status_view.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView.getActivity());
        libFragment = new LibFragment();
        AuthenticationFragment authenticationFragment = new AuthenticationFragment();
        LifeFragment lifeFragment = new LifeFragment();
        CollectFragment collectFragment = new CollectFragment();
        fragmentList.add(libFragment);
        fragmentList.add(authenticationFragment);
        fragmentList.add(lifeFragment);
        fragmentList.add(collectFragment);
        bindingView.viewPagerContent.setAdapter(new InnerPagerAdapter(bindingView.getChildFragmentManager(), fragmentList));
        // Only page selection matters here; scroll progress is ignored.
        bindingView.viewPagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                parsePosition(position);
            }

        });
    }

    /**
     * Resets all four headers to 14sp grey with hidden indicators, then raises only the selected
     * one to 18sp white. A position outside 0 to 3 leaves all four reset. This runs only on a page
     * change, so the headers' first look comes from the layout.
     */
    private void parsePosition(int position) {
        bindingView.text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bindingView.text1.setTextColor(Color.parseColor("#FF94A5B1"));
        bindingView.indicator1.setVisibility(View.INVISIBLE);
        bindingView.text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bindingView.text2.setTextColor(Color.parseColor("#FF94A5B1"));
        bindingView.indicator2.setVisibility(View.INVISIBLE);
        bindingView.text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bindingView.text3.setTextColor(Color.parseColor("#FF94A5B1"));
        bindingView.indicator3.setVisibility(View.INVISIBLE);
        bindingView.text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bindingView.text4.setTextColor(Color.parseColor("#FF94A5B1"));
        bindingView.indicator4.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                bindingView.text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                bindingView.text1.setTextColor(Color.parseColor("#FFFFFFFF"));
                bindingView.indicator1.setVisibility(View.VISIBLE);
                break;
            case 1:
                bindingView.text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                bindingView.text2.setTextColor(Color.parseColor("#FFFFFFFF"));
                bindingView.indicator2.setVisibility(View.VISIBLE);
                break;
            case 2:
                bindingView.text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                bindingView.text3.setTextColor(Color.parseColor("#FFFFFFFF"));
                bindingView.indicator3.setVisibility(View.VISIBLE);
                break;
            case 3:
                bindingView.text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                bindingView.text4.setTextColor(Color.parseColor("#FFFFFFFF"));
                bindingView.indicator4.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1:
                // 图库页按钮点击
                bindingView.viewPagerContent.setCurrentItem(0);
                break;
            case R.id.tab2:
                // 认证页按钮点击
                bindingView.viewPagerContent.setCurrentItem(1);
                break;
            case R.id.tab3:
                // 生活页按钮点击
                bindingView.viewPagerContent.setCurrentItem(2);
                break;
            case R.id.tab4:
                // 收藏按钮点击
                bindingView.viewPagerContent.setCurrentItem(3);
                break;
        }
    }

    /**
     * The null checks let this run before initView has built the pages; in that case the bean is
     * not passed anywhere or stored.
     */
    public void setLib(ToyMtmBean bean) {
        if (libFragment != null) {
            libFragment.setBean(bean);
        }
        if (bindingView.viewPagerContent != null) {
            bindingView.viewPagerContent.setCurrentItem(0);
        }
    }

    class InnerPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();

        /**
         * The list passed in replaces the empty default, so the adapter reads the view model's own
         * list.
         */
        public InnerPagerAdapter(@NonNull FragmentManager fm, @NonNull ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Left empty, so the superclass never detaches a page that leaves the offscreen range; all
         * four fragments stay attached once created.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

        /**
         * POSITION_NONE tells the ViewPager that every item may have moved, so a data-set change
         * makes it query the items again.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

    }

}
