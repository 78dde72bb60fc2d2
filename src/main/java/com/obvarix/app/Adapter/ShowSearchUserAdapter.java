/*
 * Shows UserBean search results as item_show_search_user rows, each with avatar, nickname, fan
 * count, a role label and a follow button. Tapping the avatar opens that user's details. Tapping
 * the button flips the bean's follow flag, tells the optional listener, and restyles the button at
 * once; sending the change to a server is left to the listener.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.viewholder.ShowSearchUserAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_show_search_user)
public class ShowSearchUserAdapter extends GT.Adapters.AnnotationAdapter<UserBean, ShowSearchUserAdapterViewHolder> {
    private OnShowSearchUserAdapterListener onShowSearchUserAdapterListener;
    /**
     * Kept from the constructor; inside initView the context parameter hides this field, so that
     * method uses the parameter.
     */
    private Context context;

    public ShowSearchUserAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected ShowSearchUserAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ShowSearchUserAdapterViewHolder(itemView);
    }

    public void setOnShowSearchUserAdapterListener(OnShowSearchUserAdapterListener onShowSearchUserAdapterListener) {
        this.onShowSearchUserAdapterListener = onShowSearchUserAdapterListener;
    }

    @Override
    protected void initView(ShowSearchUserAdapterViewHolder holder, View rootView, int position, UserBean userBean, Context context) {
        super.initView(holder, rootView, position, userBean, context);
        // The avatar is loaded without an empty check and without circle cropping.
        Glide.with(context).load(userBean.getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon).into(holder.userAvtarImg);
        holder.userAvtarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtils.goUserDetails(getContext(), userBean.getNickname(), userBean.getId());
            }
        });
        holder.userName.setText(userBean.getNickname());
        // String.valueOf is needed because TextView.setText with an int treats the number as a
        // string resource id.
        holder.fansCount.setText(String.valueOf(userBean.getFanscount()));
        // Role codes 1 to 5 each map to a fixed label; any other value, such as 0, shows the
        // unverified label.
        switch (userBean.getBusinessrole()) {
            case 1:
                holder.role.setText("玩家用户");
                break;
            case 2:
                holder.role.setText("品牌");
                break;
            case 3:
                holder.role.setText("个人作者");
                break;
            case 4:
                holder.role.setText("代理");
                break;
            case 5:
                holder.role.setText("观察员");
                break;
            default:
                holder.role.setText("未认证");
                break;
        }
        // The button's starting look and text come only from isIsfollow, and both branches set
        // them so recycled rows are reset.
        if (userBean.isIsfollow()) {
            holder.cancelFollowedBtn.setBackground(context.getDrawable(R.drawable.followed_user_btn));
            holder.cancelFollowedBtn.setText("已关注");
        } else {
            holder.cancelFollowedBtn.setBackground(context.getDrawable(R.drawable.no_followed_user_btn));
            holder.cancelFollowedBtn.setText("关注");
        }
        // The bean is flipped before the listener is called, so the listener sees the new state.
        // For example, a followed user becomes isfollow false and then onCancelFollowedUser runs.
        // The button is restyled even when no listener is set.
        holder.cancelFollowedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean.isIsfollow()) {
                    userBean.setIsfollow(false);
                    if (onShowSearchUserAdapterListener != null) {
                        onShowSearchUserAdapterListener.onCancelFollowedUser(userBean);
                    }
                    holder.cancelFollowedBtn.setText("关注");
                    holder.cancelFollowedBtn.setBackground(context.getDrawable(R.drawable.no_followed_user_btn));

                } else {
                    userBean.setIsfollow(true);
                    if (onShowSearchUserAdapterListener != null) {
                        onShowSearchUserAdapterListener.onFallowedUser(userBean);
                    }
                    holder.cancelFollowedBtn.setText("已关注");
                    holder.cancelFollowedBtn.setBackground(context.getDrawable(R.drawable.followed_user_btn));
                }
            }
        });
    }

    /**
     * onCancelFollowedUser fires when going from followed to not followed, and onFallowedUser
     * fires the other way. Each receives the bean after its flag has changed.
     */
    public interface OnShowSearchUserAdapterListener {
        void onCancelFollowedUser(UserBean userBean);

        void onFallowedUser(UserBean userBean);
    }
}
