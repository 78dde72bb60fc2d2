/*
 * Supplies ViewPager pages for a list of image URLs, at most 20 of them, each loaded by Glide
 * centered inside its frame with rounded corners. Tapping a page opens a full-screen OpenImage
 * viewer over the whole list, starting at the tapped index. Each page's view is its own key:
 * instantiateItem adds and returns it, isViewFromObject compares by identity, and destroyItem
 * removes it. The list can be swapped through the setter, but the pager sees a new count only
 * after notifyDataSetChanged, which the setter does not call.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.obvarix.app.R;
import com.obvarix.app.utils.CornerTransform;

import java.util.List;

public class ImageCenterInsidePagerAdapter extends PagerAdapter {
    private List<String> imageList;
    private Context context;

    public ImageCenterInsidePagerAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Caps the page count at 20: a list of 35 URLs shows pages 0 to 19, and an empty list
        // gives no pages.
        return Math.min(imageList.size(), 20);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        int radius = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics()));
        View view = View.inflate(context, R.layout.viewpage_image_item_layout, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets the full list, not the capped one, and setClickPosition takes
                // instantiateItem's position, so with 35 URLs the viewer can scroll past the 20
                // pager pages.
                OpenImage.with(context)
                        .setNoneClickView()
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrlList(imageList, MediaType.IMAGE)
                        .setShowDownload()
                        .setOnSelectMediaListener(new OnSelectMediaListener() {
                            @Override
                            public void onSelect(OpenImageUrl data, int position) {
                            }

                        })
                        .setWechatExitFillInEffect(true)
                        .setClickPosition(position)
                        .show();
            }
        });
        final ImageView imageView = view.findViewById(R.id.imageContent);
        // The value passed to CornerTransform is 8 times the system display density, for example
        // 16.0 on a density-2 screen. It comes from the system metrics rather than from this
        // context's metrics.
        Glide.with(context)
                .load(imageList.get(position))
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerInside()
                .transform(new CornerTransform(context, Resources.getSystem().getDisplayMetrics().density * 8))
                .into(imageView);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
