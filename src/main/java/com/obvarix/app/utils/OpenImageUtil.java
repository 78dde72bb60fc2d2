/*
 * Opens a full-screen image viewer over a list of image URLs, starting at index xp. The three
 * overloads differ only in the host they pass to OpenImage.with: a Context, an AndroidX Fragment
 * or a framework android.app.Fragment. Each sets the same options: no source view, center-crop
 * scale for the source, every URL treated as an image, a download button and the fill-in exit
 * effect.
 */
package com.obvarix.app.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.MediaType;

import java.util.List;

public class OpenImageUtil {

    public static void openImage(Context context, List<String> content, int xp) {
        OpenImage.with(context)
                .setNoneClickView()
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrlList(content, MediaType.IMAGE)
                .setShowDownload()
                .setWechatExitFillInEffect(true)
                .setClickPosition(xp)
                .show();
    }

    public static void openImage(Fragment fragment, List<String> content, int xp) {
        OpenImage.with(fragment)
                .setNoneClickView()
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrlList(content, MediaType.IMAGE)
                .setShowDownload()
                .setWechatExitFillInEffect(true)
                .setClickPosition(xp)
                .show();
    }

    public static void openImage(android.app.Fragment fragment, List<String> content, int xp) {
        OpenImage.with(fragment)
                .setNoneClickView()
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrlList(content, MediaType.IMAGE)
                .setShowDownload()
                .setWechatExitFillInEffect(true)
                .setClickPosition(xp)
                .show();
    }
}
