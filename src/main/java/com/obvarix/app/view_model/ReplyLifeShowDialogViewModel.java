/*
 * Runs the reply composer for a post or an existing reply. It shows the send button only while
 * text is present, inserts @-mentions picked in a separate activity, uploads up to three gallery
 * images one after another to cloud storage, and submits the text, image URLs and parent reply id
 * to the model. The model calls back addReply, which stamps the stored user on the reply, hands it
 * to the dialog's result callback and closes the dialog. The image adapter's list holds the
 * uploaded URLs and drives the count limit, the preview visibility and the submission.
 */
package com.obvarix.app.view_model;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.gsls.gt.GT;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.obvarix.app.Adapter.ReplyAddImageAdapter;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.api.utils.TencentOssClient;
import com.obvarix.app.model.ReplyLifeShowDialogModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.utils.SoftKeyboardUtil;
import com.obvarix.app.view.activity.SelectAtUserActivity;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.wt.mention.bean.MentionUser;
import com.wt.mention.edit.listener.EditDataListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

public class ReplyLifeShowDialogViewModel implements ReplyLifeShowDialogModel.OnReplyLifeShowListener {
    private ReplyLifeShowDialogModel bindingModel;
    private ReplyLifeShowDialog bindingView;

    /**
     * Read from shared preferences once in initView; addReply attaches it as the reply's author.
     */
    private UserBean user;

    private ReplyAddImageAdapter adapter;

    /**
     * The mention listener set up earlier in initView reads it only when an @ is typed, by which
     * time initView has assigned it.
     */
    private ActivityResultLauncher launcher;

    public ReplyLifeShowDialogViewModel(ReplyLifeShowDialog bindingView, ReplyLifeShowDialogModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        initView();
    }

