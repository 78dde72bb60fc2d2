/*
 * Binds followed users into a list with an avatar, a nickname and a toggle button. The button
 * shows "已关注" or "关注" with a matching background, chosen from the user bean's followed flag. A tap
 * flips that flag on the bean itself, tells an optional OnFollowedUserAdapterListener and repaints
 * the button. Because the bean holds the state, a later rebinding of the row shows the toggled
 * state.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.viewholder.MyselfFollowedUserAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;

@GT.Annotations.GT_AnnotationAdapter(value = R.layout.myself_followed_user_item_layout)
public class MyselfFollowedUserAdapter extends GT.Adapters.AnnotationAdapter<UserBean, MyselfFollowedUserAdapterViewHolder> {
    private Context context;

    /**
     * Optional; when it is null, taps still toggle the bean and the button, but no one is told.
     */
    private OnFollowedUserAdapterListener onFollowedUserAdapterListener;

    public MyselfFollowedUserAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;
    }

    @Override
    protected MyselfFollowedUserAdapterViewHolder onCreateViewHolder(View itemView) {
        return new MyselfFollowedUserAdapterViewHolder(itemView);
    }

    /**
     * Can be set before or after rows are bound, since click handlers read the field at tap time.
     */
    public void setOnFollowedUserAdapterListener(OnFollowedUserAdapterListener onFollowedUserAdapterListener) {
        this.onFollowedUserAdapterListener = onFollowedUserAdapterListener;
    }

    @Override
    protected void initView(MyselfFollowedUserAdapterViewHolder holder, View v, int position, UserBean userBean, Context context) {
        super.initView(holder, v, position, userBean, context);

        // A placeholder shows while the avatar loads and an error image if the load fails.
        Glide.with(context)
                .load(userBean.getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .into(holder.userAvtarImg);

        // An avatar tap opens the user's details with the bound nickname and id.
        holder.userAvtarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtils.goUserDetails(getContext(), userBean.getNickname(),
                        userBean.getId());
            }
        });

        holder.userName.setText(userBean.getNickname());

        // Binding sets the button text and background from the flag. The click handler below
        // updates both again when the flag changes.
        if (userBean.isFallowed()) {
            holder.cancelFollowedBtn.setText("已关注");
            holder.cancelFollowedBtn.setBackground(context.getDrawable(R.drawable.followed_user_btn));
        } else {
            holder.cancelFollowedBtn.setText("关注");
            holder.cancelFollowedBtn.setBackground(context.getDrawable(R.drawable.no_followed_user_btn));
        }

        // The flag is flipped before the listener runs, so the listener sees the new state. The
        // button is repainted after the listener returns, whatever the listener does. For example,
        // a followed user is set to not followed, then onCancelFollowedUser runs, then the button
        // shows "关注" with the not-followed background.
        holder.cancelFollowedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean.isFallowed()) {
                    userBean.setFallowed(false);
                    if (null != onFollowedUserAdapterListener) {
                        onFollowedUserAdapterListener.onCancelFollowedUser(userBean);
                    }
                    holder.cancelFollowedBtn.setText("关注");
                    holder.cancelFollowedBtn.setBackground(context.getDrawable(R.drawable.no_followed_user_btn));
                } else {
                    userBean.setFallowed(true);
                    if (null != onFollowedUserAdapterListener) {
                        onFollowedUserAdapterListener.onFallowedUser(userBean);
                    }
                    holder.cancelFollowedBtn.setText("已关注");
                    holder.cancelFollowedBtn.setBackground(context.getDrawable(R.drawable.followed_user_btn));
                }
            }
        });
    }

    /**
     * Reports a user's follow state change after the bean's flag has been updated.
     */
    public interface OnFollowedUserAdapterListener {

        /**
         * Called when a tap changes a user from followed to not followed.
         */
        void onCancelFollowedUser(UserBean userBean);

        /**
         * Called when a tap changes a user from not followed to followed.
         */
        void onFallowedUser(UserBean userBean);
    }
}
