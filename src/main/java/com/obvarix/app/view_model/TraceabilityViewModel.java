/*
 * Drives the screen that shows one toy entity's traceability record and lets its owner rename it,
 * change its photo, edit its remark, add or remove parts, unbind it or transfer it. The
 * constructor reads the entity id from the launching intent, registers itself as the model's
 * listener and requests the entity. The view stays hidden until onToyEntityInfo stores the loaded
 * entity and fills the view. Click handlers and dialogs send changes through TraceabilityModel,
 * whose results come back through the listener methods at the end. When the "isFromLife" extra is
 * set, the screen is read-only.
 */
package com.obvarix.app.view_model;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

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
import com.obvarix.app.Adapter.EntityPartAdapter;
import com.obvarix.app.R;
import com.obvarix.app.api.utils.TencentOssClient;
import com.obvarix.app.model.TraceabilityModel;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.BindRecordBean;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;
import com.obvarix.app.utils.CornerTransform;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.ImageCropFileEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.SelectUserActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.TraceabilityActivity;
import com.obvarix.app.view.dialog.EntityPartSelectDialog;
import com.obvarix.app.view.dialog.MessageDialog;
import com.obvarix.app.view.dialog.TraceabilityRemarkDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Holds the screen state between the view and the model; entityInfoBean stays null until the first
 * load arrives.
 */
public class TraceabilityViewModel implements TraceabilityModel.TraceabilityListener {
    private TraceabilityActivity bindingView;
    private TraceabilityModel bindingModel;
    private String id;
    /**
     * Last remark accepted from the dialog or loaded from the server, kept so onUpdateSuccess can
     * show it after any update.
     */
    private String remark;
    private EntityInfoBean entityInfoBean;
    private EntityPartAdapter partAdapter;
    private ActivityResultLauncher launcher;
    /**
     * Read-only mode taken from the intent; it hides the edit controls and makes each editing
     * click branch return early.
     */
    private boolean isFromLife;

