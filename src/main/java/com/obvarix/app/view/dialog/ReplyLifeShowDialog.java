/*
 * Declares a bottom-anchored dialog fragment for composing a reply, with a mention-aware text
 * field, an image list and send, mention and image buttons. The dialog carries the reply's
 * context: fromId, an optional ReplyBean and a numeric reply type. In initView it passes itself
 * and its binding model to ReplyLifeShowDialogViewModel. Clicks on the three buttons are forwarded
 * unchanged to that view model, and a result callback set by the caller is exposed through its
 * getter.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.ReplyLifeShowDialogModel;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.view_model.ReplyLifeShowDialogViewModel;
import com.wt.mention.edit.MentionEditText;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_reply_life_show)
public class ReplyLifeShowDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    public View sendButton;
    public RecyclerView imageRecyclerView;
    public MentionEditText contentEdit;

    private ReplyLifeShowDialogViewModel viewModel;
    /**
     * Created together with the dialog and handed to the view model in initView, so the same
     * instance lasts for the dialog's lifetime.
     */
    private ReplyLifeShowDialogModel bindingModel = new ReplyLifeShowDialogModel();

    /**
     * Defaults to 6 until setReplayType changes it; other code reads it only through the getter.
     */
    private int replayType = 6;
    private String fromId;
    private ReplyBean replyBean;

    /**
     * Framework re-creation goes through this constructor, which leaves fromId and replyBean null.
     */
    public ReplyLifeShowDialog() {
    }

    public ReplyLifeShowDialog(String fromId) {
        this.fromId = fromId;
    }

    public ReplyLifeShowDialog(String fromId, ReplyBean replyBean) {
        this.fromId = fromId;
        this.replyBean = replyBean;
    }

    public int getReplayType() {
        return replayType;
    }

    public void setReplayType(int replayType) {
        this.replayType = replayType;
    }

    public String getFromId() {
        return fromId;
    }

    public ReplyBean getReplyBean() {
        return replyBean;
    }

    public interface OnReplyResultCallback {
        void onReplyResult(ReplyBean replyBean);
    }

    private OnReplyResultCallback onReplyResultCallback;

    public OnReplyResultCallback getOnReplyResultCallback() {
        return onReplyResultCallback;
    }

    public void setOnReplyResultCallback(OnReplyResultCallback onReplyResultCallback) {
        this.onReplyResultCallback = onReplyResultCallback;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = -1;
        setHideBackground();

        sendButton = view.findViewById(R.id.sendButton);
        imageRecyclerView = view.findViewById(R.id.imageRecyclerView);
        contentEdit = view.findViewById(R.id.contentEdit);

        viewModel = new ReplyLifeShowDialogViewModel(this, bindingModel);
    }

    /**
     * All three button ids route to this one method, which forwards the clicked view to the view
     * model to tell them apart.
     */
    @GT.Annotations.GT_Click({R.id.sendButton, R.id.addAtButton, R.id.addImageButton})
    public void onClick(View view) {
        viewModel.onClick(view);
    }
}
