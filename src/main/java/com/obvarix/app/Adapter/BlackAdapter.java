/*
 * Lists UserBean entries with a round avatar, a nickname and a remove button. Tapping the avatar
 * opens that user's details through ActionUtils. The remove button hands the row position and bean
 * to an OnBlackItemRemoveListener, and the adapter itself leaves its data unchanged.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.viewholder.BlackAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_black)
public class BlackAdapter extends GT.Adapters.AnnotationAdapter<UserBean, BlackAdapterViewHolder> {
    public OnBlackItemRemoveListener getOnBlackItemRemoveListener() {
        return onBlackItemRemoveListener;
    }

    public void setOnBlackItemRemoveListener(OnBlackItemRemoveListener onBlackItemRemoveListener) {
        this.onBlackItemRemoveListener = onBlackItemRemoveListener;
    }

    public BlackAdapter(Context context) {
        super(context);

    }

    private OnBlackItemRemoveListener onBlackItemRemoveListener;

    public interface OnBlackItemRemoveListener {
        /**
         * position is the one from this row's last bind, so it matches the current list only if
         * rows were rebound after earlier removals.
         */
        void onRemove(int position, UserBean userBean);
    }

    @Override
    protected BlackAdapterViewHolder onCreateViewHolder(View itemView) {
        return new BlackAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(BlackAdapterViewHolder holder, View itemView, int position, UserBean userBean, Context context) {
        super.initView(holder, itemView, position, userBean, context);
        // centerCrop fills the target first, then circleCrop cuts the result to a circle.
        Glide.with(context)
                .load(userBean.getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .circleCrop()
                .into(holder.logo);
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter's context rather than this bind's context parameter, and passes
                // this row's nickname and id.
                ActionUtils.goUserDetails(getContext(), userBean.getNickname(), userBean.getId());
            }
        });

        // Concatenating with an empty string turns the value into text, so a null nickname shows
        // as the word null.
        holder.nickname.setText("" + userBean.getNickname());
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the remove button does nothing.
                if (onBlackItemRemoveListener != null) {
                    onBlackItemRemoveListener.onRemove(position, userBean);
                }
            }
        });
    }
}