    public TraceabilityViewModel(TraceabilityActivity bindingView, TraceabilityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        // The content stays hidden until initEntityInfo runs, so the user cannot click fields that
        // read entityInfoBean while it is still null.
        bindingView.contentLayer.setVisibility(View.GONE);
        bindingView.nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled; an empty trimmed name shows a toast, and
                // returning true consumes the action so the edit field stays open.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String name = v.getText().toString().trim();
                    if (name.isEmpty()) {
                        GT.toast("请填写7个字以内的昵称");
                        return true;
                    }
                    // The null photo and remark leave those fields out of this update; returning
                    // false afterwards lets the default Done handling run.
                    bindingModel.updateToyEntityInfo(bindingView, id, name, null, null);
                }
                return false;
            }
        });
        Intent intent = bindingView.getIntent();
        id = intent.getStringExtra("id");
        isFromLife = intent.getBooleanExtra("isFromLife", false);
        // initAdapter runs after isFromLife is read so the adapter gets the correct read-only
        // flag.
        initAdapter();
        if (isFromLife) {
            bindingView.bottomLayer.setVisibility(View.GONE);
            bindingView.addPartButton.setVisibility(View.GONE);
        }
        bindingModel.setListener(this);
        bindingModel.getToyEntityInfo(id);
        bindingView.startTimer();
        // registerForActivityResult must be called before the activity reaches the STARTED state,
        // so this view model has to be built early in the activity's lifecycle.
        launcher = bindingView.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // Only RESULT_OK is handled, and the picker must then return a UserBean under
                // "user"; its id becomes the transfer target.
                UserBean state = (UserBean) result.getData().getSerializableExtra("user");
                bindingModel.transferToyEntityToUser(bindingView, entityInfoBean.getId(), state.getId());
            }
        });
    }

    /**
     * Routes every click on the screen; except for the back buttons, each branch reads
     * entityInfoBean, so it relies on the entity having loaded first.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
            case R.id.logoutButton://返回
                bindingView.finish();
                break;
            case R.id.toEntityDetails://点击跳转详情页面
                // The detail screen gets a ToyBean with only the product id and display name
                // copied from the entity.
                ToyBean toy = new ToyBean();
                toy.setId(entityInfoBean.getProductid());
                toy.setShowName(entityInfoBean.getProductname());
                Bundle bundle = new Bundle();
                bundle.putSerializable("toy", toy);
                bindingView.startActivity(new Intent(bindingView, ToyDetailActivity.class).putExtras(bundle));
                break;
            case R.id.logoLayer://上传头像
                if (isFromLife) return;
                // Opens the gallery for one image with cropping; isDirectReturnSingle returns as
                // soon as one image is chosen, so result holds exactly that item at index 0.
                PictureSelector.create(bindingView).openGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.SINGLE).setImageEngine(GlideEngine.createGlideEngine()).isDirectReturnSingle(true).setSandboxFileEngine(new SandboxUriToFileTransformEngine()).setCropEngine(new ImageCropFileEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    public void onResult(ArrayList<LocalMedia> result) {
                        WaitDialog.show(bindingView, "");
                        GT.log("select file :" + result.get(0).getAvailablePath());
                        // Uploads the chosen file, and the wait dialog shown above stays up until
                        // the upload either succeeds or fails.
                        new TencentOssClient().uploadFile(bindingView, result.get(0).getAvailablePath(), result.get(0).getWidth(), result.get(0).getHeight(), new TencentOssClient.OnUploadFileListener() {
                            @Override
                            public void onSuccess(CosXmlResult cosXmlResult) {
                                GT.log("upload file：" + cosXmlResult.accessUrl);
                                // Resets nameEdit to the stored name, because onUpdateSuccess
                                // reads the name back from nameEdit and would otherwise save any
                                // unsent edit.
                                bindingView.runOnUiThread(() -> bindingView.nameEdit.setText(entityInfoBean.getName()));
                                // Sends the current name with the new URL, so only the photo
                                // changes on the server.
                                bindingModel.updateToyEntityInfo(bindingView, id, entityInfoBean.getName(), cosXmlResult.accessUrl, null);
                            }

                            @Override
                            public void onFail() {
                                WaitDialog.dismiss();
                            }
                        });
                    }

                    public void onCancel() {
                    }
                });
                break;
            case R.id.nameLayer://昵称
                if (isFromLife) return;
                bindingView.nameEdit.setText(entityInfoBean.getName());
                bindingView.nameEdit.setVisibility(View.VISIBLE);
                bindingView.name.setVisibility(View.GONE);
                break;
            case R.id.remarkLayer://备注
                if (isFromLife) return;
                // Same reset as in the photo upload, so that onUpdateSuccess, which reads
                // nameEdit, keeps the stored name after a remark update.
                bindingView.nameEdit.setText(entityInfoBean.getName());
                TraceabilityRemarkDialog remarkDialog = new TraceabilityRemarkDialog(entityInfoBean.getRemark());
                remarkDialog.setOnTraceabilityRemarkListener(new TraceabilityRemarkDialog.OnTraceabilityRemarkListener() {
                    public void onRemark(String value) {
                        if (value.isEmpty()) {
                            GT.toast("请填写1000个字以内的备注");
                            return;
                        }
                        // The remark is stored before the request so onUpdateSuccess can display
                        // it; an empty value is rejected with a toast and nothing is sent.
                        remark = value;
                        bindingModel.updateToyEntityInfo(bindingView, id, null, null, value);
                    }
                });
                bindingView.startDialogFragment(remarkDialog);
                break;
            case R.id.addPartButton://添加零部件
                if (isFromLife) return;
                EntityPartSelectDialog entityPartSelectDialog = new EntityPartSelectDialog();
                // The dialog is scoped to this entity's id; the part picked there is sent to
                // addToyEntityPart and comes back through onAddPart.
                entityPartSelectDialog.setEntityId(entityInfoBean.getId());
                entityPartSelectDialog.setOnSelectedItemListener(new EntityPartSelectDialog.OnSelectedItemListener() {
                    public void onSelectItem(EntityInfoBean bean) {
                        bindingModel.addToyEntityPart(bindingView, entityInfoBean.getId(), bean);
                    }
                });
                bindingView.startDialogFragment(entityPartSelectDialog);
                break;
            case R.id.unbindButton://解绑
                if (isFromLife) return;
                MessageDialog messageDialog = new MessageDialog();
                // The update only runs after the user confirms; onUnbind then closes the screen.
                messageDialog.setMsg("确定解除绑定？\n该操作不可撤销");
                messageDialog.setOnConfirmClickListener(new MessageDialog.OnConfirmClickListener() {
                    public void onClick() {
                        bindingModel.unbindEntity(bindingView, entityInfoBean.getId());
                    }
                });
                bindingView.startDialogFragment(messageDialog);
                break;
            case R.id.transferButton://转让
                if (isFromLife) return;
                // The chosen user comes back through the launcher callback set up in initView.
                launcher.launch(new Intent(bindingView, SelectUserActivity.class));
                break;
        }
    }

    /**
     * Fills every view from entityInfoBean and makes the content visible; null text fields are
     * either hidden or shown as a dash.
     */
    private void initEntityInfo() {
        bindingView.contentLayer.setVisibility(View.VISIBLE);
        if (entityInfoBean.getPhotourl() != null)
            Glide.with(bindingView).load(entityInfoBean.getPhotourl()).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).centerCrop()
                    .transform(new CornerTransform(bindingView, 60 * Resources.getSystem().getDisplayMetrics().density))
                    .into(bindingView.logo);
        bindingView.productId.setText("身份ID：" + entityInfoBean.getId());
        bindingView.nameEdit.setVisibility(View.GONE);
        if (entityInfoBean.getName() != null)
            bindingView.name.setText(entityInfoBean.getName());
        else
            bindingView.name.setVisibility(View.GONE);
        if (entityInfoBean.getRemark() != null)
            bindingView.remark.setText(entityInfoBean.getRemark());
        else
            bindingView.remark.setVisibility(View.GONE);
        //信息
        bindingView.codeText.setText(entityInfoBean.getEntitynumber() == null ? "——" : entityInfoBean.getEntitynumber());
        bindingView.proxyNameText.setText(entityInfoBean.getEntityproxy() == null ? "——" : entityInfoBean.getEntityproxy());
        bindingView.batchText.setText(entityInfoBean.getEntitybatch() == null ? "——" : entityInfoBean.getEntitybatch());
        bindingView.supplinfoText.setText(entityInfoBean.getEntitysupplinfo() == null ? "——" : entityInfoBean.getEntitysupplinfo());
        bindingView.bindStatusText.setText(entityInfoBean.getBindstate() ? "已绑定" : "未绑定");
        //绑定记录
        if (entityInfoBean.getToyBindRecordList() != null) {
            // Each record becomes one line made of the formatted date, a space, the user name,
            // then bind or unbind with no space before it, and a trailing newline.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < entityInfoBean.getToyBindRecordList().size(); i++) {
                BindRecordBean bean = entityInfoBean.getToyBindRecordList().get(i);
                buffer.append(sdf.format(bean.getCreatedate())).append(" ").append(bean.getUsername()).append(bean.getIsbind() ? "绑定" : "解绑").append("\n");
            }
            bindingView.bindRecordText.setText(buffer.toString());
        }
        //玩具
        Glide.with(bindingView).load(entityInfoBean.getPhotourl()).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).centerCrop()
                .transform(new CornerTransform(bindingView, 8 * Resources.getSystem().getDisplayMetrics().density))
                .into(bindingView.entityLogo);
        bindingView.entityCompanyName.setText(entityInfoBean.getCompenyname());
        bindingView.entityToyName.setText(entityInfoBean.getProductname());
        //初始化零部件列表
        if (entityInfoBean.getParts() != null && !entityInfoBean.getParts().isEmpty()) {
            bindingView.partTitleLayer.setVisibility(View.VISIBLE);
            bindingView.recyclerView.setVisibility(View.VISIBLE);
            partAdapter.setBeanList(entityInfoBean.getParts(), -1);
        } else {
            bindingView.partTitleLayer.setVisibility(View.GONE);
            bindingView.recyclerView.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        partAdapter = new EntityPartAdapter(bindingView);
        partAdapter.setFromLife(isFromLife);
        partAdapter.setOnItemClickListener(new EntityPartAdapter.OnItemClickListener() {
            // Captures the clicked position, and only when the user confirms does it look up the
            // part's id at that position in entityInfoBean.
            public void onItemRemove(int position) {
                MessageDialog messageDialog = new MessageDialog();
                messageDialog.setMsg("确认删除该零部件？");
                messageDialog.setOnConfirmClickListener(new MessageDialog.OnConfirmClickListener() {
                    public void onClick() {
                        bindingModel.removeToyEntityPart(bindingView, entityInfoBean.getId(), entityInfoBean.getParts().get(position).getId(), position);
                    }
                });
                bindingView.startDialogFragment(messageDialog);
            }
        });
        partAdapter.setLinearLayoutManager_V(bindingView.recyclerView);
    }

    /**
     * Called through the listener once the entity loads; it also seeds remark so later updates
     * that do not touch it show the stored remark.
     */
    public void onToyEntityInfo(EntityInfoBean bean) {
        entityInfoBean = bean;
        remark = bean.getRemark();
        initEntityInfo();
    }

    /**
     * This is called after any successful update, whether it sent the name, the photo or the
     * remark. The name comes from nameEdit and the remark from the loaded record or the last value
     * accepted in the remark dialog.
     */
    public void onUpdateSuccess() {
        String name = bindingView.nameEdit.getText().toString().trim();
        entityInfoBean.setName(name);
        entityInfoBean.setRemark(remark);
        // Leaves edit mode and shows both labels, even if initEntityInfo had hidden them because
        // the values were null.
        bindingView.nameEdit.setVisibility(View.GONE);
        bindingView.name.setText(name);
        bindingView.name.setVisibility(View.VISIBLE);
        bindingView.remark.setText(remark);
        bindingView.remark.setVisibility(View.VISIBLE);
    }

    public void onRemoveSuccess(int position) {
        // The part is removed by the index captured at click time, so the local list has to match
        // the adapter's order; the section is hidden once the last part is gone.
        entityInfoBean.getParts().remove(position);
        partAdapter.notifyDataSetChanged();
        if (entityInfoBean.getParts().isEmpty()) {
            bindingView.partTitleLayer.setVisibility(View.GONE);
            bindingView.recyclerView.setVisibility(View.GONE);
        }
    }

    public void onAddPart(EntityInfoBean bean) {
        // Entities loaded without a part list get an empty list here, so the first added part can
        // be stored.
        if (entityInfoBean.getParts() == null) entityInfoBean.setParts(new ArrayList<>());
        entityInfoBean.getParts().add(bean);
        bindingView.partTitleLayer.setVisibility(View.VISIBLE);
        bindingView.recyclerView.setVisibility(View.VISIBLE);
        partAdapter.setBeanList(entityInfoBean.getParts(), -1);
    }

    /**
     * Reports RESULT_OK to the starting activity and closes the screen after a transfer; onUnbind
     * does the same after an unbind.
     */
    public void onTransfer() {
        bindingView.setResult(Activity.RESULT_OK);
        bindingView.finish();
    }

    public void onUnbind() {
        bindingView.setResult(Activity.RESULT_OK);
        bindingView.finish();
    }
}
