/*
 * Runs the post-composing screen: an image grid with drag-to-reorder, a mention-aware text editor,
 * category and product pickers, and a publish action. The adapter's list holds the uploaded image
 * URLs followed by one trailing null entry that acts as the "add" slot. Picked images are uploaded
 * one at a time, and each returned URL is inserted just before that slot. Typing @ or # in the
 * editor launches a user or topic picker, and the results come back through two launchers
 * registered during construction and are inserted as mentions. Publishing checks for at least one
 * image, non-empty text and at least a category or a toy, joins the URLs with commas and calls the
 * model. The model's onAddShow callback then closes the screen with RESULT_OK.
 */
package com.obvarix.app.view_model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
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
import com.obvarix.app.model.ShowPublishActivityModel;
import com.obvarix.app.model.entity.index.MainCategoryBean;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.TopicBean;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.SelectAtUserActivity;
import com.obvarix.app.view.activity.SelectTopicActivity;
import com.obvarix.app.view.activity.ShowPublishActivity;
import com.obvarix.app.view.dialog.MainCategorySelectDialog;
import com.obvarix.app.view.dialog.SelectProductDialog;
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

public class ShowPublishActivityViewModel implements ShowPublishActivityModel.OnShowPublishListener, ToyLifePublishImageAdapter.OnPublishImageListener, MainCategorySelectDialog.OnSelectedItemListener, SelectProductDialog.OnSelectProductCallback {

    private ShowPublishActivity bindingView;
    private ShowPublishActivityModel bindingModel;
    private ToyLifePublishImageAdapter toyLifePublishImageAdapter;
    /**
     * Null until a category is picked in onSelectItem; publishing needs this or toyBean.
     */
    private MainCategoryBean mainCategoryBean;
    /**
     * Null until a product is picked in onSelectProduct.
     */
    private ToyBean toyBean;

    private ActivityResultLauncher launcher;

    /**
     * Opens the topic picker; a successful result carries one serialized TopicBean under "data".
     */
    private ActivityResultLauncher topicLauncher;

