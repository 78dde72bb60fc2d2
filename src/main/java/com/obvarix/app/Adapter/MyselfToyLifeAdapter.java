/*
 * Binds favorited toy-life entries into item_toy_life rows from each favorite's JSON content
 * object. Each row shows a rounded cover, a name coloured by whether needtop is set, the creation
 * date and, when present, the latest update date. It also shows a show count next to a filled like
 * icon. Row clicks pass the position and the content JSON to the OnItemClickListener declared
 * here, which the show favorites adapter also uses.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.FavoriteBean;
import com.obvarix.app.model.entity.viewholder.ToyLifeAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_toy_life)
public class MyselfToyLifeAdapter extends GT.Adapters.AnnotationAdapter<FavoriteBean, ToyLifeAdapterViewHolder> {
    /**
     * Date-only format used for both createdate and newinfodate.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private CornerTransform cornerTransform;
    private OnItemClickListener onItemClickListener;
    public MyselfToyLifeAdapter(Context context) {
        super(context);
        // The corner radius is 4dp converted to pixels with the system density, e.g. density 2.5
        // gives 10px.
        DisplayMetrics mertrix = Resources.getSystem().getDisplayMetrics();
        cornerTransform = new CornerTransform(context, mertrix.density * 4);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected ToyLifeAdapterViewHolder onCreateViewHolder(View view) {
        return new ToyLifeAdapterViewHolder(view);
    }

    @Override
    protected void initView(ToyLifeAdapterViewHolder holder, View itemView, int position, FavoriteBean favorite, Context context) {
        super.initView(holder, itemView, position, favorite, context);
        Glide.with(context).load(favorite.getContentObject().getString("avatar"))
                .placeholder(R.mipmap.load_image_icon)  // 占位图
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.logo);
        holder.name.setText(favorite.getContentObject().getString("name"));
        // Any non-empty needtop value gets the highlight colour; null or empty falls back to light
        // grey.
        if(favorite.getContentObject().getString("needtop")!=null && !favorite.getContentObject().getString("needtop").isEmpty()){
            holder.name.setTextColor(android.graphics.Color.parseColor("#FF56ECE3"));
        }else{
            holder.name.setTextColor(android.graphics.Color.parseColor("#FFDDDDDD"));
        }

        holder.createDate.setText(sdf.format(favorite.getContentObject().getDate("createdate")));
        // Without newinfodate the whole update-date layer is hidden; otherwise it is shown again,
        // because holders are reused.
        if(favorite.getContentObject().getDate("newinfodate")==null){
            holder.updateDateLayer.setVisibility(View.GONE);
        }else{
            holder.updateDateLayer.setVisibility(View.VISIBLE);
            holder.updateDate.setText(sdf.format(favorite.getContentObject().getDate("newinfodate")));
        }
        holder.goodCount.setText(""+favorite.getContentObject().getString("showcount"));
        holder.good.setImageResource(R.mipmap.life_icon_good_full);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(position,favorite.getContentObject());
                }
            }
        });
        // INVISIBLE rather than GONE hides the menu but keeps its space in the layout.
        holder.more.setVisibility(View.INVISIBLE);
    }
    /**
     * Implemented by callers of both favorites adapters; entity is the item's content JSON, not
     * the FavoriteBean.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position, JSONObject entity);
    }
}
