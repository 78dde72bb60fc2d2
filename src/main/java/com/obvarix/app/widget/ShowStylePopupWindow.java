/*
 * A two-option layout-direction picker built in the constructor. It inflates its layout into a
 * dimmed, full-width window and, on a tap, highlights the chosen row and hides the other check
 * mark. It then passes the row's index and label to the optional listener and closes. It reuses
 * the part0/part1 row ids inside its own layout, and the last pick stays visible in a reused
 * instance.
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

public class ShowStylePopupWindow extends PopupWindow {
    private Context context;
    /**
     * May be null; the row handlers check it before calling, so taps still update the view and
     * dismiss.
     */
    private OnShowStyleClickListener onShowStyleClickListener;
    private TextView text0,text1;
    private View check0,check1;

    public void setOnShowStyleClickListener(OnShowStyleClickListener onShowStyleClickListener) {
        this.onShowStyleClickListener = onShowStyleClickListener;
    }

    public ShowStylePopupWindow(Context context) {
        super(context);
        this.context=context;
        initView();
    }
    private void initView(){
        View view=LayoutInflater.from(context).inflate(R.layout.popup_show_style,null,false);
        setContentView(view);
        // Translucent black, with the alpha held in the top byte of the colour value.
        ColorDrawable dw=new ColorDrawable(0xb2000000);
        setBackgroundDrawable(dw);
        setFocusable(true);
        // Focusable and outside-touchable, so a tap beside the content or the back key closes it
        // without a choice.
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        text0=view.findViewById(R.id.text0);
        text1=view.findViewById(R.id.text1);
        check0=view.findViewById(R.id.check0);
        check1=view.findViewById(R.id.check1);
        // Each handler sets both rows' colour and check mark, so only the tapped row appears
        // selected.
        view.findViewById(R.id.part0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text0.setTextColor(Color.parseColor("#56ECE3"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                check0.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                if(onShowStyleClickListener!=null){
                    onShowStyleClickListener.onClick(0,"横向排布");
                }
                // The listener is called before dismiss, while the popup is still on screen.
                dismiss();
            }
        });
        view.findViewById(R.id.part1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text1.setTextColor(Color.parseColor("#56ECE3"));
                check0.setVisibility(View.INVISIBLE);
                check1.setVisibility(View.VISIBLE);
                if(onShowStyleClickListener!=null){
                    onShowStyleClickListener.onClick(1,"纵向排布");
                }
                dismiss();
            }
        });
    }
    public interface OnShowStyleClickListener{
        /**
         * ind is 0 for the first row and 1 for the second; value is the fixed label paired with
         * it.
         */
        void onClick(int ind,String value);
    }

}
