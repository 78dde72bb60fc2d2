/*
 * Shows each UserBean as an item_selected_user row whose avatar is loaded through Glide and
 * cropped to a circle, with placeholder and error images.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.viewholder.SelectedUserAdapterViewHolder;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_selected_user)
public class SelectedUserAdapter extends GT.Adapters.AnnotationAdapter<UserBean, SelectedUserAdapterViewHolder> {

    public SelectedUserAdapter(Context context, List<UserBean> beanList) {
        super(context, beanList);
    }

    @Override
    protected SelectedUserAdapterViewHolder onCreateViewHolder(View itemView) {
        return new SelectedUserAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(SelectedUserAdapterViewHolder holder, View rootView, int position, UserBean userBean, Context context) {
        super.initView(holder, rootView, position, userBean, context);
        // With a null or empty avatar no request is made and the image view is not touched, so it
        // keeps whatever drawable it last held.
        if (!TextUtils.isEmpty(userBean.getAvatar())) {
            Glide.with(context).load(userBean.getAvatar())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .circleCrop()
                    .into(holder.image);
        }
    }
}
