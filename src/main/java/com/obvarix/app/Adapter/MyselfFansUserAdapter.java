/*
 * Binds follower users into a list. Each row loads the user's avatar with Glide and shows the
 * nickname, and a tap on the avatar opens that user's details through ActionUtils using the
 * nickname and id.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.viewholder.MyselfFansUserAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;

@GT.Annotations.GT_AnnotationAdapter(value = R.layout.myself_fans_user_item_layout)
public class MyselfFansUserAdapter extends GT.Adapters.AnnotationAdapter<UserBean, MyselfFansUserAdapterViewHolder> {
    private Context context;

    public MyselfFansUserAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;
    }

    @Override
    protected MyselfFansUserAdapterViewHolder onCreateViewHolder(View itemView) {
        return new MyselfFansUserAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(MyselfFansUserAdapterViewHolder holder, View v, int position, UserBean userBean, Context context) {
        super.initView(holder, v, position, userBean, context);

        // The avatar is loaded without cropping or a transform; a placeholder shows while it loads
        // and an error image if the load fails.
        Glide.with(context)
                .load(userBean.getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .into(holder.userAvtarImg);

        // Only the avatar is clickable here. It uses the adapter's context and passes the bound
        // user's nickname and id.
        holder.userAvtarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtils.goUserDetails(getContext(), userBean.getNickname(),
                        userBean.getId());
            }
        });

        holder.userName.setText(userBean.getNickname());
    }
}
