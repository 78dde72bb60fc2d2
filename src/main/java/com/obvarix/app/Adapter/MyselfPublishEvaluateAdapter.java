/*
 * Lists the user's published product evaluations through the GT annotation adapter, which inflates
 * the layout named in the annotation and calls initView for each row with its
 * ProductEvaluateRecordBean. initView fills avatar, nickname, date, star score and text, nests a
 * horizontal DetailEvaluateImgListAdapter for the images, and forwards taps to the
 * OnEvaluateClickListener given to the constructor.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.ProductEvaluateRecordBean;
import com.obvarix.app.model.entity.viewholder.DetailEvaluateListAdapterViewHolder;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_myself_publish_evaluate)
public class MyselfPublishEvaluateAdapter extends GT.Adapters.AnnotationAdapter<ProductEvaluateRecordBean, DetailEvaluateListAdapterViewHolder> {

    public interface OnEvaluateClickListener {
        void onItemClick(int position, ProductEvaluateRecordBean recordBean);
    }

    private OnEvaluateClickListener listener;

    public MyselfPublishEvaluateAdapter(Context context, OnEvaluateClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected DetailEvaluateListAdapterViewHolder onCreateViewHolder(View view) {
        return new DetailEvaluateListAdapterViewHolder(view);
    }

    /**
     * Row taps and taps on the next-image control both report the same position and record; the
     * listener may be null, so each tap checks before calling it.
     */
    @Override
    protected void initView(DetailEvaluateListAdapterViewHolder holder, View view, int position, ProductEvaluateRecordBean data, Context context) {
        super.initView(holder, view, position, data, context);
        ProductEvaluateRecordBean evaluateRecordBean = data;
        Glide.with(context)
                .load(evaluateRecordBean.getAccount().getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .into(holder.evaluateUserAvatar);
        holder.evaluateContent.setText(evaluateRecordBean.getContent());
        holder.evaluateUserName.setText(evaluateRecordBean.getAccount().getNickname());
        // Dates print to the day only, and the date shown is the account's createdate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        holder.evaluateDate.setText(sdf.format(evaluateRecordBean.getAccount().getCreatedate()));
        holder.ratingBar.setRating(evaluateRecordBean.getScore());
        // More than four images shows the next control, e.g. 5 images shows it while exactly 4
        // hides it; getImgs must be non-null here.
        if (evaluateRecordBean.getImgs().size() > 4) {
            holder.evaluateImgNext.setVisibility(View.VISIBLE);
            holder.evaluateImgNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, evaluateRecordBean);
                    }
                }
            });
        } else {
            holder.evaluateImgNext.setVisibility(View.GONE);
        }
        // A new image adapter is created on every bind and attached to imgListRV with a horizontal
        // layout manager, replacing the one a recycled holder had.
        new DetailEvaluateImgListAdapter(context, evaluateRecordBean.getImgs()).setLinearLayoutManager_H(holder.imgListRV);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, evaluateRecordBean);
                }
            }
        });
    }
}
