/*
 * Binds the user's trade listings into myself_transaction_item_layout rows, in one of two modes
 * fixed at construction. With isDisable set, each row shows its disable date and a re-list button
 * that calls onPublish; otherwise the date is hidden and the button takes the listing down through
 * onDelist. Every row also shows the product image, the submit date, a marketplace label chosen by
 * targettype, and a checkbox whose state is kept in the TransactionBean. Button taps do nothing
 * until setTransactionAdapterListener has been called.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.TransactionBean;
import com.obvarix.app.model.entity.viewholder.MyselfTransactionListAdapterViewHolder;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.myself_transaction_item_layout)
public class MyselfTransactionListAdapter extends GT.Adapters.AnnotationAdapter<TransactionBean, MyselfTransactionListAdapterViewHolder> {
    /**
     * Chosen per adapter instance, not per item, so one list shows only disabled or only active
     * listings.
     */
    private boolean isDisable=false;
    /**
     * A shared format, precise to the second, for the launch and disable timestamps.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private OnTransactionAdapterListener transactionAdapterListener;

    public OnTransactionAdapterListener getTransactionAdapterListener() {
        return transactionAdapterListener;
    }

    public void setTransactionAdapterListener(OnTransactionAdapterListener transactionAdapterListener) {
        this.transactionAdapterListener = transactionAdapterListener;
    }

    public MyselfTransactionListAdapter(Context context, boolean isDisable) {
        super(context);
        this.isDisable = isDisable;
    }

    @Override
    protected MyselfTransactionListAdapterViewHolder onCreateViewHolder(View view) {
        return new MyselfTransactionListAdapterViewHolder(view);
    }

    @Override
    protected void initView(MyselfTransactionListAdapterViewHolder holder, View convertView, int position, TransactionBean item, Context context) {
        super.initView(holder, convertView, position, item, context);
        holder.transactionToyName.setText(item.getProduct_name());
        // Each branch sets the button's text, colour, background and click handler and the date
        // row's visibility, so a recycled row carries nothing over from the other mode.
        if(isDisable){
            // Disabled mode labels the button as re-list and reveals the disable date row.
            holder.toyDoBtn.setText("重新上架");
            holder.toyDoBtn.setTextColor(Color.parseColor("#010203"));
            holder.toyDoBtn.setBackground(context.getDrawable(R.drawable.start_verify_item_btn_bg));
            holder.textView45.setVisibility(View.VISIBLE);
            holder.transactionDisableDate.setVisibility(View.VISIBLE);
            holder.transactionDisableDate.setText(sdf.format(item.getDisabledate()));
            holder.toyDoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(transactionAdapterListener!=null){
                        transactionAdapterListener.onPublish(item);
                    }
                }
            });
        }else{
            // Active mode labels the button as take-down and hides the disable date row.
            holder.toyDoBtn.setText("下架");
            holder.toyDoBtn.setTextColor(Color.parseColor("#56ECE3"));
            holder.toyDoBtn.setBackground(context.getDrawable(R.drawable.start_verify_item_btn_disable_bg));
            holder.textView45.setVisibility(View.GONE);
            holder.transactionDisableDate.setVisibility(View.GONE);
            holder.toyDoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(transactionAdapterListener!=null) {
                        transactionAdapterListener.onDelist(item);
                    }
                }
            });
        }

        Glide.with(context).load(item.getImgurl())
                .placeholder(R.mipmap.load_image_icon)  // 占位图
                .error(R.mipmap.error_image_icon)
                .into(holder.transactionToyImage);
        holder.transactionSubmitDate.setText(sdf.format(item.getLaunchdate()));
        // Reset to visible first, because cases 0 and 4 hide the label and a recycled row would
        // otherwise stay hidden.
        holder.targetTV.setVisibility(View.VISIBLE);
        // targettype values 1 to 3 each get their own background and marketplace name, and 0 and 4
        // show no label; other values leave the label visible without setting its text or
        // background.
        switch (item.getTargettype()){
            case 0:
                holder.targetTV.setVisibility(View.GONE);
                break;
            case 1:
                holder.targetTV.setBackground(context.getDrawable(R.drawable.transaction_jd_bg));
                holder.targetTV.setText("京东");
                break;
            case 2:
                holder.targetTV.setBackground(context.getDrawable(R.drawable.transaction_tb_bg));
                holder.targetTV.setText("淘宝");
                break;
            case 3:
                holder.targetTV.setBackground(context.getDrawable(R.drawable.transaction_xy_bg));
                holder.targetTV.setText("咸鱼");
                break;
            case 4:
                holder.targetTV.setVisibility(View.GONE);
                break;
        }

        // detach the previous item's listener before restoring the checked state
        holder.transactionCheckBox.setOnCheckedChangeListener(null);
        // The checked state lives in the bean, so it is restored from the bean on every bind.
        if(item.isChecked()){
            holder.transactionCheckBox.setChecked(true);
        }else{
            holder.transactionCheckBox.setChecked(false);
        }

        // Writes each toggle back into this row's bean, which keeps the selection when the row
        // scrolls away and its view is reused.
        holder.transactionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    item.setChecked(true);
                }else{
                    item.setChecked(false);
                }
            }
        });

    }

    /**
     * onPublish fires only in disabled mode and onDelist only in active mode.
     */
    public interface OnTransactionAdapterListener{
        public void onPublish(TransactionBean bean);
        public void onDelist(TransactionBean bean);
    }
}
