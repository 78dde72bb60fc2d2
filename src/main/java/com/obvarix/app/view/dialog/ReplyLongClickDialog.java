/*
 * Declares a bottom-anchored action sheet that carries a ToyLifeShowBean, a ReplyBean and a
 * numeric reply type. initView finds six action buttons into public fields and then builds
 * ReplyLongClickDialogViewModel from the dialog. Every listed button click goes to that view
 * model, including the cancel, reply and copy buttons, which have no field. A result callback set
 * by the caller is exposed through a getter.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.view_model.ReplyLongClickDialogViewModel;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_reply_long_click)
@GT_DataBinding(setBindingType = "DialogFragment", setLayout = "dialog_reply_long_click")
public class ReplyLongClickDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    public View shareButton;
    public View reportButton;
    public View deleteThisButton;
    public View deleteUserButton;
    public View deleteAndBlankUserButton;
    public View blackUserButton;

    private ReplyLongClickDialogViewModel viewModel;

    /**
     * Defaults to 6 until setReplayType changes it.
     */
    private int replayType = 6;
    private ToyLifeShowBean toyLifeShowBean;
    private ReplyBean replyBean;
    public interface OnReplyLongCallback {
        void onReplyResult(ReplyBean replyBean);
    }

    private OnReplyLongCallback onReplyLongCallback;

    public OnReplyLongCallback getOnReplyLongCallback() {
        return onReplyLongCallback;
    }

    public void setOnReplyLongCallback(OnReplyLongCallback onReplyLongCallback) {
        this.onReplyLongCallback = onReplyLongCallback;
    }

    public int getReplayType() {
        return replayType;
    }

    public void setReplayType(int replayType) {
        this.replayType = replayType;
    }

    /**
     * Leaves both beans null; callers using this constructor must set them through the setters.
     */
    public ReplyLongClickDialog() {
    }

    public ReplyLongClickDialog(ToyLifeShowBean toyLifeShowBean, ReplyBean replyBean) {
        this.toyLifeShowBean = toyLifeShowBean;
        this.replyBean = replyBean;
    }

    public ToyLifeShowBean getToyLifeShowBean() {
        return toyLifeShowBean;
    }

    public void setToyLifeShowBean(ToyLifeShowBean toyLifeShowBean) {
        this.toyLifeShowBean = toyLifeShowBean;
    }

    public ReplyBean getReplyBean() {
        return replyBean;
    }

    public void setReplyBean(ReplyBean replyBean) {
        this.replyBean = replyBean;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // Changes the window attributes in place. Gravity BOTTOM plus width -1 (MATCH_PARENT)
        // gives a full-width sheet at the bottom.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = -1;
        setHideBackground();

        shareButton = view.findViewById(R.id.shareButton);
        reportButton = view.findViewById(R.id.reportButton);
        deleteThisButton = view.findViewById(R.id.deleteThisButton);
        deleteUserButton = view.findViewById(R.id.deleteUserButton);
        deleteAndBlankUserButton = view.findViewById(R.id.deleteAndBlankUserButton);
        blackUserButton = view.findViewById(R.id.blackUserButton);

        viewModel = new ReplyLongClickDialogViewModel(this);
    }

    /**
     * Lists nine ids, three of which (cancelButton, replyButton, copyButton) have no field; the
     * view model tells them apart by view id.
     */
    @GT.Annotations.GT_Click({R.id.cancelButton, R.id.replyButton, R.id.copyButton, R.id.shareButton, R.id.reportButton, R.id.deleteThisButton, R.id.deleteUserButton,
            R.id.deleteAndBlankUserButton, R.id.blackUserButton})
    public void onClick(View view) {
        viewModel.onClick(view);
    }
}
