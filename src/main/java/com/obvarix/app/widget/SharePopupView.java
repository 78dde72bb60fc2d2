/*
 * A share popup whose layout comes from the annotation on the class; initView only defers to the
 * GT base class and adds no behaviour of its own.
 */
package com.obvarix.app.widget;

import android.view.View;
import android.widget.PopupWindow;

import com.gsls.gt.GT;
import com.obvarix.app.R;

@GT.Annotations.GT_AnnotationPopupWindow(R.layout.toy_wiki_share_popup_view_layout)
public class SharePopupView extends GT.GT_PopupWindow.AnnotationPopupWindow {

    @Override
    protected void initView(View view, PopupWindow popupWindow) {
        super.initView(view, popupWindow);
    }
}
