/*
 * Binds LaunchVerifyBean records to rows that show a form-type badge, the submitter's avatar, the
 * product name, a person line, the creation date and the review state. The isMyself flag, fixed at
 * construction, switches the person line between the approver and the submitting account and
 * changes the action button text. Row taps pass the item to OnLaunchVerifyListener when one is
 * set.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.LaunchVerifyBean;
import com.obvarix.app.model.entity.viewholder.LaunchVerifyListAdapterViewHolder;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.launch_verify_item_layout)
public class LaunchVerifyListAdapter extends GT.Adapters.AnnotationAdapter<LaunchVerifyBean, LaunchVerifyListAdapterViewHolder> {

    /**
     * Shared formatter for both createdate and updatedate, precise to the second.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private boolean isMyself;

    private OnLaunchVerifyListener onLaunchVerifyListener;

    public OnLaunchVerifyListener getOnLaunchVerifyListener() {
        return onLaunchVerifyListener;
    }

    public void setOnLaunchVerifyListener(OnLaunchVerifyListener onLaunchVerifyListener) {
        this.onLaunchVerifyListener = onLaunchVerifyListener;
    }

    public LaunchVerifyListAdapter(@NonNull Context context, boolean isMyself) {
        super(context);
        this.isMyself = isMyself;
    }

    @Override
    protected LaunchVerifyListAdapterViewHolder onCreateViewHolder(View itemView) {
        return new LaunchVerifyListAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(@NonNull LaunchVerifyListAdapterViewHolder holder, View itemView, int position, LaunchVerifyBean item, Context context) {
        super.initView(holder, itemView, position, item, context);
        // Formtype picks the badge: 0 is "新增" (add), 1 is "纠错" (correction) and 2 is "进度"
        // (progress), each with its own background and text color. Any other value sets nothing on
        // the badge.
        if (item.getFormtype() == 0) {
            holder.verifyContentTV.setBackgroundResource(R.drawable.verify_bg_1);
            holder.verifyContentTV.setTextColor(Color.parseColor("#ff56ece3"));
            holder.verifyContentTV.setText("新增");
        } else if (item.getFormtype() == 1) {
            holder.verifyContentTV.setBackgroundResource(R.drawable.verify_bg_2);
            holder.verifyContentTV.setTextColor(Color.parseColor("#ff9bf066"));
            holder.verifyContentTV.setText("纠错");
        } else if (item.getFormtype() == 2) {
            holder.verifyContentTV.setBackgroundResource(R.drawable.verify_bg_3);
            holder.verifyContentTV.setTextColor(Color.parseColor("#ff9c88ff"));
            holder.verifyContentTV.setText("进度");
        }
        Glide.with(context)
                .load(item.getAccount().getAvatar())
                // 占位
                .placeholder(R.mipmap.load_image_icon)
                // 加载失败显示的图片
                .error(R.mipmap.error_image_icon)
                .into(holder.verifyUserAvatar);
        holder.name.setText(item.getProductname());
        // With isMyself the line names the approver and is hidden while no approver is set;
        // otherwise it names the submitting account.
        if (isMyself) {
            if (item.getApprover() == null) {
                holder.userName.setVisibility(View.GONE);
            } else {
                holder.userName.setVisibility(View.VISIBLE);
                holder.userName.setText("审核人：" + item.getApprover().getNickname());
            }
        } else {
            holder.userName.setVisibility(View.VISIBLE);
            holder.userName.setText("发起人：" + item.getAccount().getNickname());
        }
        holder.verifyDate.setText(sdf.format(item.getCreatedate()));
        // State 2 hides the result row and shows the button, labelled "查看" (view) when isMyself
        // and "开始评审" (start review) otherwise. State 4 shows "已拒绝" (rejected), and every other
        // state shows "已通过" (approved), each in its own color.
        if (item.getState() == 2) {
            holder.layer.setVisibility(View.GONE);
            holder.button.setVisibility(View.VISIBLE);
            if (isMyself) {
                holder.button.setText("查看");
            } else {
                holder.button.setText("开始评审");
            }
        } else if (item.getState() == 4) {
            holder.layer.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.GONE);
            holder.verifyStateTV.setText("已拒绝");
            holder.verifyStateTV.setTextColor(Color.parseColor("#56ECE3"));
        } else {
            holder.layer.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.GONE);
            holder.verifyStateTV.setText("已通过");
            holder.verifyStateTV.setTextColor(Color.parseColor("#6F5CF8"));
        }
        holder.verifyStateDateTV.setText(sdf.format(item.getUpdatedate()));
        // The listener is read at tap time, so one set after binding still takes effect.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLaunchVerifyListener != null) {
                    onLaunchVerifyListener.onItemClick(item);
                }
            }
        });
    }

    public interface OnLaunchVerifyListener {

        void onItemClick(LaunchVerifyBean bean);

    }
}
