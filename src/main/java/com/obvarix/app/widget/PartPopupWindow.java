/*
 * A bottom-sheet style picker with three choices, built entirely in the constructor. Building it
 * inflates the layout, gives it a dimmed full-width window and wires a click handler on each row.
 * A tap highlights that row's text and check mark and dims the other two. It then reports the
 * row's index and label to the listener, if one is set, and closes the popup. The highlight is
 * kept only in the views, so a reused instance shows the last pick the next time it opens.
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

public class PartPopupWindow extends PopupWindow {
    private Context context;
    /**
     * Optional: it may stay null, in which case taps still update the highlight and close the
     * popup but report nothing.
     */
    private OnPartClickListener onPartClickListener;
    private TextView text0,text1,text2;
    private View check0,check1,check2;

    public void setOnPartClickListener(OnPartClickListener onPartClickListener) {
        this.onPartClickListener = onPartClickListener;
    }

    public PartPopupWindow(Context context) {
        super(context);
        this.context=context;
        initView();
    }
    private void initView(){
        // Inflated without a parent, because the popup window itself becomes the container through
        // setContentView.
        View view=LayoutInflater.from(context).inflate(R.layout.popup_part,null,false);
        setContentView(view);
        // The top byte of the ARGB value is alpha, so this fills the window area with a
        // semi-transparent black rather than an opaque one.
        ColorDrawable dw=new ColorDrawable(0xb2000000);
        setBackgroundDrawable(dw);
        setFocusable(true);
        // Together with the background drawable and focus, this lets a tap outside the content or
        // the back key close the popup without any row being chosen.
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        text0=view.findViewById(R.id.text0);
        text1=view.findViewById(R.id.text1);
        text2=view.findViewById(R.id.text2);
        check0=view.findViewById(R.id.check0);
        check1=view.findViewById(R.id.check1);
        check2=view.findViewById(R.id.check2);
        // Each row handler sets all three texts and checks explicitly, so exactly one row looks
        // selected whatever the previous state was.
        view.findViewById(R.id.part0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text0.setTextColor(Color.parseColor("#56ECE3"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                check0.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                if(onPartClickListener!=null){
                    onPartClickListener.onClick(0,"全部");
                }
                // Dismissing comes after the callback, so the listener runs while the popup is
                // still showing.
                dismiss();
            }
        });
        view.findViewById(R.id.part1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text1.setTextColor(Color.parseColor("#56ECE3"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                check0.setVisibility(View.INVISIBLE);
                check1.setVisibility(View.VISIBLE);
                check2.setVisibility(View.INVISIBLE);
                if(onPartClickListener!=null){
                    onPartClickListener.onClick(1,"整体");
                }
                dismiss();
            }
        });
        view.findViewById(R.id.part2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#56ECE3"));
                check0.setVisibility(View.INVISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.VISIBLE);
                if(onPartClickListener!=null){
                    onPartClickListener.onClick(2,"零部件");
                }
                dismiss();
            }
        });
    }
    /**
     * ind is 0, 1 or 2 in row order, and value is the fixed label string paired with that row in
     * the handlers above.
     */
    public interface OnPartClickListener{
        void onClick(int ind,String value);
    }

}
