/*
 * A three-option filter popup built entirely in the constructor, with the same structure as the
 * part picker. It inflates its own layout into a dimmed, full-width, wrap-content window. The
 * three rows share one pattern: highlight the tapped row, hide the other check marks, hand the
 * row's index and label to the optional listener and dismiss. No selection state exists outside
 * the text colours and check visibility, so the popup keeps showing the previous choice when it is
 * shown again.
 */
package com.obvarix.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvarix.app.R;

public class PresellPopupWindow extends PopupWindow {
    private Context context;
    /**
     * Null until setOnPresellClickListener is called; every handler checks for null, so the popup
     * works without it.
     */
    private OnPresellClickListener onPresellClickListener;
    private TextView text0,text1,text2;
    private View check0,check1,check2;

    public void setOnPresellClickListener(OnPresellClickListener onPresellClickListener) {
        this.onPresellClickListener = onPresellClickListener;
    }

    public PresellPopupWindow(Context context) {
        super(context);
        this.context=context;
        initView();
    }
    private void initView(){
        View view=LayoutInflater.from(context).inflate(R.layout.popup_presell,null,false);
        setContentView(view);
        // Semi-transparent black, since the leading byte of the colour int is its alpha channel.
        ColorDrawable dw=new ColorDrawable(0xb2000000);
        setBackgroundDrawable(dw);
        setFocusable(true);
        // Focus plus outside touch, with a background set, means tapping elsewhere or pressing
        // back dismisses the popup with no callback.
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        text0=view.findViewById(R.id.text0);
        text1=view.findViewById(R.id.text1);
        text2=view.findViewById(R.id.text2);
        check0=view.findViewById(R.id.check0);
        check1=view.findViewById(R.id.check1);
        check2=view.findViewById(R.id.check2);
        // Row 0. Both the colours and the visibilities are reset for every row rather than only
        // the previous one, because the previous pick is not tracked.
        view.findViewById(R.id.presell0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text0.setTextColor(Color.parseColor("#56ECE3"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                check0.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                if(onPresellClickListener!=null){
                    onPresellClickListener.onClick(0,"全部");
                }
                dismiss();
            }
        });
        view.findViewById(R.id.presell1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text1.setTextColor(Color.parseColor("#56ECE3"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                check0.setVisibility(View.INVISIBLE);
                check1.setVisibility(View.VISIBLE);
                check2.setVisibility(View.INVISIBLE);
                // For example, tapping the second row sends index 1 with its label, turns only
                // text1 highlighted and shows only check1.
                if(onPresellClickListener!=null){
                    onPresellClickListener.onClick(1,"实物");
                }
                dismiss();
            }
        });
        view.findViewById(R.id.presell2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#56ECE3"));
                check0.setVisibility(View.INVISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.VISIBLE);
                if(onPresellClickListener!=null){
                    onPresellClickListener.onClick(2,"预售");
                }
                // Closing after the callback means the listener sees the popup still open; a
                // reopened instance keeps this highlight.
                dismiss();
            }
        });
    }
    public interface OnPresellClickListener{
        /**
         * The index follows the row order 0 to 2, and the label is the fixed string tied to that
         * index in the handlers.
         */
        void onClick(int ind,String value);
    }

}
