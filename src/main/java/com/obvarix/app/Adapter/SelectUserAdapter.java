/*
 * Single-choice user list, each row showing a rounded avatar, a nickname and a check mark. The
 * pick is stored as a row position, which is -1 until the first tap. A tap stores the position and
 * redraws the whole list so that only that row shows the check. getSelected returns the position
 * for the caller to look up the user, and tapping the avatar opens the user's details instead of
 * selecting.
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
import com.obvarix.app.model.entity.viewholder.SelectUserAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.CornerTransform;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_select_user)
public class SelectUserAdapter extends GT.Adapters.AnnotationAdapter<UserBean, SelectUserAdapterViewHolder> {

    /**
     * A position rather than a bean, so if the list is replaced the index refers to whichever user
     * now sits there.
     */
    private int selected = -1;
    private CornerTransform cornerTransform;

    public SelectUserAdapter(Context context) {
        super(context);
        //选中图片的圆角化
        float radius333 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, context.getResources().getDisplayMetrics());
        // 21 dp in pixels for the display (63 px at density 3), shared by every avatar.
        cornerTransform = new CornerTransform(context, radius333);
    }

    @Override
    protected SelectUserAdapterViewHolder onCreateViewHolder(View view) {
        return new SelectUserAdapterViewHolder(view);
    }

    public int getSelected() {
        return selected;
    }

    @Override
    protected void initView(SelectUserAdapterViewHolder holder, final View view, final int position, final UserBean userBean, Context context) {
        super.initView(holder, view, position, userBean, context);

        if(!TextUtils.isEmpty(userBean.getAvatar())) {
            Glide.with(context)
                    .load(userBean.getAvatar())
                    .transform(cornerTransform)
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .into(holder.logo);
        }

        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtils.goUserDetails(SelectUserAdapter.this.getContext(), userBean.getNickname(), userBean.getId());
            }
        });

        holder.nickname.setText(userBean.getNickname());
        // Compared on each bind, so a recycled row drops a check it showed for another position.
        holder.check.setSelected(selected == position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full redraw clears the check on the previously picked row, whose position is
                // not kept separately.
                selected = position;
                SelectUserAdapter.this.notifyDataSetChanged();
            }
        });

    }
}
