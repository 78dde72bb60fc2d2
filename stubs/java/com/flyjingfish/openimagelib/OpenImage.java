/*
 * Stand-in for OpenImage, written for this app from its callers. show() opens a full-screen dialog
 * with one swipeable page per url (loaded with Glide), starting at the clicked position; a tap on
 * the image or Back closes it. Swiping to another page reports it to the OnSelectMediaListener.
 * The transition, scale-type, download and click options only change looks and are not rebuilt.
 */
package com.flyjingfish.openimagelib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.youth.banner.PagerLayout;

import java.util.List;

public class OpenImage {
    private final Context context;
    private List<?> urls;
    private OnSelectMediaListener onSelectMediaListener;
    private int clickPosition;

    private OpenImage(Context context) {
        this.context = context;
    }

    public static OpenImage with(Context context) {
        return new OpenImage(context);
    }

    public static OpenImage with(Fragment fragment) {
        return new OpenImage(fragment.requireActivity());
    }

    public static OpenImage with(android.app.Fragment fragment) {
        return new OpenImage(fragment.getActivity());
    }

    public OpenImage setNoneClickView() {
        return this;
    }

    public OpenImage setSrcImageViewScaleType(ImageView.ScaleType scaleType, boolean autoSetScaleType) {
        return this;
    }

    public OpenImage setImageUrlList(List<?> urls, MediaType mediaType) {
        this.urls = urls;
        return this;
    }

    public OpenImage setShowDownload() {
        return this;
    }

    public OpenImage setOnSelectMediaListener(OnSelectMediaListener onSelectMediaListener) {
        this.onSelectMediaListener = onSelectMediaListener;
        return this;
    }

    public OpenImage setWechatExitFillInEffect(boolean wechatExitFillInEffect) {
        return this;
    }

    public OpenImage setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        return this;
    }

    public void show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager2 pager = new ViewPager2(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(PagerLayout.imagePages(urls, (page, url) -> Glide.with(page).load(url).fitCenter().into(page), position -> dialog.dismiss()));
        pager.setCurrentItem(clickPosition, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int shown = pager.getCurrentItem();

            @Override
            public void onPageSelected(int position) {
                if (position != shown) {
                    shown = position;
                    if (onSelectMediaListener != null) {
                        onSelectMediaListener.onSelect(() -> String.valueOf(urls.get(position)), position);
                    }
                }
            }
        });
        dialog.setContentView(pager);
        dialog.show();
    }
}
