/*
 * Builds a new group under a parent from a cover image, a name and an optional position, and
 * returns RESULT_OK once it is saved. Tapping logoLayer opens a single-image picker with cropping.
 * The picked file goes to TencentOssClient, and the returned URL is kept in coverUrl and shown in
 * logo. confirmButton checks the cover, the name and the position, then calls addMtmGroup. When
 * onAddToyMtm arrives, the screen finishes at once if no position was typed. Otherwise it calls
 * setMtmGroupSort and finishes in onSetMtmGroupSort.
 */
package com.obvarix.app.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.obvarix.app.R;
import com.obvarix.app.api.utils.TencentOssClient;
import com.obvarix.app.model.MtmGroupActivityModel;
import com.obvarix.app.model.entity.mtm.GroupBean;
import com.obvarix.app.utils.CornerTransform;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.ImageCropFileEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.utils.UtilsConfig;

import java.util.ArrayList;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_add_mtm_group)
public class AddMtmGroupActivity extends GT.GT_Activity.AnnotationActivity implements MtmGroupActivityModel.MtmGroupListener {

    public View statusBarView;                          //状态栏

    public TextView title;                              //标题

    public EditText sortEdit;                           //序号输入


    public EditText nameEdit;                           //名称输入


    public ImageView logo;                              //系列封面

    private MtmGroupActivityModel bindingModel = new MtmGroupActivityModel();

    /**
     * Count of existing groups, read from the "size" extra with default 0. It caps the accepted
     * position at size + 1, so with 4 groups the new one may go at positions 1 to 5.
     */
    private int size;                                   //已存数量

    private String parentId;                            //父id

    /**
     * Stays null until an upload succeeds, and confirm refuses to continue while it is empty.
     */
    private String coverUrl;                            //系列封面网络图片地址

    /**
     * Trimmed position text copied at confirm time, so the later callback works on the text that
     * passed validation even if the field changes while the request runs. An empty string means no
     * reordering.
     */
    private String pendingSort;                         //提交时已校验的序号

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);  // 状态栏
        title = findViewById(R.id.textView13);  // 标题
        sortEdit = findViewById(R.id.sortEdit);  // 序号输入
        nameEdit = findViewById(R.id.nameEdit);  // 名称输入
        logo = findViewById(R.id.logo);  // 系列封面

        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // The placeholder view is stretched to the real status bar height so the content starts
        // below the status bar.
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        Intent it = getIntent();
        // getStringExtra returns null when the extra is absent, and the value is passed on to
        // addMtmGroup unchanged.
        parentId = it.getStringExtra("parentId");
        size = it.getIntExtra("size", 0);


        // Register before any request is sent so the add and sort results reach this activity.
        bindingModel.setMtmGroupListener(this);


    }

    @GT.Annotations.GT_Click({R.id.toBack, R.id.confirmButton, R.id.logoLayer, R.id.logoutButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toBack:
            case R.id.logoutButton:
                finish();
                break;
            case R.id.confirmButton:
                // Checks run in order: cover, then name, then position. The first failing check
                // shows a toast and returns before the model is called.
                if (TextUtils.isEmpty(coverUrl)) {
                    GT.toast("请上传封面");
                    return;
                }

                String name = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    GT.toast("请填写名称");
                    return;
                }


                String sort = sortEdit.getText().toString().trim();
                // An empty position skips the range check. With size 3, "4" passes while "0" and
                // "5" fail. Non-numbers such as "abc", or values too large for an int, throw and
                // get the same toast.
                if (!TextUtils.isEmpty(sort)) {
                    try {
                        int number = Integer.parseInt(sort);
                        if (number < 1 || number > size + 1) {
                            GT.toast("序号输入有误");
                            return;
                        }
                    } catch (Exception e) {
                        GT.toast("序号输入有误");
                        return;
                    }
                }


                pendingSort = sort;
                // The position is not part of this request; it is applied after creation in
                // onAddToyMtm.
                bindingModel.addMtmGroup(parentId, name, coverUrl);

                break;
            case R.id.logoLayer:
                // Single selection with isDirectReturnSingle returns as soon as one image is
                // picked, after cropping and conversion to a sandbox file.
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isDirectReturnSingle(true)
                        .setSandboxFileEngine(new SandboxUriToFileTransformEngine())
                        .setCropEngine(new ImageCropFileEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            /**
                             * 回调数据
                             *
                             * @param result 返回结果
                             */
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // The wait dialog covers the upload and is dismissed in both
                                // onSuccess and onFail.
                                WaitDialog.show(AddMtmGroupActivity.this, "");

                                // Single-selection mode means the chosen image is the first
                                // element of the list.
                                LocalMedia info = result.get(0);
                                GT.log("select file :" + info.getAvailablePath());
                                TencentOssClient ossClient = new TencentOssClient();
                                // Uploads the path the picker made available (the cropped or
                                // sandbox copy), together with its width and height.
                                ossClient.uploadFile(AddMtmGroupActivity.this, info.getAvailablePath(), info.getWidth(), info.getHeight(), new TencentOssClient.OnUploadFileListener() {
                                    @Override
                                    public void onSuccess(CosXmlResult result) {
                                        GT.log("upload file：" + result.accessUrl);
                                        // coverUrl is written before switching threads, so a
                                        // confirm tap after this point sees the new URL.
                                        coverUrl = result.accessUrl;
                                        WaitDialog.dismiss();

                                        // The upload callback is not assumed to run on the main
                                        // thread, and Glide's into() must be called there.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The corner radius is 60 dp turned into pixels with
                                                // the system density. At density 3.0 this gives 180
                                                // px.
                                                Glide.with(AddMtmGroupActivity.this)
                                                        .load(coverUrl)
                                                        .placeholder(R.mipmap.load_image_icon)
                                                        .error(R.mipmap.error_image_icon)
                                                        .centerCrop()
                                                        .transform(new CornerTransform(AddMtmGroupActivity.this, Resources.getSystem().getDisplayMetrics().density * 60))
                                                        .into(logo);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail() {
                                        // On failure coverUrl keeps its previous value, so any
                                        // earlier uploaded cover still counts.
                                        WaitDialog.dismiss();
                                    }
                                });

                            }

                            /**
                             * 取消
                             */
                            @Override
                            public void onCancel() {
                                WaitDialog.dismiss();
                            }
                        });
                break;
        }
    }

    //添加IP回调结果
    @Override
    public void onAddToyMtm(GroupBean groupBean) {
        // The position validated at confirm time is used here. The user enters a 1-based
        // position and the model takes it 0-based, so 3 is sent as "2".
        String sort = pendingSort;
        // pendingSort already passed parseInt at confirm time, so this parse does not throw. The
        // screen only finishes here when no position was given; otherwise it waits for
        // onSetMtmGroupSort.
        if (!sort.isEmpty()) {
            int num = Integer.parseInt(sort);
            bindingModel.setMtmGroupSort(groupBean.getId(), String.valueOf(num - 1));
        } else {
            // RESULT_OK tells the caller a group was added.
            setResult(RESULT_OK);
            finish();
        }
    }

    //修改IP回调结果
    @Override
    public void onUpdateMtmGroup() {

    }

    //设置序号回调结果
    @Override
    public void onSetMtmGroupSort() {
        // Reached only after the position request succeeds, so the caller sees RESULT_OK once both
        // the add and the reorder have completed.
        setResult(RESULT_OK);
        finish();
    }
}
