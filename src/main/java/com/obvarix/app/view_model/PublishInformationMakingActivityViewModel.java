/*
 * Collects a post's style, title, cover image and a list of text-and-image content rows, then
 * hands them to the model for publishing. initView sets up the status bar and the style popup. It
 * seeds the content adapter, registers this object as the model's listener and requests the
 * company list. Button taps reach onClick, which switches on the view id. The cover path goes from
 * the gallery picker through a crop step to a cloud upload, and the returned URL is kept in
 * coverUrl. Publishing reads showStyle, the title, coverUrl and the adapter's rows, checks them in
 * order and calls addMaking, whose success arrives in onAddInformation.
 */
package com.obvarix.app.view_model;

import android.app.Activity;
import android.view.View;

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
import com.obvarix.app.Adapter.AddInformationContentAdapter;
import com.obvarix.app.R;
import com.obvarix.app.api.utils.TencentOssClient;
import com.obvarix.app.model.PublishInformationMakingActivityModel;
import com.obvarix.app.model.entity.information.ContentBean;
import com.obvarix.app.model.entity.mtm.CompanyBean;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.ImageCropFileEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.PublishInformationMakingActivity;
import com.obvarix.app.widget.ShowStylePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PublishInformationMakingActivityViewModel implements PublishInformationMakingActivityModel.OnPublishInformationMakingActivityModelListener {

    private PublishInformationMakingActivity bindingView;
    private PublishInformationMakingActivityModel bindingModel;

    private List<CompanyBean> companyList;
    private ShowStylePopupWindow showStylePopupWindow;
    private AddInformationContentAdapter addInformationContentAdapter;
    /**
     * Set only after a successful upload, so publishing is refused until a cover has been
     * uploaded.
     */
    private String coverUrl;
    /**
     * String form of the int code picked in the style popup; it stays null until the user picks,
     * which blocks publishing.
     */
    private String showStyle;

    public PublishInformationMakingActivityViewModel(PublishInformationMakingActivity bindingView, PublishInformationMakingActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        // initView runs inside the constructor, so the activity's views and the model must already
        // exist when this object is created.
        initView();
    }

    protected void initView(){
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        // Registered before getCompanyList is called at the end of initView, so the model's reply
        // has a listener to reach.
        bindingModel.setOnPublishInformationMakingActivityModelListener(this);

        showStylePopupWindow = new ShowStylePopupWindow(bindingView);
        showStylePopupWindow.setOnShowStyleClickListener(new ShowStylePopupWindow.OnShowStyleClickListener() {
            @Override
            public void onClick(int value, String name) {
                // The popup gives an int code and a display name: the code is stored as a string
                // for the publish call, and the name is shown in the style field.
                showStyle = String.valueOf(value);
                bindingView.styleName.setText(name);
            }
        });

        bindingView.contentRecyclerView.setNestedScrollingEnabled(false);
        // Seeded with one blank row so the list opens with an editable entry; a row left blank is
        // skipped, not rejected, when publishing.
        List<ContentBean> contentBeans = new ArrayList<>();
        contentBeans.add(new ContentBean());
        addInformationContentAdapter = new AddInformationContentAdapter(bindingView, contentBeans);
        addInformationContentAdapter.setLinearLayoutManager_V(bindingView.contentRecyclerView);

        bindingModel.getCompanyList();
    }

    /**
     * Ids not listed in the switch fall through and do nothing.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toBack:
            case R.id.cancelButton:
                bindingView.finish();
                break;
            case R.id.styleLayer:
                showStylePopupWindow.showAsDropDown(view);
                break;
            case R.id.addContent:
                // Appends a blank row and notifies only the new last position, so rows already on
                // screen are not rebound; with 2 rows the new one goes in at index 2.
                addInformationContentAdapter.getBeanList().add(new ContentBean());
                addInformationContentAdapter.notifyItemInserted(addInformationContentAdapter.getBeanList().size() - 1);
                break;
            case R.id.addCoverLayer:
                // Single-image gallery pick that returns directly after selection, with a crop
                // engine given 16 and 9; the upload then uses the cropped file from getCutPath.
                PictureSelector.create(bindingView)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isDirectReturnSingle(true)
                        .setSandboxFileEngine(new SandboxUriToFileTransformEngine())
                        .setCropEngine(new ImageCropFileEngine(16,9))
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // 结果回调

                                WaitDialog.show(bindingView,"");
                                GT.log("select file :" + result.get(0).getCutPath());
                                // The wait dialog shown before the upload is dismissed in both the
                                // success and failure callbacks; on failure coverUrl keeps its
                                // previous value.
                                new TencentOssClient().uploadFile(bindingView, result.get(0).getCutPath(),result.get(0).getWidth(), result.get(0).getHeight(),new TencentOssClient.OnUploadFileListener() {
                                    @Override
                                    public void onSuccess(CosXmlResult cosXmlResult) {
                                        WaitDialog.dismiss();
                                        GT.log("upload file：" + cosXmlResult.accessUrl);
                                        coverUrl = cosXmlResult.accessUrl;
                                        // Glide loads into a view, so the load is posted to the UI
                                        // thread whatever thread delivers the upload callback.
                                        bindingView.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Glide.with(bindingView)
                                                        .load(coverUrl)
                                                        .placeholder(R.mipmap.load_image_icon)
                                                        .error(R.mipmap.error_image_icon)
                                                        .centerInside()
                                                        .into(bindingView.cover);
                                            }
                                        });
                                    }
                                    @Override
                                    public void onFail() {
                                        WaitDialog.dismiss();
                                    }
                                });
                            }
                            @Override
                            public void onCancel() {
                                // 取消
                            }
                        });
                break;
            case R.id.publishButton:
                // Checks run in a fixed order (style, title, cover, content rows), and the first
                // failure returns without calling the model.
                if (showStyle == null) {
                    GT.toast("请选择样式");
                    return;
                }
                // Trimmed, so a title of only spaces counts as empty.
                String title = bindingView.titleEdit.getText().toString().trim();
                if (title.isEmpty()) {
                    GT.toast("请填写标题");
                    return;
                }
                if (coverUrl == null) {
                    GT.toast("请选择封面");
                    return;
                }
                List<ContentBean> allBeanList = addInformationContentAdapter.getBeanList();
                List<ContentBean> beanList = new ArrayList<>();
                for (int i=0; i<allBeanList.size(); i++) {
                    ContentBean contentBean = allBeanList.get(i);

                    // A row must be complete (text plus at least one image) or fully blank:
                    // complete rows are collected, blank ones skipped, and a half-filled row
                    // aborts. For rows [text+images, blank, text only], the first is kept, the
                    // second skipped, and the third stops the publish.
                    if (contentBean.getContent() != null && !contentBean.getContent().isEmpty() &&
                            contentBean.getImglist() != null && !contentBean.getImglist().isEmpty()) {
                        beanList.add(contentBean);
                    }else  if ((contentBean.getContent() == null || contentBean.getContent().isEmpty()) &&
                            (contentBean.getImglist() == null || contentBean.getImglist().isEmpty())) {

                    }else {
                        GT.toast("图文不能有空");
                        return;
                    }
                }

                // Reached when every row was blank, so there is nothing to publish.
                if (beanList.isEmpty()) {
                    GT.toast("请填写图文");
                    return;
                }

                // Only the filtered rows are sent, not the adapter's full list.
                bindingModel.addMaking(bindingView, showStyle, title,coverUrl, beanList);
                break;
        }
    }
    @Override
    public void onCompanyList(List<CompanyBean> companyList) {
        this.companyList = companyList;
    }

    @Override
    public void onAddInformation() {
        GT.toast("发布成功");
        // RESULT_OK tells the launching activity that a post was published before this screen
        // finishes.
        bindingView.setResult(Activity.RESULT_OK);
        bindingView.finish();
    }
}
