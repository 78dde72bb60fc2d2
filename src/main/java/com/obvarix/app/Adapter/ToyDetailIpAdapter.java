/*
 * Lists title and value pairs from ToyDetailFieldBean, splitting each value on commas into
 * separate tappable TextViews inside ipValueFlow. Row backgrounds alternate by position,
 * link-style pieces are underlined and coloured, and a long press copies one piece to the
 * clipboard. Tapping a piece or the row flips the bean's singleLine flag and rebinds everything,
 * so the rebuilt pieces pick up the new line mode.
 */
package com.obvarix.app.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.ToyDetailFieldBean;
import com.obvarix.app.model.entity.viewholder.ToyDetailIpAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_detail_ip_layout)
public class ToyDetailIpAdapter extends GT.Adapters.AnnotationAdapter<ToyDetailFieldBean, ToyDetailIpAdapterViewHolder> {
    private OnToyDetailIpAdapterListener listener;
    private float density = 1.0f;

    public ToyDetailIpAdapter(Context context) {
        super(context);
        // Read once from the system display metrics and used to turn the 8 dp vertical padding
        // into pixels.
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected ToyDetailIpAdapterViewHolder onCreateViewHolder(View view) {
        return new ToyDetailIpAdapterViewHolder(view);
    }

    public void setListener(OnToyDetailIpAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView(final ToyDetailIpAdapterViewHolder viewHolder, View itemView, int listPosition, final ToyDetailFieldBean value, final Context context) {
        super.initView(viewHolder, itemView, listPosition, value, context);
        viewHolder.ipTitle.setText(value.getTitle());
        viewHolder.ipValue.setText(value.getValue());
        // Even positions get the first colour and odd ones the second, giving stripes that start
        // from position 0.
        if(listPosition % 2 == 0){
            itemView.setBackgroundColor(Color.parseColor("#0c1c24"));
        }else {
            itemView.setBackgroundColor(Color.parseColor("#010203"));
        }
        // Clears the pieces from an earlier bind, since this method recreates them every time the
        // row is bound.
        viewHolder.ipValueFlow.removeAllViews();
        // Example: 'a,b,c' makes three pieces, and a value with no comma makes one. getValue must
        // be non-null or split throws.
        String [] strs = value.getValue().split(",");
        for (final String str : strs) {
            final TextView textView = new TextView(context);
            // A piece is styled as a link when the bean says so or the title equals this fixed
            // literal. Its paint flags start from ipValue's, with underline added or removed.
            if(value.isLink() || value.getTitle().equals("产品链接")){
                textView.setPaintFlags(viewHolder.ipValue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                textView.setTextColor(0xff57e6de);
            }else {
                textView.setPaintFlags(viewHolder.ipValue.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                textView.setTextColor(0xffb3bec6);
            }
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("label",str));
                    GT.toast("已复制到剪贴板");
                    // Returns true, so the long press is consumed and no click follows on
                    // release.
                    return true;
                }
            });
            textView.setText(str);
            textView.setSingleLine(value.isSingleLine());
            // Top and bottom padding scale with density, e.g. 16 px at density 2.0, while the
            // right padding is a raw 5 px.
            textView.setPadding(0,(int)(8 * density),5,(int)(8 * density));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flip and rebind happen only when a listener is set; the row's own click
                    // below flips regardless.
                    if(listener != null){
                        listener.onItemClick(value, textView.getText().toString(), listPosition);
                        if(value.isSingleLine()){
                            value.setSingleLine(false);
                        }else {
                            value.setSingleLine(true);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            viewHolder.ipValueFlow.addView(textView);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(value.isSingleLine()){
                    value.setSingleLine(false);
                }else {
                    value.setSingleLine(true);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnToyDetailIpAdapterListener{
        void onItemClick(ToyDetailFieldBean item, String value,int postion);
    }
}
