/*
 * A five-option search filter popup that delays reporting until the confirm button is pressed. Row
 * taps and reset only move the highlight and the shared selected index. Confirm maps that index to
 * a key and a display label, passes both to the listener and dismisses. setShowType goes the other
 * way, turning a key back into a highlighted row and an index. This lets a caller restore the
 * current filter before showing the popup. Both directions rely on the same five keys in the same
 * order.
 */
package com.obvarix.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvarix.app.R;

public class ShowSearchPopupWindow extends PopupWindow {
    private Context context;
    private OnShowSearchClickListener onShowSearchClickListener;
    private TextView text0,text1,text2,text3,text4;
    private View check0,check1,check2,check3,check4;
    /**
     * Index 0 to 4 of the highlighted row; it starts at 0, the "all" row, and the confirm handler
     * is the only reader.
     */
    private int selected=0;

    /**
     * Returns null until a listener has been set.
     */
    public OnShowSearchClickListener getOnShowSearchClickListener() {
        return onShowSearchClickListener;
    }

    public void setOnShowSearchClickListener(OnShowSearchClickListener onShowSearchClickListener) {
        this.onShowSearchClickListener = onShowSearchClickListener;
    }

    public ShowSearchPopupWindow(Context context) {
        super(context);
        this.context=context;
        initView();
    }
    private void initView(){
        // Width and height are not set here, unlike the other popups in this package, so whatever
        // size the caller or PopupWindow applies is used.
        View view=LayoutInflater.from(context).inflate(R.layout.popup_show_search_filter,null,false);
        setContentView(view);
        ColorDrawable dw=new ColorDrawable(0xb2000000);
        setBackgroundDrawable(dw);
        setFocusable(true);
        setOutsideTouchable(true);

        text0=view.findViewById(R.id.text0);
        text1=view.findViewById(R.id.text1);
        text2=view.findViewById(R.id.text2);
        text3=view.findViewById(R.id.text3);
        text4=view.findViewById(R.id.text4);
        check0=view.findViewById(R.id.check0);
        check1=view.findViewById(R.id.check1);
        check2=view.findViewById(R.id.check2);
        check3=view.findViewById(R.id.check3);
        check4=view.findViewById(R.id.check4);
        // Row taps never call the listener or dismiss; they only change the highlight and the
        // selected index that confirm reads later.
        view.findViewById(R.id.showtype0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text0.setTextColor(Color.parseColor("#dddddd"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                text3.setTextColor(Color.parseColor("#94A5B1"));
                text4.setTextColor(Color.parseColor("#94A5B1"));
                check0.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                check3.setVisibility(View.INVISIBLE);
                check4.setVisibility(View.INVISIBLE);
                selected=0;
            }
        });
        view.findViewById(R.id.showtype1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text1.setTextColor(Color.parseColor("#dddddd"));
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                text3.setTextColor(Color.parseColor("#94A5B1"));
                text4.setTextColor(Color.parseColor("#94A5B1"));
                check1.setVisibility(View.VISIBLE);
                check0.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                check3.setVisibility(View.INVISIBLE);
                check4.setVisibility(View.INVISIBLE);
                selected=1;
            }
        });
        view.findViewById(R.id.showtype2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text2.setTextColor(Color.parseColor("#dddddd"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text3.setTextColor(Color.parseColor("#94A5B1"));
                text4.setTextColor(Color.parseColor("#94A5B1"));
                check2.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check0.setVisibility(View.INVISIBLE);
                check3.setVisibility(View.INVISIBLE);
                check4.setVisibility(View.INVISIBLE);
                selected=2;
            }
        });
        view.findViewById(R.id.showtype3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text3.setTextColor(Color.parseColor("#dddddd"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text4.setTextColor(Color.parseColor("#94A5B1"));
                check3.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                check0.setVisibility(View.INVISIBLE);
                check4.setVisibility(View.INVISIBLE);
                selected=3;
            }
        });
        view.findViewById(R.id.showtype4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text4.setTextColor(Color.parseColor("#dddddd"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                text3.setTextColor(Color.parseColor("#94A5B1"));
                text0.setTextColor(Color.parseColor("#94A5B1"));
                check4.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                check3.setVisibility(View.INVISIBLE);
                check0.setVisibility(View.INVISIBLE);
                selected=4;
            }
        });
        // Reset puts the view back on row 0, the same as tapping the first row, without notifying
        // the listener or closing the popup.
        view.findViewById(R.id.resetButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text0.setTextColor(Color.parseColor("#dddddd"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                text3.setTextColor(Color.parseColor("#94A5B1"));
                text4.setTextColor(Color.parseColor("#94A5B1"));
                check0.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                check3.setVisibility(View.INVISIBLE);
                check4.setVisibility(View.INVISIBLE);
                selected=0;
            }
        });
        view.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing at all: the popup stays open.
                if(onShowSearchClickListener!=null){
                    String showType="";
                    String text="";
                    // selected is only ever assigned 0 to 4 in this class, so one case always
                    // matches and both strings are replaced. For example, after tapping the fourth
                    // row, selected is 3 and the listener receives "FreeShow" with its label.
                    switch (selected){
                        case 0:
                            showType="all";
                            text="全部";
                            break;
                        case 1:
                            showType="follow";
                            text="关注";
                            break;
                        case 2:
                            showType="ToyLife";
                            text="玩具一生";
                            break;
                        case 3:
                            showType="FreeShow";
                            text="随便秀";
                            break;
                        case 4:
                            showType="evaluate";
                            text="评价";
                            break;
                    }
                    onShowSearchClickListener.onClick(showType,text);
                    // Dismissal happens inside the null check, after the callback.
                    dismiss();
                }
            }
        });
    }
    /**
     * Clears every row first, then highlights only the row whose key matches, so calling it again
     * with another key never leaves two rows marked. Keys must match the confirm keys exactly,
     * case included. An unknown key leaves all rows dimmed and selected unchanged, so confirm
     * still reports the earlier index. A null key throws a NullPointerException from the string
     * switch. The views come from the constructor, so this can be called any time after
     * construction. For example, setShowType("follow") marks row 1 and sets selected to 1, so an
     * immediate confirm reports "follow".
     */
    public void setShowType(String showType){
        text0.setTextColor(Color.parseColor("#94A5B1"));
        text1.setTextColor(Color.parseColor("#94A5B1"));
        text2.setTextColor(Color.parseColor("#94A5B1"));
        text3.setTextColor(Color.parseColor("#94A5B1"));
        text4.setTextColor(Color.parseColor("#94A5B1"));
        check0.setVisibility(View.INVISIBLE);
        check1.setVisibility(View.INVISIBLE);
        check2.setVisibility(View.INVISIBLE);
        check3.setVisibility(View.INVISIBLE);
        check4.setVisibility(View.INVISIBLE);
        switch (showType){
            case "all":
                text0.setTextColor(Color.parseColor("#dddddd"));
                check0.setVisibility(View.VISIBLE);
                selected=0;
                break;
            case "follow":
                text1.setTextColor(Color.parseColor("#dddddd"));
                check1.setVisibility(View.VISIBLE);
                selected=1;
                break;
            case "ToyLife":
                text2.setTextColor(Color.parseColor("#dddddd"));
                check2.setVisibility(View.VISIBLE);
                selected=2;
                break;
            case "FreeShow":
                text3.setTextColor(Color.parseColor("#dddddd"));
                check3.setVisibility(View.VISIBLE);
                selected=3;
                break;
            case "evaluate":
                text4.setTextColor(Color.parseColor("#dddddd"));
                check4.setVisibility(View.VISIBLE);
                selected=4;
                break;
        }
    }
    /**
     * Receives the machine key (all, follow, ToyLife, FreeShow or evaluate) together with the
     * label shown for it.
     */
    public interface OnShowSearchClickListener {
        void onClick(String showType, String text);
    }

}
