/*
 * Lets the user tick any number of users from a list, each row showing a rounded avatar, a
 * nickname and a check mark. The checked state lives on each user bean. Toggling a row flips the
 * bean, rebinds just that row and then passes the changed bean to the listener. Tapping the avatar
 * opens that user's detail page instead.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.viewholder.SelectAtUserAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.CornerTransform;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_select_at_user)
public class SelectAtUserAdapter extends GT.Adapters.AnnotationAdapter<UserBean, SelectAtUserAdapterViewHolder> {

    private CornerTransform cornerTransform;
    private OnItemClickListener onItemClickListener;

    public SelectAtUserAdapter(Context context) {
        super(context);
        //选中图片的圆角化
        float radius333 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, context.getResources().getDisplayMetrics());
        // Converts 21 dp to pixels for the screen density (42 px at density 2) and builds one
        // corner transform that every avatar reuses.
        cornerTransform = new CornerTransform(context, radius333);
    }

    @Override
    protected SelectAtUserAdapterViewHolder onCreateViewHolder(View view) {
        return new SelectAtUserAdapterViewHolder(view);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void initView(SelectAtUserAdapterViewHolder holder, final View view, final int position, final UserBean userBean, Context context) {
        super.initView(holder, view, position, userBean, context);

        // No load is started when the avatar address is null or empty.
        if(!TextUtils.isEmpty(userBean.getAvatar())) {
            Glide.with(context)
                    .load(userBean.getAvatar())
                    .transform(cornerTransform)
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .into(holder.logo);
        }

        // The avatar has its own click listener, so a tap on it opens the profile rather than
        // toggling the check.
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtils.goUserDetails(SelectAtUserAdapter.this.getContext(), userBean.getNickname(), userBean.getId());
            }
        });

        holder.nickname.setText(userBean.getNickname());
        holder.check.setSelected(userBean.isChecked());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped first so that the rebind and the listener both see the new
                // state.
                userBean.setChecked(!userBean.isChecked());
                notifyItemChanged(position);
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(userBean);
                }
            }
        });

    }

    /**
     * Called after each toggle with the bean whose checked flag has just changed.
     */
    public interface OnItemClickListener{
        void onItemClick(UserBean userBean);
    }
}