    protected void initView() {
        bindingModel.setOnReplyLifeShowListener(this);

        user = MyApplication.getIntense().getSp().query("user_info_key",
            UserBean.class);

        bindingView.sendButton.setVisibility(View.GONE);
        bindingView.imageRecyclerView.setVisibility(View.GONE);
        bindingView.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Untrimmed text decides visibility, so whitespace alone shows the button, and the
                // send handler then trims it and ignores it.
                if (s.toString().isEmpty()) {
                    bindingView.sendButton.setVisibility(View.GONE);
                } else {
                    bindingView.sendButton.setVisibility(View.VISIBLE);
                }
            }
        });

        bindingView.contentEdit.setEditDataListener(new EditDataListener() {
            @Override
            public void onEditAddAt(String result, int cursorStart, int cursorEnd) {
                GT.log(String.format(Locale.getDefault(), "%s--%s,%d,%d", "onEditAddAt", result, cursorStart, cursorEnd));

                // The picker's result comes back through launcher's callback, which inserts the
                // chosen users.
                launcher.launch(new Intent(bindingView.requireActivity(), SelectAtUserActivity.class));
            }

            @Override
            public void onEditAddHashtag(int position) {
                GT.log(String.format(Locale.getDefault(), "%s--%d", "onEditAddHashtag", position));
            }

            @Override
            public void onCloseEdit() {
                GT.log("onCloseEdit");
            }
        });

        // When replying to a reply, the hint shows the target's nickname after an @, and that
        // reply's id is sent as the parent on submit.
        if (bindingView.getReplyBean() != null) {
            String name = "@" + bindingView.getReplyBean().getAccount().getNickname();
            bindingView.contentEdit.setHint(name);
        }

        adapter = new ReplyAddImageAdapter(bindingView.requireActivity(), new ArrayList<>());
        adapter.setOnItemDeleteListener(new ReplyAddImageAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes the URL at the tapped position; hiding the strip at zero keeps an empty
                // row from showing.
                adapter.getBeanList().remove(position);
                adapter.notifyDataSetChanged();

                if (adapter.getBeanList().size() == 0) {
                    bindingView.imageRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        adapter.setLinearLayoutManager_H(bindingView.imageRecyclerView);

        launcher = bindingView.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // The picker returns a JSON array of users under "data", and each one becomes a
                // MentionUser built from its id and nickname; other result codes insert nothing.
                List<UserBean> selectedUsers = JSON.parseArray(result.getData().getStringExtra("data"), UserBean.class);

                selectedUsers.forEach(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) {
                        MentionUser mentionUser = new MentionUser(userBean.getId(),
                            userBean.getNickname());
                        bindingView.contentEdit.insert(mentionUser);
                    }
                });
            }
        });

        Timer timer = new Timer();
        // The keyboard is raised 200 ms later from the timer's thread, and the timer is cancelled
        // after its one run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SoftKeyboardUtil.showSoftInput(bindingView.contentEdit);
                timer.cancel();
            }
        }, 200);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addImageButton: {
                // The check is exact equality with 3; below that the gallery allows only the
                // remaining slots, e.g. 1 uploaded image leaves setMaxSelectNum(2).
                if (adapter.getBeanList().size() == 3) {
                    GT.toast("最多选择3张图片");
                } else {
                    PictureSelector
                        .create(bindingView.requireActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSandboxFileEngine(new SandboxUriToFileTransformEngine())
                        .setMaxSelectNum(3 - adapter.getBeanList().size())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // A wait dialog covers the whole batch; uploadImgList dismisses it
                                // once the queue is empty.
                                WaitDialog.show(bindingView.requireActivity(), "");
                                GT.log("select file size:" + result.size());

                                // Queued so uploads run one at a time, each started from the
                                // previous one's callback.
                                Queue<LocalMedia> imgQueue = new LinkedList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    imgQueue.offer(result.get(i));
                                }

                                uploadImgList(imgQueue);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                }
                break;
            }

            case R.id.addAtButton: {
                bindingView.contentEdit.insertText("@");
                break;
            }

            case R.id.sendButton: {
                String content = bindingView.contentEdit.getText().toString().trim();
                if (content.isEmpty()) {
                    return;
                }

                // Image URLs are joined with commas, or null when none were uploaded; the parent
                // reply id is null for a reply to the post itself.
                bindingModel.addReply(bindingView.requireActivity(),
                    bindingView.getFromId(),
                    content,
                    adapter.getBeanList().size() == 0 ? null : StringUtils.join(adapter.getBeanList(), ","),
                    bindingView.getReplyBean() != null ? bindingView.getReplyBean().getId() : null,
                    bindingView.getReplayType());
                break;
            }
        }
    }

    /**
     * Each call polls one item and uploads it, and both success and failure recurse, so a failed
     * image is skipped: three picks with the second failing leave the first and third URLs. An
     * empty queue ends the chain by dismissing the wait dialog.
     */
    private void uploadImgList(Queue<LocalMedia> imgQueue) {
        LocalMedia media = imgQueue.poll();
        if (media == null) {
            WaitDialog.dismiss();
            return;
        }

        new TencentOssClient().uploadFile(bindingView.requireActivity(), media.getAvailablePath(), media.getWidth(), media.getHeight(), new TencentOssClient.OnUploadFileListener() {
            @Override
            public void onSuccess(CosXmlResult result) {
                GT.log("upload file：" + result.accessUrl);

                // The list change, its notification and visibility changes are posted to the UI thread.
                bindingView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The new URL is appended with only its row notified, and the strip is
                        // shown in case it was hidden.
                        adapter.getBeanList().add(result.accessUrl);
                        adapter.notifyItemInserted(adapter.getBeanList().size() - 1);
                        bindingView.imageRecyclerView.setVisibility(View.VISIBLE);
                    }
                });

                uploadImgList(imgQueue);
            }

            @Override
            public void onFail() {
                uploadImgList(imgQueue);
            }
        });
    }

    @Override
    public void addReply(ReplyBean reply) {
        reply.setAccount(user);

        if (bindingView.getOnReplyResultCallback() != null) {
            bindingView.getOnReplyResultCallback().onReplyResult(reply);
        }

        bindingView.dismiss();
    }
}
