/*
 * Backs the long-press menu on a reply. It shows delete and block options when the post's owner id
 * matches the stored user, and share and report options otherwise, then handles copy, reply,
 * report and cancel. Reply opens the reply composer for the same post and reply and passes its
 * result to this dialog's long-press callback; every handled action closes this menu.
 */
package com.obvarix.app.view_model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.obvarix.app.view.dialog.ReplyLongClickDialog;
import com.obvarix.app.view.dialog.ReportDialog;

public class ReplyLongClickDialogViewModel {
    private ReplyLongClickDialog bindingView;

    public ReplyLongClickDialogViewModel(ReplyLongClickDialog bindingView) {
        this.bindingView = bindingView;

        initView();
    }

    protected void initView() {
        UserBean user = MyApplication.getIntense().getSp().query("user_info_key",
            UserBean.class);
        // The owner check uses the post's uid, not the reply author's, so the post owner gets the
        // delete and block options on every reply.
        if (bindingView.getToyLifeShowBean().getUid().equals(user.getId())) {
            bindingView.shareButton.setVisibility(View.GONE);
            bindingView.reportButton.setVisibility(View.GONE);
        } else {
            bindingView.deleteThisButton.setVisibility(View.GONE);
            bindingView.deleteUserButton.setVisibility(View.GONE);
            bindingView.deleteAndBlankUserButton.setVisibility(View.GONE);
            bindingView.blackUserButton.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copyButton: {
                // The reply's text is copied as a plain-text clip labelled "label".
                ClipboardManager clipboard = (ClipboardManager) bindingView.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", bindingView.getReplyBean().getContent());
                clipboard.setPrimaryClip(clip);

                GT.toast("已复制到剪贴板");
                bindingView.dismiss();
                break;
            }

            case R.id.replyButton: {
                // The composer receives the post id and this reply, so its submission targets this
                // reply as the parent; the reply type is carried over.
                ReplyLifeShowDialog replyLifeShowDialog = new ReplyLifeShowDialog(bindingView.getToyLifeShowBean().getId(),
                        bindingView.getReplyBean());

                replyLifeShowDialog.setReplayType(bindingView.getReplayType());
                replyLifeShowDialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean reply) {
                        if (bindingView.getOnReplyLongCallback() != null) {
                            bindingView.getOnReplyLongCallback().onReplyResult(reply);
                        }
                    }
                });

                bindingView.startDialogFragment(replyLifeShowDialog);
                // This menu is dismissed right after starting the composer, whose callback still
                // forwards to the long-press callback held by this dialog.
                bindingView.dismiss();
                break;
            }

            case R.id.reportButton: {
                ReportDialog reportDialog = new ReportDialog();
                // The report is tagged as a reply and keyed by the reply's id.
                reportDialog.setReportType("reply");
                reportDialog.setRelationid(bindingView.getReplyBean().getId());

                bindingView.startDialogFragment(reportDialog);
                bindingView.dismiss();
                break;
            }

            case R.id.cancelButton: {
                bindingView.dismiss();
                break;
            }
        }
    }
}