    public ShowPublishActivityViewModel(ShowPublishActivity bindingView, ShowPublishActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        this.initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();

        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        bindingModel.setOnShowPublishListener(this);



        // Hidden until onSelectProduct fills it in.
        bindingView.productLayer.setVisibility(View.GONE);

        toyLifePublishImageAdapter = new ToyLifePublishImageAdapter(bindingView);
        // trailing null entry is the "add image" slot
        toyLifePublishImageAdapter.getBeanList().add(null);
        toyLifePublishImageAdapter.setOnPublishImageListener(this);

        bindingView.imageRecyclerView.setAdapter(toyLifePublishImageAdapter);
        GridLayoutManager _manager = new GridLayoutManager(bindingView, 3);
        bindingView.imageRecyclerView.setLayoutManager(_manager);

        // Drag moves and the end-of-drag cleanup are delegated to the adapter, which reorders its
        // own list.
        final DrapSwipItemTouchHelperCallback callback = new DrapSwipItemTouchHelperCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        callback.setOnItemMoveCallback(new DrapSwipItemTouchHelperCallback.SimpleOnItemMoveCallback() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                return toyLifePublishImageAdapter.onItemMove(fromPosition, toPosition);
            }

            @Override
            public void onClearView(RecyclerView.ViewHolder viewHolder) {
                super.onClearView(viewHolder);
                toyLifePublishImageAdapter.onClearView(viewHolder);
            }
        });
        itemTouchHelper.attachToRecyclerView(bindingView.imageRecyclerView);

        // The editor reports @ and # triggers here; the launchers are only used when a trigger
        // fires, by which point initView has assigned them below.
        bindingView.contentEdit.setEditDataListener(new EditDataListener() {
            @Override
            public void onEditAddAt(String editStr, int startPos, int atLong) {
                GT.log(String.format(Locale.getDefault(),"onEditAddAt--%s,%d,%d", editStr, startPos, atLong));
                //去添加@：跳转用户搜索页面
                launcher.launch(new Intent(bindingView, SelectAtUserActivity.class));
            }

            @Override
            public void onEditAddHashtag(int atLong) {
                GT.log(String.format(Locale.getDefault(),"onEditAddHashtag--%d",atLong));

                topicLauncher.launch(new Intent(bindingView, SelectTopicActivity.class));
            }

            @Override
            public void onCloseEdit() {
                GT.log("onCloseEdit");
            }
        });

        // Registered during construction, as AndroidX requires registration before the activity
        // reaches STARTED.
        launcher = bindingView.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // Each picked user is inserted as a MentionUser, in the order of the returned
                // array.
                List<UserBean> beanList = JSON.parseArray(result.getData().getStringExtra("data"), UserBean.class);
                beanList.forEach(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean o) {
                        bindingView.contentEdit.insert(new MentionUser(o.getId(), o.getNickname()));
                    }
                });
            }
        });

        topicLauncher = bindingView.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // A cancelled pick returns no OK result, so nothing is inserted.
                TopicBean topicBean = (TopicBean)result.getData().getSerializableExtra("data");
                bindingView.contentEdit.insert(new MentionTopic(topicBean.getId(), topicBean.getTitle()));
            }
        });
    }

    public void onClick(View _view) {
        switch (_view.getId()) {
            case R.id.addTopicButton: {
                // These buttons insert the trigger character as plain text into the editor.
                String text = "#";
                bindingView.contentEdit.insertText(text);
            }break;
            case R.id.addAtButton: {
                String text = "@";
                bindingView.contentEdit.insertText(text);
            }break;
            case R.id.toBack:
            case R.id.cancelButton: {
                bindingView.finish();
            }break;
            case R.id.publishButton: {
                // A size of 1 means the list holds only the null add slot, so no image has been
                // uploaded yet.
                if (toyLifePublishImageAdapter.getBeanList().size() == 1) {
                    GT.toast("请选择图片");
                    return;
                }
                String content = bindingView.contentEdit.getText().toString().trim();
                if (content.isEmpty()) {
                    GT.toast("请输入内容");
                    return;
                }
                if (mainCategoryBean == null && toyBean == null) {
                    GT.toast("栏目和玩具至少选择一个");
                    return;
                }

                // The subList drops the trailing null slot, so [a, b, null] becomes "a,b".
                String images = StringUtils.join(toyLifePublishImageAdapter.getBeanList().subList(0, toyLifePublishImageAdapter.getBeanList().size() - 1), ",");
                // A category or toy that was not chosen is sent as null.
                bindingModel.addShow(bindingView, mainCategoryBean == null?null:mainCategoryBean.getId(), toyBean == null?null:toyBean.getId(), content, images, null);

            }break;
            case R.id.selectTypeLayer: {
                MainCategorySelectDialog _dialog = new MainCategorySelectDialog();
                _dialog.setSelectedItemListener(this);

                bindingView.startDialogFragment(_dialog);
            }break;
            case R.id.selectProductLayer: {
                SelectProductDialog dialog = new SelectProductDialog();
                dialog.setOnSelectProductCallback(this);

                bindingView.startDialogFragment(dialog);

            }break;
            default:{}
        }
    }

    /**
     * Takes the head of the queue and uploads it. Both the success and failure callbacks recurse
     * on the rest, so files go up one after another and a failed file is skipped. An empty queue
     * dismisses the wait dialog that onAddImage showed.
     */
    private void uploadImgList(Queue<LocalMedia> queue) {
        LocalMedia localMedia = queue.poll();
        if (localMedia == null) {
            WaitDialog.dismiss();
            return;
        }

        new TencentOssClient().uploadFile(
                bindingView,
                localMedia.getAvailablePath(),
                localMedia.getWidth(),
                localMedia.getHeight(),
                new TencentOssClient.OnUploadFileListener() {
                    @Override
                    public void onSuccess(CosXmlResult result) {
                        GT.log("upload file：" + result.accessUrl);
                        // Posted with runOnUiThread so the list change and the redraw run on the
                        // main thread, whatever thread delivers the callback.
                        bindingView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<String> _imageList = toyLifePublishImageAdapter.getBeanList();
                                // Inserting at size - 1 keeps the null slot last, so [a, null]
                                // becomes [a, url, null].
                                _imageList.add(_imageList.size() - 1, result.accessUrl);
                                toyLifePublishImageAdapter.notifyDataSetChanged();
                            }
                        });

                        // The next upload starts from the callback without waiting for the posted
                        // list update.
                        uploadImgList(queue);
                    }

                    @Override
                    public void onFail() {
                        uploadImgList(queue);
                    }
                }
        );
    }

    @Override
    public void onAddImage() {
        // A size of 21 means 20 images plus the add slot, which is the limit, so the picker is not
        // opened.
        if (toyLifePublishImageAdapter.getBeanList().size() == 21) {
            return;
        }

        PictureSelector.create(bindingView)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new SandboxUriToFileTransformEngine())
                .setMaxSelectNum(20 - toyLifePublishImageAdapter.getBeanList().size() + 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Blocks the screen until uploadImgList drains the queue and dismisses the
                        // dialog.
                        WaitDialog.show(bindingView, "");

                        GT.log("select file size:" + result.size());
                        Queue<LocalMedia> queue = new LinkedList<>();
                        for (int i = 0; i < result.size(); ++i) {
                            queue.offer(result.get(i));
                        }

                        uploadImgList(queue);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onMore() {
        // The dialog receives the adapter's list, and its result callback redraws the grid from
        // that list.
        ToyLifePublishImageShowAllDialog _dialog = new ToyLifePublishImageShowAllDialog(toyLifePublishImageAdapter.getBeanList());
        _dialog.setOnResultListener(new ToyLifePublishImageShowAllDialog.OnResultListener() {
            @Override
            public void onResult() {
                toyLifePublishImageAdapter.notifyDataSetChanged();
            }
        });

        bindingView.startDialogFragment(_dialog);
    }

    @Override
    public void onAddShow() {
        // The model calls this after the post is added, and the caller sees RESULT_OK.
        bindingView.setResult(Activity.RESULT_OK);
        bindingView.finish();
    }

    @Override
    public void onSelectItem(MainCategoryBean _bean) {
        mainCategoryBean = _bean;
        bindingView.type.setText(mainCategoryBean.getTitle());
    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onSelectProduct(ToyBean bean) {
        toyBean = bean;

        // The product row becomes visible only once a product has been chosen.
        bindingView.productLayer.setVisibility(View.VISIBLE);
        bindingView.productName.setText(toyBean.getShowName());

        // Loads the product cover with placeholder and error images and a rounded-corner
        // transform.
        Glide.with(bindingView)
                .load(toyBean.getCoverURL())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .transform(new GlideAllRoundTransform(2))
                .into(bindingView.logo);
    }
}
