/*
 * Drives the screen for publishing a toy life show post: it wires up the image grid, the
 * mention-aware content editor, the title toggle and the publish button, and hands the created
 * post back to the caller. Picked images are uploaded one at a time to Tencent COS, and each
 * returned URL is inserted into the adapter's list just before a trailing null placeholder. That
 * list is the shared state: publish joins every entry except the last into a comma-separated
 * string, and the 20-image cap is counted against it. The model's callback onAddToyLifeShow closes
 * the screen with the result, while the image adapter calls onAddImage and onMore.
 */
package com.obvarix.app.view_model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.obvarix.app.Adapter.DrapSwipItemTouchHelperCallback;
import com.obvarix.app.Adapter.ToyLifePublishImageAdapter;
import com.obvarix.app.R;
import com.obvarix.app.api.utils.TencentOssClient;
import com.obvarix.app.model.ToyLifeShowPublishActivityModel;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.TopicBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.SelectAtUserActivity;
import com.obvarix.app.view.activity.SelectTopicActivity;
import com.obvarix.app.view.activity.ToyLifeShowPublishActivity;
import com.obvarix.app.view.dialog.ToyLifePublishImageShowAllDialog;
import com.wt.mention.bean.MentionTopic;
import com.wt.mention.bean.MentionUser;
import com.wt.mention.edit.listener.EditDataListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

public class ToyLifeShowPublishActivityViewModel implements ToyLifeShowPublishActivityModel.OnToyLifeShowPublishListener, ToyLifePublishImageAdapter.OnPublishImageListener {

    private ToyLifeShowPublishActivity bindingView = null;
    private ToyLifeShowPublishActivityModel bindingModel = null;
    /**
     * Post id read from the launching intent's "id" extra and passed unchanged to addToyLifeShow.
     */
    private String oneLifeId = null;
    /**
     * Assigned later in initView than the editor listener that launches it is set up; the listener
     * reads the field when it fires, not when it is created.
     */
    private ActivityResultLauncher launcher = null;
    private ActivityResultLauncher topicLauncher = null;
    private ToyLifePublishImageAdapter toyLifePublishImageAdapter = null;

