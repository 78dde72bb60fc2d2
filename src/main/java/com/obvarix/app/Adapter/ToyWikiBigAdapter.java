/*
 * Binds toy catalogue entries into grid cells in one of two layouts, chosen by isShowSmall on each
 * bind. The full layout shows the name, like count, price, date and a like button; the small
 * layout shows only the image. Cell sizes are a share of the screen width less fixed margins.
 * Covers load through Glide with one of two corner transforms built in the constructor.
 * setScrollListener ties the adapter to a RecyclerView so every cell is rebound when a scroll
 * comes to rest. Taps go to the listener passed to the constructor or set later.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.viewholder.ToyWikiBigAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.utils.GlideRoundTransform;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_wiki_grid_view_item)
public class ToyWikiBigAdapter extends GT.Adapters.AnnotationAdapter<ToyBean, ToyWikiBigAdapterViewHolder>{
    private OnToyProductBigItemListener onToyProductBigItemListener;
    private boolean isScrolling = false;
    /**
     * Read on every bind, so the new layout shows only after the cells are rebound. That can
     * happen through notifyDataSetChanged or the rebind when scrolling stops.
     */
    private boolean isShowSmall = false;
    GlideRoundTransform glideRoundTransform;
    GlideAllRoundTransform allRoundTransform;
    private float radius;
    CornerTransform cornerTransform;
    CornerTransform cornerSmallTransform;

    public void setShowSmall(boolean showSmall) {
        isShowSmall = showSmall;
    }

    public boolean isShowSmall() {
        return isShowSmall;
    }

    public OnToyProductBigItemListener getOnToyProductBigItemListener() {
        return onToyProductBigItemListener;
    }

    public void setOnToyProductBigItemListener(OnToyProductBigItemListener onToyProductBigItemListener) {
        this.onToyProductBigItemListener = onToyProductBigItemListener;
    }

    public ToyWikiBigAdapter(Context context, OnToyProductBigItemListener onToyProductBigItemListener) {
        super(context);
        this.onToyProductBigItemListener = onToyProductBigItemListener;
        glideRoundTransform = new GlideRoundTransform(4);
        allRoundTransform = new GlideAllRoundTransform(4);
        // 4 dp in pixels from the system display metrics, for example 12.0 at density 3. Both
        // corner transforms use this radius.
        radius = Resources.getSystem().getDisplayMetrics().density * 4;
        cornerTransform = new CornerTransform(context, radius);
        // Only the full-layout transform gets this except-corner setting. The small-layout
        // transform is left as constructed.
        cornerTransform.setExceptCorner(false, false, true, true);
        cornerSmallTransform = new CornerTransform(context, radius);
    }

    @Override
    protected ToyWikiBigAdapterViewHolder onCreateViewHolder(View convertView) {
        return new ToyWikiBigAdapterViewHolder(convertView);
    }

    public interface OnToyProductBigItemListener{
        void onItemClick(ToyBean toyBean);
    }

    @Override
    protected void initView(ToyWikiBigAdapterViewHolder ho, View paramView, int position, final ToyBean toyBean, Context mContext) {
        super.initView(ho, paramView, position, toyBean, mContext);
        if(!isShowSmall) {
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // 93 dp and 20 dp in rounded pixels. On a 1080 px screen at density 3 these are 279
            // and 60, so itemSize is (1080 - 279 - 60) / 3 = 247 px.
            int offset = (int) (93 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            int offsetInter = (int) (20 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            int itemSize = (width - offset - offsetInter) / 3;
            ho.toy_wiki_item_image_id.getLayoutParams().width = itemSize;
            ho.toy_wiki_item_image_id.getLayoutParams().height = itemSize;
            // Every visibility is set on each bind because a reused view may still carry the other
            // layout's settings.
            ho.toyImageView.setVisibility(View.GONE);
            ho.toy_wiki_item_toy_name_id.setVisibility(View.VISIBLE);
            ho.toy_wiki_item_give_like_count.setVisibility(View.VISIBLE);
            ho.toy_wiki_item_toy_price_id.setVisibility(View.VISIBLE);
            ho.toy_wiki_item_date_id.setVisibility(View.VISIBLE);
            ho.toy_wiki_item_image_id.setVisibility(View.VISIBLE);
            ho.likeBtn.setVisibility(View.VISIBLE);
            ho.toy_wiki_item_toy_name_id.setText(toyBean.getShowName());
            ho.toy_wiki_item_give_like_count.setText(String.valueOf(toyBean.getLikecount()));
            // Whole prices are shown without a fractional part; unparsable ones as given
            String price = "0";
            if (!TextUtils.isEmpty(toyBean.getPrice_cn())) {
                try {
                    // For example, "12.0" becomes 12 and "12.5" stays 12.5. Text such as "abc"
                    // throws and is caught. An empty or null value keeps "0".
                    float priceReal = Float.valueOf(toyBean.getPrice_cn());
                    if (priceReal == (int) priceReal) {
                        price = String.valueOf((int) priceReal);
                    } else {
                        price = String.valueOf(priceReal);
                    }
                } catch (Exception e) {
                    price = toyBean.getPrice_cn();
                }
            }
            ho.toy_wiki_item_toy_price_id.setText("¥" + price);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy.MM.dd");
            // The presale time string is shown exactly as the entry holds it.
            ho.toy_wiki_item_date_id.setText(toyBean.getTime_presale());

            // Only the full layout loads the cover through asBitmap before the corner transform.
            Glide.with(mContext)
                    .asBitmap()
                    .load(toyBean.getCoverURL())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .transform(cornerTransform)
                    .into(ho.toy_wiki_item_image_id);
        }else{
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int offset = (int) (93 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            int offsetInter = (int) (20 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            // The same available width split five ways. With the numbers above, 741 / 5 = 148 px.
            int itemSize = (width - offset - offsetInter) / 5;
            ho.toyImageView.getLayoutParams().width = itemSize;
            ho.toyImageView.getLayoutParams().height = itemSize;

            ho.toyImageView.setVisibility(View.VISIBLE);
            ho.toy_wiki_item_toy_name_id.setVisibility(View.GONE);
            ho.toy_wiki_item_give_like_count.setVisibility(View.GONE);
            ho.toy_wiki_item_toy_price_id.setVisibility(View.GONE);
            ho.toy_wiki_item_date_id.setVisibility(View.GONE);
            // The full-layout image is hidden so that only the small image takes space in this
            // layout.
            ho.toy_wiki_item_image_id.setVisibility(View.GONE);
            ho.likeBtn.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(toyBean.getCoverURL())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .transform(cornerSmallTransform)
                    .into(ho.toyImageView);
        }
        // Reset on every bind so a tap reports the entry now shown. Nothing happens while the
        // listener is null.
        paramView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onToyProductBigItemListener != null){
                    onToyProductBigItemListener.onItemClick(toyBean);
                }
            }
        });

    }

    // Tracks dragging and refreshes the list once scrolling stops
    public void setScrollListener(RecyclerView recyclerView){
        // Each call adds one more scroll listener to the RecyclerView. Calling this once per list
        // avoids a repeated rebind each time scrolling stops. notifyDataSetChanged on idle rebinds
        // every cell, so a changed isShowSmall takes effect then.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    isScrolling = true;
                }else if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    isScrolling = false;
                    notifyDataSetChanged();
                }

            }
        });
    }
}
