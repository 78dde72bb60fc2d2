/*
 * Supplies ViewPager pages for a list of image URLs, one center-cropped Glide image per entry,
 * with no limit on the count. One optional click listener is shared by every page, and each page's
 * inflated view doubles as its key for isViewFromObject and destroyItem.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.obvarix.app.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<String> imageList;
    private Context context;

    /**
     * Attached in instantiateItem only if it is non-null at that moment, so pages created before
     * it is set stay without it until they are created again.
     */
    private View.OnClickListener onClickListener;

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ImagePagerAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Replacing the list does not notify the pager; the pager uses the new count only after
     * notifyDataSetChanged.
     */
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
        // The count follows the list's current size each time it is asked; an empty list gives
        // zero pages.
        return imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int radius = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics()));
        View view = View.inflate(context, R.layout.viewpage_image_item_layout, null);

        if (onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }
        final ImageView imageView = view.findViewById(R.id.imageContent);
        Glide.with(context)
                .load(imageList.get(position))
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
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
        // Defers to PagerAdapter, which returns no title.
        return super.getPageTitle(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
