/*
 * Fills the hint dialog's content view with HTML text whose inline image tag is turned into a
 * drawable, and handles the agree button by opening a join dialog. initView runs inside the
 * constructor, so the dialog must already have its content view and an attached context when this
 * object is created. When the join dialog submits a form, the form is forwarded to the hint
 * dialog's own listener, if one is set, and the hint dialog then dismisses itself.
 */
package com.obvarix.app.view_model;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.obvarix.app.R;
import com.obvarix.app.view.dialog.MtmAddHintDialog;
import com.obvarix.app.view.dialog.ToyDetailJoinMtmDialog;

import java.util.Map;

public class MtmAddHintDialogViewModel {
    private MtmAddHintDialog bindingView;


    public MtmAddHintDialogViewModel(MtmAddHintDialog view) {
        bindingView = view;
        initView();
    }


    protected void initView() {
        String hint = "亲爱的玩家伙伴，您可以在“玩具百科”中检索玩具信息，并点击产品详情页中右下方按钮<img src='2131689687' />添加至您的玩具库；如果玩具百科中暂未查询到您拥有的玩具，我们十分抱歉，您可以通过下方按钮添加资料库之外的玩具，同时也希望您能向客服同事反馈缺失的数据资料，玩具百科团队会尽最大努力补足，完善。";
        // The img src holds a drawable resource id
        Spanned spannedText = Html.fromHtml(hint, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                Drawable drawable;
                if (!TextUtils.isEmpty(s)) {
                    int resId = Integer.parseInt(s);
                    drawable = bindingView.requireContext().getDrawable(resId);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                    }
                } else {
                    drawable = null;
                }
                return drawable;
            }
        },null);


        bindingView.content.setText(spannedText);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreeButton:
                ToyDetailJoinMtmDialog dialog = new ToyDetailJoinMtmDialog();
                dialog.setOnJoinMtmListener(new ToyDetailJoinMtmDialog.OnJoinMtmListener() {
                    @Override
                    public void onSubmitToMtm(Map<String, String> goodForm) {
                        // The listener is optional, and dismiss runs either way, so the hint
                        // dialog closes after any submit.
                        if (bindingView.getOnJoinMtmListener() != null) {
                            bindingView.getOnJoinMtmListener().onSubmitToMtm(goodForm);
                        }
                        bindingView.dismiss();
                    }
                });
                dialog.setInMtm(true);
                bindingView.startDialogFragment(dialog);
                break;
        }
    }
}
