/*
 * Shows a group of product entries as a swipeable image pager inside a dialog. loadData turns the
 * dialog's group list into cover image URLs in the same order. Page changes refresh the version,
 * source and name labels from the group entry at that position. Taps on an image or on
 * constraintLayout2 hand the current page's entry to the dialog's onClickGroupItemListener. The
 * constructor, which calls initView, must run before loadData.
 */
package com.obvarix.app.view_model;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obvarix.app.Adapter.ImagePagerAdapter;
import com.obvarix.app.model.entity.detail.ProductGroupValue;
import com.obvarix.app.view.dialog.ToyDetailGroupViewDialog;

import java.util.ArrayList;
import java.util.List;

public class ToyDetailGroupViewModel {
    private ToyDetailGroupViewDialog bindingView;
    ImagePagerAdapter pagerAdapter;
    /**
     * Holds cover URLs in group-list order, so a page index is also an index into
     * getGroupValueList.
     */
    List<String> imageList = new ArrayList<>();

    public ToyDetailGroupViewModel(ToyDetailGroupViewDialog bindingView) {
        this.bindingView = bindingView;
        initView();
    }

    protected void initView() {
        pagerAdapter = new ImagePagerAdapter(bindingView.getContext(), imageList);
        // Images and constraintLayout2 share one click listener. The field initializer at its
        // declaration runs before the constructor body, so the listener is already set here.
        pagerAdapter.setOnClickListener(onClickListener);
        bindingView.constraintLayout2.setOnClickListener(onClickListener);
        bindingView.viewCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingView.finish();
            }
        });

        bindingView.contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position indexes the group list directly, because the pages were built
                // from that list in order.
                bindingView.versionInfo.setText("版本信息:" + bindingView.getGroupValueList().get(position).getVersioninfo());
                bindingView.resourceInfo.setText("来源信息:" + bindingView.getGroupValueList().get(position).getSource());
                bindingView.nameInfo.setText("名称:" + bindingView.getGroupValueList().get(position).getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void loadData() {
        for (ProductGroupValue productGroupValue : bindingView.getGroupValueList()) {
            imageList.add(productGroupValue.getCoverURL());
        }
        pagerAdapter.setImageList(imageList);
        bindingView.contentViewPager.setAdapter(pagerAdapter);
        bindingView.indicator.setViewPager(bindingView.contentViewPager);
        // onPageSelected does not fire for the starting page, so the labels for page 0 are filled
        // in here.
        if (bindingView.getGroupValueList() != null && bindingView.getGroupValueList().size() > 0) {
            bindingView.versionInfo.setText("版本信息:" + bindingView.getGroupValueList().get(0).getVersioninfo());
            bindingView.resourceInfo.setText("来源信息:" + bindingView.getGroupValueList().get(0).getSource());
            bindingView.nameInfo.setText("名称:" + bindingView.getGroupValueList().get(0).getName());
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no listener set, taps are ignored. Otherwise the entry for the page showing at
            // tap time is reported.
            if (bindingView.onClickGroupItemListener != null) {
                int currentItem = bindingView.contentViewPager.getCurrentItem();
                bindingView.onClickGroupItemListener.onClick(bindingView.getGroupValueList().get(currentItem));
            }
        }
    };

}
