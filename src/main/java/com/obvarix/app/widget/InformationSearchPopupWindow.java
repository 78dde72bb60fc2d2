/*
 * Popup filter that lets the user pick one of six information types and reports the choice through
 * OnInformationSearchClickListener. Each row, showtype0 to showtype5, is paired by index with a
 * label textN and a check mark checkN; tapping a row highlights that label, shows only that check
 * and stores the index in selected. Reset returns to index 0, and confirm maps selected to a type
 * key and a display label, hands both to the listener and dismisses. setShowType does the reverse
 * mapping, from a type key back to the marked row, so callers can open the popup on a given
 * filter.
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

public class InformationSearchPopupWindow extends PopupWindow {

    private Context context;
    private OnInformationSearchClickListener onInformationSearchClickListener;
    /**
     * Index of the chosen row, 0 to 5; 0 stands for all types and is also the value before any tap
     * or setShowType call.
     */
    private int selected=0;

    /**
     * Labels and check marks share their index with the showtype rows and with the values of
     * selected, so row 3, text3, check3 and selected 3 all refer to the same type.
     */
    private TextView text0,text1,text2,text3,text4,text5;
    private View check0,check1,check2,check3,check4,check5;

    public OnInformationSearchClickListener getOnInformationSearchClickListener() {
        return onInformationSearchClickListener;
    }

    public void setOnInformationSearchClickListener(OnInformationSearchClickListener onInformationSearchClickListener) {
        this.onInformationSearchClickListener = onInformationSearchClickListener;
    }

    /**
     * The constructor inflates and wires everything, so the popup is usable as soon as it exists;
     * only the listener is set afterwards.
     */
    public InformationSearchPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Must run before any setShowType call, since it assigns the text and check fields that
     * setShowType touches.
     */
    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with no parent because the PopupWindow, not a view hierarchy, hosts this
        // content.
        View view = layoutInflater.inflate(R.layout.popup_information_search_filter, null, false);
        setContentView(view);
        // The 0xB2 alpha gives a partly transparent black behind the content.
        this.setBackgroundDrawable(new ColorDrawable(0xB2000000));
        // Focusable together with outside-touchable lets a touch outside the content or the back
        // key dismiss the popup; that path never calls the listener.
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        text0=view.findViewById(R.id.text0);
        text1=view.findViewById(R.id.text1);
        text2=view.findViewById(R.id.text2);
        text3=view.findViewById(R.id.text3);
        text4=view.findViewById(R.id.text4);
        text5=view.findViewById(R.id.text5);

        check0=view.findViewById(R.id.check0);
        check1=view.findViewById(R.id.check1);
        check2=view.findViewById(R.id.check2);
        check3=view.findViewById(R.id.check3);
        check4=view.findViewById(R.id.check4);
        check5=view.findViewById(R.id.check5);


        // Every row handler repaints all six labels and checks rather than only the previous
        // choice, so the display stays consistent whatever the earlier state was; #dddddd marks
        // the chosen label and #94A5B1 the others.
        View showtype0=view.findViewById(R.id.showtype0);
        showtype0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text0.setTextColor(Color.parseColor("#dddddd"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                text3.setTextColor(Color.parseColor("#94A5B1"));
                text4.setTextColor(Color.parseColor("#94A5B1"));
                text5.setTextColor(Color.parseColor("#94A5B1"));
                check0.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                check3.setVisibility(View.INVISIBLE);
                check4.setVisibility(View.INVISIBLE);
                check5.setVisibility(View.INVISIBLE);
                // Only the index is kept; nothing reaches the listener until confirm is tapped.
                selected=0;
            }
        });

        // Same pattern for index 1, which confirm turns into NewProduct.
        View showtype1=view.findViewById(R.id.showtype1);
        showtype1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text1.setTextColor(Color.parseColor("#dddddd"));
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                text3.setTextColor(Color.parseColor("#94A5B1"));
                text4.setTextColor(Color.parseColor("#94A5B1"));
                text5.setTextColor(Color.parseColor("#94A5B1"));
                check1.setVisibility(View.VISIBLE);
                check0.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                check3.setVisibility(View.INVISIBLE);
                check4.setVisibility(View.INVISIBLE);
                check5.setVisibility(View.INVISIBLE);
                selected=1;
            }
        });

        // Same pattern for index 2, which confirm turns into Exhibition.
        View showtype2=view.findViewById(R.id.showtype2);
        showtype2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text2.setTextColor(Color.parseColor("#dddddd"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text3.setTextColor(Color.parseColor("#94A5B1"));
                text4.setTextColor(Color.parseColor("#94A5B1"));
                text5.setTextColor(Color.parseColor("#94A5B1"));
                check2.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check0.setVisibility(View.INVISIBLE);
                check3.setVisibility(View.INVISIBLE);
                check4.setVisibility(View.INVISIBLE);
                check5.setVisibility(View.INVISIBLE);
                selected=2;
            }
        });

        // Same pattern for index 3, which confirm turns into Interview.
        View showtype3=view.findViewById(R.id.showtype3);
        showtype3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text3.setTextColor(Color.parseColor("#dddddd"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text4.setTextColor(Color.parseColor("#94A5B1"));
                text5.setTextColor(Color.parseColor("#94A5B1"));
                check3.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                check0.setVisibility(View.INVISIBLE);
                check4.setVisibility(View.INVISIBLE);
                check5.setVisibility(View.INVISIBLE);
                selected=3;
            }
        });

        // Same pattern for index 4, which confirm turns into PhysicalStore.
        View showtype4=view.findViewById(R.id.showtype4);
        showtype4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text4.setTextColor(Color.parseColor("#dddddd"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                text3.setTextColor(Color.parseColor("#94A5B1"));
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text5.setTextColor(Color.parseColor("#94A5B1"));
                check4.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                check3.setVisibility(View.INVISIBLE);
                check0.setVisibility(View.INVISIBLE);
                check5.setVisibility(View.INVISIBLE);
                selected=4;
            }
        });

        // Same pattern for index 5, which confirm turns into Making.
        View showtype5=view.findViewById(R.id.showtype5);
        showtype5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text5.setTextColor(Color.parseColor("#dddddd"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                text3.setTextColor(Color.parseColor("#94A5B1"));
                text0.setTextColor(Color.parseColor("#94A5B1"));
                text4.setTextColor(Color.parseColor("#94A5B1"));
                check5.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                check3.setVisibility(View.INVISIBLE);
                check0.setVisibility(View.INVISIBLE);
                check4.setVisibility(View.INVISIBLE);
                selected=5;
            }
        });

        // Reset repeats the row 0 handler exactly, choosing all types, and like the rows it
        // neither notifies the listener nor dismisses.
        View resetButton = view.findViewById(R.id.resetButton);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text0.setTextColor(Color.parseColor("#dddddd"));
                text1.setTextColor(Color.parseColor("#94A5B1"));
                text2.setTextColor(Color.parseColor("#94A5B1"));
                text3.setTextColor(Color.parseColor("#94A5B1"));
                text4.setTextColor(Color.parseColor("#94A5B1"));
                text5.setTextColor(Color.parseColor("#94A5B1"));
                check0.setVisibility(View.VISIBLE);
                check1.setVisibility(View.INVISIBLE);
                check2.setVisibility(View.INVISIBLE);
                check3.setVisibility(View.INVISIBLE);
                check4.setVisibility(View.INVISIBLE);
                check5.setVisibility(View.INVISIBLE);
                selected=0;
            }
        });
        View confirmButton = view.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered a confirm tap does nothing: the popup stays open and
                // selected is unchanged.
                if (onInformationSearchClickListener != null) {
                    String type;
                    String type_text;

                    // default is written first, but Java still matches the numbered cases before
                    // falling back to it, so it handles 0 and any value outside 1 to 5, giving
                    // all.
                    switch (selected){
                        default:
                            type="all";
                            type_text="全部";
                            break;
                        case 1:
                            type="NewProduct";
                            type_text="新品";
                            break;
                        case 2:
                            type="Exhibition";
                            type_text="展会";
                            break;
                        case 3:
                            type="Interview";
                            type_text="访谈";
                            break;
                        case 4:
                            type="PhysicalStore";
                            type_text="实体";
                            break;
                        case 5:
                            type="Making";
                            type_text="制作";
                            break;
                    }
                    // The listener runs before dismiss, so it is called while the popup is still
                    // showing; for example selected 3 sends Interview with its label and then
                    // closes.
                    onInformationSearchClickListener.onClick(type,type_text);
                    dismiss();
                }
            }
        });
    }

    /**
     * Syncs the rows to a type key such as one earlier passed to the listener; for example
     * Exhibition highlights text2, shows check2 and sets selected to 2.
     */
    public void setShowType(String showType) {

        // Everything is cleared first so that exactly one row ends up marked for a known key.
        text0.setTextColor(Color.parseColor("#94A5B1"));
        text1.setTextColor(Color.parseColor("#94A5B1"));
        text2.setTextColor(Color.parseColor("#94A5B1"));
        text3.setTextColor(Color.parseColor("#94A5B1"));
        text4.setTextColor(Color.parseColor("#94A5B1"));
        text5.setTextColor(Color.parseColor("#94A5B1"));
        check0.setVisibility(View.INVISIBLE);
        check1.setVisibility(View.INVISIBLE);
        check2.setVisibility(View.INVISIBLE);
        check3.setVisibility(View.INVISIBLE);
        check4.setVisibility(View.INVISIBLE);
        check5.setVisibility(View.INVISIBLE);


        // A switch on a String throws NullPointerException when showType is null; an unknown key
        // leaves every row unmarked while selected keeps its old value, so a later confirm reports
        // that old choice.
        switch (showType){
            case "NewProduct":
                text1.setTextColor(Color.parseColor("#dddddd"));
                check1.setVisibility(View.VISIBLE);
                selected=1;
                break;
            case "Exhibition":
                text2.setTextColor(Color.parseColor("#dddddd"));
                check2.setVisibility(View.VISIBLE);
                selected=2;
                break;
            case "Interview":
                text3.setTextColor(Color.parseColor("#dddddd"));
                check3.setVisibility(View.VISIBLE);
                selected=3;
                break;
            case "PhysicalStore":
                text4.setTextColor(Color.parseColor("#dddddd"));
                check4.setVisibility(View.VISIBLE);
                selected=4;
                break;
            case "Making":
                text5.setTextColor(Color.parseColor("#dddddd"));
                check5.setVisibility(View.VISIBLE);
                selected=5;
                break;
            // all is the key that confirm reports for index 0.
            case "all":
                text0.setTextColor(Color.parseColor("#dddddd"));
                check0.setVisibility(View.VISIBLE);
                selected=0;
                break;
        }
    }

    /**
     * Receives the type key, such as NewProduct, and the display label paired with it in the
     * confirm switch.
     */
    public interface OnInformationSearchClickListener {
        void onClick(String type,String type_text);
    }
}
