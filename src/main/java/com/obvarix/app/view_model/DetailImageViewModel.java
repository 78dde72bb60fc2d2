/*
 * Builds a two-column staggered gallery from the detail bean's image urls. Each url becomes an
 * ImageView placed in whichever column has the smaller running height. That height is estimated
 * from width and height values embedded in the url. Glide loads each image with a placeholder, an
 * error image and rounded corners. Tapping an image opens a full-screen viewer over the
 * high-resolution url list at the tapped image's index.
 */
package com.obvarix.app.view_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.gsls.gt.GT;
import com.obvarix.app.Adapter.ToyDetailImgAdapter;
import com.obvarix.app.R;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailImageFragment;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailImageViewModel {
    private ToyDetailImageFragment bindingView;
    private ToyDetailImgAdapter toyDetailImgAdapter;

    public DetailImageViewModel(ToyDetailImageFragment bindingView) {
        this.bindingView = bindingView;
        initView();
    }

    protected void initView() {
        GT.err("linear one width : " + bindingView.linearOne.getWidth());
        int oneHeightAll = 0;
        int twoHeightAll = 0;
        for (String url : bindingView.getDetailBean().getImgs()) {
            GT.err("image url: " + url);
            ImageView imageView = new ImageView(bindingView.getActivity());
            float viewHeight = 0;
            // Example: "a_w_320_h_480.jpg" splits into "320_h_480.jpg", giving width 320 and
            // height 480, so viewHeight = 160 / 320 * 480 = 240; a url without "_w_" leaves
            // viewHeight at 0 and adds nothing to its column's total.
            String[] split = url.split("_w_");
            // Height scaled to a width of 160, taken from the "_w_<width>_h_<height>." part of the url
            if (split.length > 1) {
                String width = split[1].split("_h_")[0];
                String height = split[1].split("_h_")[1].split("\\.")[0];
                viewHeight = (160f / Float.parseFloat(width)) * Float.parseFloat(height);
            }

            // Put the image into the shorter of the two columns
            if (oneHeightAll > twoHeightAll) {
                // Column two is chosen only when column one is strictly taller, so ties, including
                // the first image, go to column one; each added height is cast down to int.
                twoHeightAll = (int) (twoHeightAll + viewHeight);
                bindingView.linearTwo.addView(imageView);
                // addView comes first because LinearLayout gives the child default LinearLayout
                // params at that point; before it, getLayoutParams would return null and the cast
                // and field writes would fail.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT; // 设置宽度
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 设置高度
                layoutParams.setMargins(0, 10, 0, 10); // left, top, right, bottom
                imageView.setLayoutParams(layoutParams);
            } else {
                oneHeightAll = (int) (oneHeightAll + viewHeight);
                bindingView.linearOne.addView(imageView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT; // 设置宽度
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 设置高度
                layoutParams.setMargins(0, 10, 0, 10); // left, top, right, bottom
                imageView.setLayoutParams(layoutParams);
            }
            imageView.setAdjustViewBounds(true); // Allow the view to adjust its bounds
            // 使用 Glide 加载图像
            Glide.with(bindingView.requireActivity())
                    .load(url)
                    .placeholder(R.mipmap.load_image_icon) // 图片加载出来前，显示的图片。可选
                    .error(R.mipmap.error_image_icon) // 图片加载失败后，显示的图片。可选
                    .centerInside()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer opens over getImgsHD, but the position comes from the url's index
                    // in getImgs, so the two lists are matched by index; for a repeated url,
                    // indexOf returns the first occurrence.
                    List<String> imgs = bindingView.getDetailBean().getImgs();
                    int clickPosition = imgs.indexOf(url);
                    OpenImage.with(bindingView)
                            .setNoneClickView()
                            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                            .setImageUrlList(bindingView.getDetailBean().getImgsHD(), MediaType.IMAGE)
                            .setShowDownload()
                            .setWechatExitFillInEffect(true)
                            .setClickPosition(clickPosition)
                            .show();

                }
            });
        }
    }

    /**
     * Returns the digits after the first "w_" or "h_" in the url, whichever comes first, or 0 when
     * neither appears; e.g. "a_w_320_h_480.jpg" gives 320.
     */
    public int extractWidthAndHeight(String url) {
        int number = 0;
        Pattern pattern = Pattern.compile("[wh]\\_(\\d+)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            GT.err("extractWidthAndHeight height:" + matcher.group(1));
            number = Integer.parseInt(Objects.requireNonNull(matcher.group(1)));
        }
        return number;
    }

    /**
     * Uses the same pattern as extractWidthAndHeight, so it returns the same first w_ or h_
     * number, or 0 with no match.
     */
    public int extractWidth(String url) {
        int number = 0;
        Pattern pattern = Pattern.compile("[wh]\\_(\\d+)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            GT.err("extractWidth width:" + matcher.group(1));
            number = Integer.parseInt(Objects.requireNonNull(matcher.group(1)));
        }
        return number;
    }
}