    public ToyLifeShowPublishActivityViewModel(ToyLifeShowPublishActivity bindingView, ToyLifeShowPublishActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).
                statusBarDarkFont(false).
                init();
        // Sizes the placeholder view to the status bar height so the layout below it starts under
        // the bar.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        oneLifeId = bindingView.getIntent().getStringExtra("id");
        String title = bindingView.getIntent().getStringExtra("title");
        bindingView.title.setText(title);
        bindingModel.setOnToyLifeShowListener(this);
        // The title layer starts visible; after this, the checkbox listener shows it only while
        // the box is checked.
        bindingView.titleLayer.setVisibility(View.VISIBLE);
        toyLifePublishImageAdapter = new ToyLifePublishImageAdapter(bindingView);
        // Seeds the list with one null entry that stays last. Every size check and the publish
        // join count on it, so an empty post has size 1 and twenty images give size 21.
        toyLifePublishImageAdapter.getBeanList().add(null);
        toyLifePublishImageAdapter.setOnPublishImageListener(this);
        bindingView.imageRecyclerView.setAdapter(toyLifePublishImageAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(bindingView, 3);
        bindingView.imageRecyclerView.setLayoutManager(gridLayoutManager);
        DrapSwipItemTouchHelperCallback itemTouchHelperCallback = new DrapSwipItemTouchHelperCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        // Drag moves and drag end are forwarded to the adapter's own onItemMove and onClearView,
        // and the boolean from onItemMove goes back to the helper as is. The resulting order is
        // the order of the images string on publish.
        itemTouchHelperCallback.setOnItemMoveCallback(new DrapSwipItemTouchHelperCallback.SimpleOnItemMoveCallback() {

            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                return toyLifePublishImageAdapter.onItemMove(fromPosition, toPosition);
            }

            @Override
            public void onClearView(RecyclerView.ViewHolder vh) {
                super.onClearView(vh);
                toyLifePublishImageAdapter.onClearView(vh);
            }

        });
        itemTouchHelper.attachToRecyclerView(bindingView.imageRecyclerView);
        bindingView.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bindingView.titleLayer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }

        });
        // When the editor reports an added @ or #, the matching picker opens, and the choice comes
        // back through the launchers registered below.
        bindingView.contentEdit.setEditDataListener(new EditDataListener() {

            @Override
            public void onEditAddAt(String str, int cursor, int start) {
                GT.log(String.format(Locale.getDefault(), "onEditAddAt--%s,%d,%d", str, cursor, start));
                launcher.launch(new Intent(bindingView, SelectAtUserActivity.class));
            }

            @Override
            public void onEditAddHashtag(int cursor) {
                GT.log(String.format(Locale.getDefault(), "onEditAddHashtag--%d", cursor));
                topicLauncher.launch(new Intent(bindingView, SelectTopicActivity.class));
            }

            @Override
            public void onCloseEdit() {
                GT.log("onCloseEdit");
            }

        });
        // User picker result: the "data" extra holds a JSON array of users, and each one is
        // inserted into the editor as a mention with its id and nickname. A cancelled picker
        // leaves the editor untouched.
        launcher = bindingView.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                String data = result.getData().getStringExtra("data");
                JSON.parseArray(data, UserBean.class).forEach(new Consumer<UserBean>() {

                    @Override
                    public void accept(UserBean userBean) {
                        bindingView.contentEdit.insert(new MentionUser(userBean.getId(), userBean.getNickname()));
                    }

                });
            }
        });
        // The topic picker returns one serialized TopicBean under "data", which is inserted as a
        // topic mention with its id and title.
        topicLauncher = bindingView.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                TopicBean bean = (TopicBean) result.getData().getSerializableExtra("data");
                bindingView.contentEdit.insert(new MentionTopic(bean.getId(), bean.getTitle()));
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel has no break and falls through to the back case, so both close the screen
            // without setting a result.
            case R.id.cancelButton:
                // 取消按钮点击
            case R.id.toBack:
                // 回退按钮点击
                bindingView.finish();
                break;
            case R.id.publishButton:
                // 发布按钮点击
                if (toyLifePublishImageAdapter.getBeanList().size() == 1) {
                    GT.toast("请选择图片");
                    return;
                }
                String content = bindingView.contentEdit.getText().toString().trim();
                if (content.isEmpty()) {
                    GT.toast("请输入内容");
                    return;
                }
                String title = bindingView.titleEdit.getText().toString().trim();
                // The title is required only while the checkbox is on; otherwise its text is still
                // sent, possibly empty.
                if (bindingView.checkBox.isChecked() && title.isEmpty()) {
                    GT.toast("请输入标题");
                    return;
                }
                // subList drops the trailing null, so [url1, url2, null] becomes "url1,url2".
                String images = StringUtils.join(toyLifePublishImageAdapter.getBeanList().subList(0, toyLifePublishImageAdapter.getBeanList().size() - 1), ",");
                bindingModel.addToyLifeShow(bindingView, oneLifeId, bindingView.checkBox.isChecked(), content, images, title);
                break;
            case R.id.addTopicButton:
                // 添加话题按钮点击
                bindingView.contentEdit.insertText("#");
                break;
            case R.id.addAtButton:
                // 添加@按钮点击
                bindingView.contentEdit.insertText("@");
                break;
        }
    }

    @Override
    public void onGetTopicList(ResponsePageBean<TopicBean> pageBean) {

    }

    /**
     * Uploads the queued images one after another: each success or failure starts the next poll,
     * and an empty queue dismisses the progress dialog. total is the original count, so after the
     * first success out of three, one item has been polled and two remain, which shows "1/3" at
     * about 0.33. A failed upload adds no URL and does not advance the shown progress.
     */
    private void uploadImgList(Queue<LocalMedia> queue, int total) {
        LocalMedia localMedia = queue.poll();
        if (localMedia == null) {
            WaitDialog.dismiss();
            return;
        }
        new TencentOssClient().uploadFile(bindingView, localMedia.getAvailablePath(), localMedia.getWidth(), localMedia.getHeight(),
                new TencentOssClient.OnUploadFileListener() {

            @Override
            public void onSuccess(CosXmlResult result) {
                GT.log("upload file：" + result.accessUrl);
                WaitDialog.show(bindingView, String.format("%d/%d", total - queue.size(), total), (total - queue.size()) * 1.0f / total);
                // The upload callback may arrive off the main thread, so the list change and the
                // adapter refresh are posted to the UI thread.
                bindingView.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        List<String> list = toyLifePublishImageAdapter.getBeanList();
                        // Inserting at size - 1 keeps the null placeholder last; with [null], the
                        // first URL lands at index 0.
                        list.add(list.size() - 1, result.accessUrl);
                        toyLifePublishImageAdapter.notifyDataSetChanged();
                    }

                });
                // The next upload starts at once, without waiting for the posted list update to
                // run.
                uploadImgList(queue, total);
            }

            @Override
            public void onFail() {
                uploadImgList(queue, total);
            }

        });

    }

    @Override
    public void onAddToyLifeShow(ToyLifeShowBean toyLifeNameBean) {
        // Hands the saved post back to the launching activity under "result" with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("result", toyLifeNameBean);
        bindingView.setResult(Activity.RESULT_OK, intent);
        bindingView.finish();
    }

    @Override
    public void onAddImage() {
        // 21 entries means 20 images plus the placeholder, which is the cap for one post.
        if (toyLifePublishImageAdapter.getBeanList().size() == 21) {
            return;
        }
        // The selection cap is the room left under 20 images: a list of size 6 (five URLs plus
        // null) gives 20 - 6 + 1 = 15.
        PictureSelector.create(bindingView).
                openGallery(SelectMimeType.ofImage()).
                setSelectionMode(SelectModeConfig.MULTIPLE).
                setImageEngine(GlideEngine.createGlideEngine()).
                setSandboxFileEngine(new SandboxUriToFileTransformEngine()).
                setMaxSelectNum(20 - toyLifePublishImageAdapter.getBeanList().size() + 1).
                forResult(new OnResultCallbackListener<LocalMedia>() {

            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // The progress dialog opens at 0/N before the first upload; uploadImgList updates
                // it and finally dismisses it.
                WaitDialog.show(bindingView, String.format("%d/%d", 0, result.size()), 0.0f);
                GT.log("select file size:" + result.size());
                // A FIFO queue keeps the uploads, and so the inserted URLs, in the order the
                // images were picked.
                Queue<LocalMedia> queue = new LinkedList<>();
                for (int i = 0; i < result.size(); i++) {
                    queue.offer(result.get(i));
                }
                uploadImgList(queue, result.size());
            }

            @Override
            public void onCancel() {
            }

        });
    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onMore() {
        // The dialog is given the adapter's list, and when it reports a result the adapter redraws
        // from that list.
        ToyLifePublishImageShowAllDialog dialog = new ToyLifePublishImageShowAllDialog(toyLifePublishImageAdapter.getBeanList());
        dialog.setOnResultListener(new ToyLifePublishImageShowAllDialog.OnResultListener() {

            @Override
            public void onResult() {
                toyLifePublishImageAdapter.notifyDataSetChanged();
            }

        });
        bindingView.startDialogFragment(dialog);
    }

}
