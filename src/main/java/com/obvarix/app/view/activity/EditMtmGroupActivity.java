/*
 * Edits an existing group passed in as a serialized GroupBean. The cover, name and current
 * position are prefilled. Tapping logoLayer picks and crops one image, uploads it, and writes the
 * returned URL into the bean. confirmButton checks the name and a position between 1 and size,
 * sets the title, and sends the whole bean with editMtmGroup. When onUpdateMtmGroup arrives, a
 * non-empty position is sent 0-based through setMtmGroupSort. The screen then finishes with
 * RESULT_OK, either right away or in onSetMtmGroupSort.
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

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_edit_mtm_group)
public class EditMtmGroupActivity extends GT.GT_Activity.AnnotationActivity implements MtmGroupActivityModel.MtmGroupListener {

    public View statusBarView;                          //状态栏

    public TextView title;                              //标题

    public EditText sortEdit;                           //序号输入


    public EditText nameEdit;                           //名称输入


    public ImageView logo;                              //系列封面

    private MtmGroupActivityModel bindingModel = new MtmGroupActivityModel();

    /**
     * This bean is changed in place: the cover on upload and the title on confirm. The whole
     * object is what editMtmGroup sends.
     */
    private GroupBean groupBean;                        //组

    /**
     * Defaults to 1 when the extra is absent; it is used only as the initial text of sortEdit.
     */
    private int sort;                                   //排序值

    /**
     * Upper bound for the position, with default 0. Unlike the add screen, size itself is the
     * limit, so with 4 groups only 1 to 4 pass. With the default 0, any non-empty position is
     * rejected.
     */
    private int size;                                   //已存数量

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);  // 状态栏
        title = findViewById(R.id.textView13);  // 标题
        sortEdit = findViewById(R.id.sortEdit);  // 序号输入
        nameEdit = findViewById(R.id.nameEdit);  // 名称输入
        logo = findViewById(R.id.logo);  // 系列封面

        ImmersionBar.with(this).statusBarDarkFont(false).init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        Intent it = getIntent();
        groupBean = (GroupBean) it.getSerializableExtra("groupBean");
        sort = it.getIntExtra("sort", 1);
        size = it.getIntExtra("size", 0);

        //初始化数据
        Glide.with(this)
                .load(groupBean.getCover())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(new CornerTransform(this, Resources.getSystem().getDisplayMetrics().density * 60))
                .into(logo);
        nameEdit.setText(groupBean.getTitle());
        // The field starts filled, so an untouched confirm still triggers setMtmGroupSort. An
        // incoming sort of 3 is sent again as "2".
        sortEdit.setText("" + sort);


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
                String name = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    GT.toast("请填写名称");
                    return;
                }


                // An empty position skips the range check. Text that is not an int, or is out of
                // range, shows the same toast and stops.
                String sort = sortEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(sort)) {
                    try {
                        int number = Integer.parseInt(sort);
                        if (number < 1 || number > size) {
                            GT.toast("序号输入有误");
                            return;
                        }
                    } catch (Exception e) {
                        GT.toast("序号输入有误");
                        return;
                    }
                }


                // Only the title is set here; the cover was written into the bean when its upload
                // succeeded.
                groupBean.setTitle(name);
                // The position is not part of the bean; it is applied in onUpdateMtmGroup after
                // the edit succeeds.
                bindingModel.editMtmGroup(groupBean);

                break;
            case R.id.logoLayer:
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
                                WaitDialog.show(EditMtmGroupActivity.this, "");

                                // Single-selection mode means the chosen image is the first
                                // element of the list.
                                LocalMedia info = result.get(0);
                                GT.log("select file :" + info.getAvailablePath());
                                TencentOssClient ossClient = new TencentOssClient();
                                ossClient.uploadFile(EditMtmGroupActivity.this, info.getAvailablePath(), info.getWidth(), info.getHeight(), new TencentOssClient.OnUploadFileListener() {
                                    @Override
                                    public void onSuccess(CosXmlResult result) {
                                        GT.log("upload file：" + result.accessUrl);
                                        // The new URL goes straight into the bean, so the next
                                        // confirm sends it with editMtmGroup.
                                        groupBean.setCover(result.accessUrl);
                                        WaitDialog.dismiss();

                                        // Glide's into() must run on the main thread, so the
                                        // preview is loaded inside runOnUiThread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The corner radius is 60 dp turned into pixels with
                                                // the system density. At density 2.0 this gives 120
                                                // px.
                                                Glide.with(EditMtmGroupActivity.this)
                                                        .load(groupBean.getCover())
                                                        .placeholder(R.mipmap.load_image_icon)
                                                        .error(R.mipmap.error_image_icon)
                                                        .centerCrop()
                                                        .transform(new CornerTransform(EditMtmGroupActivity.this, Resources.getSystem().getDisplayMetrics().density * 60))
                                                        .into(logo);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail() {
                                        // On failure the bean keeps its previous cover.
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

    }

    //修改IP回调结果
    @Override
    public void onUpdateMtmGroup() {
        // The position is read from the field again when the callback arrives and sent 0-based, so
        // "1" becomes "0". An empty field finishes right away.
        String sort = sortEdit.getText().toString().trim();
        if (!sort.isEmpty()) {
            int num = Integer.parseInt(sort);
            bindingModel.setMtmGroupSort(groupBean.getId(), String.valueOf(num - 1));
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    //设置序号回调结果
    @Override
    public void onSetMtmGroupSort() {
        // Finishes only after the position request reports back, so RESULT_OK follows both the
        // edit and the reorder.
        setResult(RESULT_OK);
        finish();
    }
}
