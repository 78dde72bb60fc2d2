/*
 * Binds each product review record to a row with the author's avatar and name, content, date, like
 * and reply counts, star rating, like state and a nested horizontal image strip. Taps on the row,
 * report, reply and like areas go to the listener given at construction, with the row position and
 * record. Tapping the avatar instead opens the author's user page through ActionUtils. The nested
 * strip shows at most four images. When a review has more, an extra control appears that reuses
 * onItemClick.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.ProductEvaluateRecordBean;
import com.obvarix.app.model.entity.viewholder.DetailEvaluateListAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;

import java.text.SimpleDateFormat;
import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.evaluate_item_1_layout)
public class DetailEvaluateListAdapter extends GT.Adapters.AnnotationAdapter<ProductEvaluateRecordBean, DetailEvaluateListAdapterViewHolder> {

    /**
     * Receives row interactions; each method gets the bind-time position and the record.
     */
    public interface OnEvaluateClickListener {
        void onItemClick(int position,ProductEvaluateRecordBean data);

        void onItemReportClick(int position,ProductEvaluateRecordBean data);
        void onItemLikeClick(int position,ProductEvaluateRecordBean data);
        void onItemReplyClick(int position,ProductEvaluateRecordBean data);
    }

    /**
     * May be null; every click handler checks it before calling.
     */
    private OnEvaluateClickListener listener;

    public DetailEvaluateListAdapter(Context context, List<ProductEvaluateRecordBean> list, OnEvaluateClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected DetailEvaluateListAdapterViewHolder onCreateViewHolder(View itemView) {
        return new DetailEvaluateListAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(DetailEvaluateListAdapterViewHolder holder, View itemView, int position, ProductEvaluateRecordBean beans, Context context) {
        super.initView(holder, itemView, position, beans, context);

        Glide.with(context)
                .load(beans.getAccount().getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .into(holder.evaluateUserAvatar);
        holder.evaluateUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the author's nickname and id; the avatar tap does not go through the
                // listener.
                ActionUtils.goUserDetails(getContext(),beans.getAccount().getNickname(),beans.getAccount().getId());
            }
        });
        holder.evaluateContent.setText(beans.getContent());
        holder.evaluateUserName.setText(beans.getAccount().getNickname());

        // Date only, formatted in the device's default locale and time zone.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        holder.evaluateDate.setText(simpleDateFormat.format(beans.getCreatedate()));
        holder.likeCount.setText(String.valueOf(beans.getLikecount()));
        holder.replayMessageCount.setText(String.valueOf(beans.getReplycount()));

        // The star rating comes straight from the review's score.
        holder.ratingBar.setRating(beans.getScore());
        // The strip shows four images at most, so the extra control appears only for five or more;
        // with exactly four it stays hidden.
        if(beans.getImgs().size()>4){
            holder.evaluateImgNext.setVisibility(View.VISIBLE);
            holder.evaluateImgNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position,beans);
                    }
                }
            });
        }else{
            // Set explicitly because a reused holder may still be visible from an earlier row with
            // more images.
            holder.evaluateImgNext.setVisibility(View.GONE);
        }

        // A fresh nested adapter is built on every bind and attached to holder.imgListRV through
        // setLinearLayoutManager_H. It receives the full image list so its viewer can page through
        // all of them.
        DetailEvaluateImgListAdapter adapter=new DetailEvaluateImgListAdapter(context,beans.getImgs());
        adapter.setLinearLayoutManager_H(holder.imgListRV);

        // Both branches set an icon, so a reused row never keeps the previous review's like state.
        if(beans.isLiked()){
            holder.likeIcon.setImageResource(R.drawable.detail_evaluate_list_like_icon_full);
        }else{
            holder.likeIcon.setImageResource(R.drawable.detail_evaluate_list_like_icon);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position,beans);
                }
            }
        });
        holder.reportLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemReportClick(position,beans);
                }
            }
        });
        holder.replyLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemReplyClick(position,beans);
                }
            }
        });
        holder.likeLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemLikeClick(position,beans);
                }
            }
        });
    }
}
