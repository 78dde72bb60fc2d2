/*
 * Shows each UserBean as a rounded avatar, using the GT annotation adapter, which inflates
 * item_toy_favorite and calls onCreateViewHolder and then initView for every row. Tapping the
 * avatar opens that user's details, and tapping elsewhere on the row goes to the optional
 * OnItemClickListener with the position and the user.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.viewholder.ToyFavoriteLogoAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.CornerTransform;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_toy_favorite)
public class ToyFavoriteLogoAdapter extends GT.Adapters.AnnotationAdapter<UserBean,
        ToyFavoriteLogoAdapterViewHolder> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private CornerTransform cornerTransform;

    public ToyFavoriteLogoAdapter(Context context, List<UserBean> beanList) {
        super(context, beanList);
        // 20 dp radius scaled by the system density, which is 40 px at density 2.0; one transform
        // is shared by every avatar load.
        cornerTransform = new CornerTransform(context, 20 * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected ToyFavoriteLogoAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ToyFavoriteLogoAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(ToyFavoriteLogoAdapterViewHolder holder, View itemView, final int position, final UserBean userBean, Context context) {
        // The base adapter's binding runs before the avatar load and the listeners are set here.
        super.initView(holder, itemView, position, userBean, context);
        Glide.with(context).load(userBean.getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.logo);
        // An avatar tap opens the details screen directly from the user's nickname and id and
        // bypasses onItemClickListener; because the avatar is a clickable child, it takes the tap
        // itself and the row listener does not also fire.
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtils.goUserDetails(getContext(), userBean.getNickname(), userBean.getId());
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the row does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, userBean);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, UserBean userBean);
    }

}
