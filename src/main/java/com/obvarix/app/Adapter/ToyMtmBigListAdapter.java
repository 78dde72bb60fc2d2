/*
 * Binds toy entries into grid cells in one of two layouts, chosen by the isSmall flag, and loads
 * each cell's image through Glide. Each cell is a square whose side is a share of the screen
 * width. A null entry is drawn as an add cell instead of a toy. initView reads the flag and the
 * listener field on every bind, so a change to either applies to cells bound afterwards. Clicks go
 * to the listener with the entry captured when the cell was bound.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.model.entity.viewholder.ToyMtmBigListAdapterViewHolder;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.utils.GlideRoundTransform;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_mtm_item)
public class ToyMtmBigListAdapter extends GT.Adapters.AnnotationAdapter<ToyMtmBean, ToyMtmBigListAdapterViewHolder>{
    /**
     * Read on every bind. When false, the cell is four-per-row with name, date and price. When
     * true, it is a six-per-row image-only cell.
     */
    private boolean isSmall = false;
    private OnToyMtmListAdapterListener onToyMtmListAdapterListener;
    private Context context;

    /**
     * Both transforms are built once in the constructor with the argument 4 and reused on every
     * bind. The big layout uses the first one and the small layout the second.
     */
    GlideRoundTransform glideRoundTransform;
    GlideAllRoundTransform glideAllRoundTransform;

    public ToyMtmBigListAdapter(Context context) {
        super(context);
        this.context = context;
        glideRoundTransform = new GlideRoundTransform(4);
        glideAllRoundTransform = new GlideAllRoundTransform(4);
    }

    /**
     * Callbacks for a tapped or long-pressed cell. The entry passed is null when the cell is the
     * add cell.
     */
    public interface OnToyMtmListAdapterListener{
        void onItemClick(ToyMtmBean toyBean);
        void onLongClick(int position, ToyMtmBean toyBean);
    }

    public ToyMtmBigListAdapter.OnToyMtmListAdapterListener getOnToyMtmListAdapterListener() {
        return onToyMtmListAdapterListener;
    }

    public void setOnToyMtmListAdapterListener(ToyMtmBigListAdapter.OnToyMtmListAdapterListener onToyMtmListAdapterListener) {
        this.onToyMtmListAdapterListener = onToyMtmListAdapterListener;
    }

    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected ToyMtmBigListAdapterViewHolder onCreateViewHolder(View convertView) {
        return new ToyMtmBigListAdapterViewHolder(convertView);
    }

    public boolean isSmall() {
        return isSmall;
    }

    public void setSmall(boolean small) {
        isSmall = small;
    }

    /**
     * Sizes and fills one cell on each bind. A null toyMtmBean switches the cell to its add state.
     * Otherwise the toy's cover, name, date and price are shown, depending on the layout.
     */
    @Override
    protected void initView(ToyMtmBigListAdapterViewHolder ho, View paramView, final int position, final ToyMtmBean toyMtmBean, Context mContext) {
        super.initView(ho, paramView, position, toyMtmBean, mContext);
        if(!isSmall){
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // 48 dp converted to pixels and rounded. For example, a 1080 px wide screen at density
            // 3 gives offset 144 and itemSize (1080 - 144) / 4 = 234 px.
            int offset = (int) (48 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            int itemSize = (width - offset) / 4;
            ho.toyImageView.getLayoutParams().width = itemSize;
            ho.toyImageView.getLayoutParams().height = itemSize;

            // The add cell sets its toy views to INVISIBLE rather than GONE, so it still fills the
            // whole square and lines up with the toy cells.
            if(toyMtmBean == null){
                ho.toyImageView.setVisibility(View.INVISIBLE);
                ho.toyNameTV.setVisibility(View.INVISIBLE);
                ho.toy_wiki_item_date_id.setVisibility(View.INVISIBLE);
                ho.toyPriceTV.setVisibility(View.INVISIBLE);
                ho.toyImageSmall.setVisibility(View.GONE);
                ho.add.setVisibility(View.VISIBLE);
            }else{
                ho.toyImageView.setVisibility(View.VISIBLE);
                ho.toyNameTV.setVisibility(View.VISIBLE);
                ho.toy_wiki_item_date_id.setVisibility(View.VISIBLE);
                ho.toyPriceTV.setVisibility(View.VISIBLE);
                // The small image is hidden in the big layout, because a reused view may still
                // show it from a small-layout bind.
                ho.toyImageSmall.setVisibility(View.GONE);
                ho.add.setVisibility(View.GONE);

                Glide.with(mContext)
                        .load(toyMtmBean.getCoverurl())
                        .placeholder(R.mipmap.load_image_icon)
                        .error(R.mipmap.error_image_icon)
                        .transform(glideRoundTransform)
                        .into(ho.toyImageView);

                ho.toyNameTV.setText(toyMtmBean.getName());
                ho.toy_wiki_item_date_id.setText(toyMtmBean.getPurchasingdate());
                // A null total price shows only the currency sign, not the text null.
                ho.toyPriceTV.setText(new StringBuilder().append("¥").append(toyMtmBean.getTotalprices() == null?"":toyMtmBean.getTotalprices()).toString());

            }
        }else{
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int offset = (int) (48 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            // The same 48 dp margin split six ways. With the numbers above, 936 / 6 = 156 px.
            int itemSize = (width - offset) / 6;
            ho.toyImageSmall.getLayoutParams().width = itemSize;
            ho.toyImageSmall.getLayoutParams().height = itemSize;

            // Here the big-layout views are GONE while the small image stays INVISIBLE. The add
            // cell therefore keeps the same square as a toy image.
            if(toyMtmBean == null){
                ho.toyImageView.setVisibility(View.GONE);
                ho.toyNameTV.setVisibility(View.GONE);
                ho.toy_wiki_item_date_id.setVisibility(View.GONE);
                ho.toyPriceTV.setVisibility(View.GONE);
                ho.toyImageSmall.setVisibility(View.INVISIBLE);
                ho.add.setVisibility(View.VISIBLE);
            }else{
                ho.toyImageView.setVisibility(View.GONE);
                ho.toyNameTV.setVisibility(View.GONE);
                ho.toy_wiki_item_date_id.setVisibility(View.GONE);
                ho.toyPriceTV.setVisibility(View.GONE);
                ho.toyImageSmall.setVisibility(View.VISIBLE);
                ho.add.setVisibility(View.GONE);

                Glide.with(mContext)
                        .load(toyMtmBean.getCoverurl())
                        .placeholder(R.mipmap.load_image_icon)
                        .error(R.mipmap.error_image_icon)
                        .transform(glideAllRoundTransform)
                        .into(ho.toyImageSmall);
            }
        }
        // Listeners are set again on every bind because the view may be reused for another entry.
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks.
        paramView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onToyMtmListAdapterListener != null){
                    onToyMtmListAdapterListener.onItemClick(toyMtmBean);
                }
            }
        });
        paramView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(onToyMtmListAdapterListener != null){
                    onToyMtmListAdapterListener.onLongClick(position, toyMtmBean);
                }
                // Returning true consumes the long press, so no normal click is also delivered
                // when the finger lifts.
                return true;
            }
        });
    }
}
