/*
 * Lists followed companies with a rounded logo, a name and a pair of follow and unfollow buttons,
 * only one of which is visible per row. Either button flips the bean's followed flag, rebinds the
 * whole list so the visible button swaps, and then tells an optional listener which company
 * changed. The adapter only changes the local flag; any further effect of following or unfollowing
 * is left to the listener.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.MyselfFollowedCompanyBean;
import com.obvarix.app.model.entity.viewholder.FollowedCompanyAdapterViewHolder;
import com.obvarix.app.utils.GlideAllRoundTransform;

@GT.Annotations.GT_AnnotationAdapter(value = R.layout.myself_followed_company_item_layout)
public class FollowedCompanyAdapter extends GT.Adapters.AnnotationAdapter<MyselfFollowedCompanyBean, FollowedCompanyAdapterViewHolder> {

    /**
     * Built once with the no-argument constructor and shared by every logo load.
     */
    private GlideAllRoundTransform roundTransform;
    private Context context;
    private OnFollowedCompanyListener onFollowedCompanyListener;

    public FollowedCompanyAdapter(Context context) {
        super(context);
        this.context = context;
        roundTransform = new GlideAllRoundTransform();

    }

    @Override
    protected FollowedCompanyAdapterViewHolder onCreateViewHolder(View itemView) {
        return new FollowedCompanyAdapterViewHolder(itemView);
    }

    /**
     * Checked at click time, so it can be set after rows are bound; while it is null, taps still
     * flip the flag and refresh the list.
     */
    public void setOnFollowedCompanyListener(OnFollowedCompanyListener onFollowedCompanyListener) {
        this.onFollowedCompanyListener = onFollowedCompanyListener;
    }

    @Override
    protected void initView(FollowedCompanyAdapterViewHolder holder, View itemView, int position, MyselfFollowedCompanyBean myselfFollowedCompanyBean, Context mContext) {
        super.initView(holder, itemView, position, myselfFollowedCompanyBean, mContext);
        Glide.with(mContext).load( myselfFollowedCompanyBean.getLogo())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(roundTransform)
                .into(holder.followedCompanyImg);
        holder.companyTitleTV.setText(myselfFollowedCompanyBean.getName());

        holder.cancelFollowedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag changes before the listener runs, so the listener sees the bean's new
                // state; the full refresh rebinds every row, not just this one.
                myselfFollowedCompanyBean.setFollowed(false);
                notifyDataSetChanged();
                if (onFollowedCompanyListener != null) {
                    onFollowedCompanyListener.onCancelFollowCompany(myselfFollowedCompanyBean);
                }
            }
        });

        holder.followedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myselfFollowedCompanyBean.setFollowed(true);
                notifyDataSetChanged();

                if (onFollowedCompanyListener != null) {
                    onFollowedCompanyListener.onFollowedCompany(myselfFollowedCompanyBean);
                }
            }
        });

        // Visibility is chosen from the flag as it stands at bind time. For example, an unfollowed
        // bean shows only followedBtn; tapping it sets the flag to true, and the next bind shows
        // only cancelFollowedBtn.
        if (myselfFollowedCompanyBean.isFollowed()) {
            holder.cancelFollowedBtn.setVisibility(View.VISIBLE);
            holder.followedBtn.setVisibility(View.GONE);
        } else {
            holder.cancelFollowedBtn.setVisibility(View.GONE);
            holder.followedBtn.setVisibility(View.VISIBLE);
        }
    }

    public interface OnFollowedCompanyListener {
        public void onCancelFollowCompany(MyselfFollowedCompanyBean item);
        public void onFollowedCompany(MyselfFollowedCompanyBean item);
    }
}
