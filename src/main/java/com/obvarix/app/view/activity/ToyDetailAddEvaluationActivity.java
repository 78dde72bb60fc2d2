/*
 * Lets the user compose an evaluation for a product from four parts: a display style picked from a
 * popup, a title, a cover image and a list of content items, each holding text plus images. The
 * cover is chosen from the gallery with PictureSelector, cropped to 16:9 and uploaded with
 * TencentOssClient. Its access URL is kept in coverUrl and shown with Glide. Publishing checks the
 * style, title, cover and items in that order and stops at the first failure with a toast. It then
 * passes the product id from the launching intent and the collected values to the model. When the
 * model calls addEvaluation back, the screen sets RESULT_OK and closes.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.obvarix.app.model.ToyDetailAddEvaluationActivityModel;
import com.obvarix.app.model.entity.information.ContentBean;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.ImageCropFileEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.widget.ShowStylePopupWindow;

import java.util.ArrayList;
import java.util.List;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_detail_add_evaluation)
public class ToyDetailAddEvaluationActivity extends GT.GT_Activity.AnnotationActivity
        implements ToyDetailAddEvaluationActivityModel.OnToyDetailAddEvaluationListener {
    /**
     * The listener on this model is set to this activity in initView, which is how addEvaluation
     * gets called.
     */
    private ToyDetailAddEvaluationActivityModel bindingModel = new ToyDetailAddEvaluationActivityModel();

    /**
     * The adapter owns the list of ContentBean items on screen. addContent appends to that list
     * and publish reads from it.
     */
    private AddInformationContentAdapter addInformationContentAdapter;

    /**
     * This comes from the "productid" intent extra. It is null if the launcher did not supply it,
     * and it is passed to the model without a check.
     */
    private String productId;
    /**
     * This is null until a style is picked, then holds the popup position as text. For example,
     * position 2 is stored as "2". Publish refuses to run while it is null.
     */
    private String showStyle;
    /**
     * This is null until a cover upload succeeds. A later successful upload overwrites it, and a
     * failed one leaves the earlier value in place.
     */
    private String coverUrl;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusBarView = findViewById(R.id.statusBarView);
        styleName = (TextView) findViewById(R.id.styleName);
        contentRecyclerView = (RecyclerView) findViewById(R.id.contentRecyclerView);
        cover = (ImageView) findViewById(R.id.cover);
        titleEdit = (EditText) findViewById(R.id.titleEdit);

        ImmersionBar.with(this).statusBarDarkFont(false).init();

        // The spacer view is given the status bar height measured by UtilsConfig, with its layout
        // params changed in place.
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        // Without this, the model would have no listener to notify, and addEvaluation would never
        // close the screen.
        bindingModel.setOnToyDetailAddEvaluationListener(this);

        productId = getIntent().getStringExtra("productid");

        // The list starts with one empty item so an entry is editable at once. Items left fully
        // empty are skipped on publish.
        List<ContentBean> beanList = new ArrayList<>();
        beanList.add(new ContentBean());
        addInformationContentAdapter = new AddInformationContentAdapter(this,beanList);
        addInformationContentAdapter.setLinearLayoutManager_V(contentRecyclerView);

        showStylePopupWindow = new ShowStylePopupWindow(this);

        showStylePopupWindow.setOnShowStyleClickListener(new ShowStylePopupWindow.OnShowStyleClickListener() {
            @Override
            public void onClick(int position, String msg) {
                // The position, not the label, is what gets sent on publish. The label msg is only
                // shown to the user.
                showStyle = String.valueOf(position);
                styleName.setText(msg);
            }
        });

    }

    @GT.Annotations.GT_Click({
            R.id.toBack,
            R.id.addCoverLayer,
            R.id.addContent,
            R.id.publishButton,
            R.id.cancelButton,
            R.id.styleLayer,
    })
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.toBack:
            // Back and cancel both close the screen without publishing or setting a result.
            case R.id.cancelButton:
                finish();
                break;
            case R.id.styleLayer:
                showStylePopupWindow.showAsDropDown(view);
                break;
            case R.id.addCoverLayer:
                // This opens a single-choice image gallery that returns as soon as one image is
                // picked, and crops the image to a 16:9 ratio.
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isDirectReturnSingle(true)
                        .setSandboxFileEngine(new SandboxUriToFileTransformEngine())
                        .setCropEngine(new ImageCropFileEngine(16,9))
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // The wait dialog is dismissed in both onSuccess and onFail, so an
                                // upload either way clears it.
                                WaitDialog.show(ToyDetailAddEvaluationActivity.this,"");
                                GT.log("select file :"+result.get(0).getAvailablePath());
                                // Only the first result is used. Its path, width and height are
                                // all taken from that same item.
                                new TencentOssClient().uploadFile(ToyDetailAddEvaluationActivity.this,
                                        result.get(0).getAvailablePath(),
                                        result.get(0).getWidth(),
                                        result.get(0).getHeight(),
                                        new TencentOssClient.OnUploadFileListener() {
                                            @Override
                                            public void onSuccess(CosXmlResult cosXmlResult) {
                                                WaitDialog.dismiss();
                                                GT.log("upload file\uff1a"+cosXmlResult.accessUrl);
                                                // coverUrl is stored on the callback's thread, while
                                                // the Glide load is posted to the UI thread because
                                                // the callback thread is not assumed to be the main
                                                // thread.
                                                coverUrl = cosXmlResult.accessUrl;
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Glide.with(ToyDetailAddEvaluationActivity.this)
                                                                .load(coverUrl)
                                                                .placeholder(R.mipmap.load_image_icon)
                                                                .error(R.mipmap.error_image_icon)
                                                                .centerInside()
                                                                .into(cover);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFail() {
                                                // On failure only the dialog is closed. coverUrl
                                                // keeps any earlier value, so a previously uploaded
                                                // cover stays selected.
                                                WaitDialog.dismiss();
                                            }
                                        });
                            }

                            // Cancelling the gallery leaves the cover unchanged.
                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.addContent:
                // This appends an empty item and reports an insertion at the new last index. For
                // example, a list of 3 grows to 4 and index 3 is notified.
                addInformationContentAdapter.getBeanList().add(new ContentBean());
                addInformationContentAdapter.notifyItemInserted(addInformationContentAdapter.getBeanList().size()-1);
                break;
            case R.id.publishButton:
                if (showStyle==null){
                    GT.toast("\u8bf7\u9009\u62e9\u6837\u5f0f");
                    return;
                }

                // The title is trimmed first, so a title made only of spaces counts as empty.
                String title = titleEdit.getText().toString().trim();
                if (title.isEmpty()){
                    GT.toast("\u8bf7\u586b\u5199\u6807\u9898");
                    return;
                }

                if (coverUrl == null){
                    GT.toast("\u8bf7\u9009\u62e9\u5c01\u9762");
                    return;
                }

                List<ContentBean> beanList = addInformationContentAdapter.getBeanList();

                List<ContentBean> contents = new ArrayList<>();

                // Each item falls into one of three cases. If both text and images are filled, it
                // is kept. If both are empty, it is skipped. If only one is filled, the whole
                // publish is aborted. For example, with items [text+images, empty, text only], the
                // first is kept, the second is skipped and the third stops the publish.
                for(int i=0;i<beanList.size();i++){
                    ContentBean bean = beanList.get(i);
                    if ((bean.getContent()!=null && !bean.getContent().isEmpty())
                            && (bean.getImglist()!=null && !bean.getImglist().isEmpty())){
                        // text and images both filled in
                        contents.add(bean);
                    }else if ((bean.getContent()==null||bean.getContent().isEmpty())
                            && (bean.getImglist()==null||bean.getImglist().isEmpty())){
                        // text and images both empty: skip this item
                    }else {
                        // only one of text or images filled in
                        GT.toast("\u56fe\u6587\u4e0d\u80fd\u6709\u7a7a");
                        return;
                    }
                }

                // This catches the case where every item was empty, which leaves nothing to send.
                if (contents.isEmpty()){
                    GT.toast("\u8bf7\u586b\u5199\u56fe\u6587");
                    return;
                }

                // Only the filled items collected above are sent. The adapter's own list, empty
                // items included, is left unchanged.
                bindingModel.addEvaluationByInner(this
                ,productId
                ,title
                ,showStyle
                ,coverUrl
                ,contents);

                break;
            default:
                break;
        }
    }

    @Override
    public void addEvaluation(String msg) {
        // The message from the model is ignored. The caller only sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * These view fields are assigned in initView before any click can reach OnClick.
     */
    private View statusBarView;
    private TextView styleName;
    private EditText titleEdit;
    private ImageView cover;
    private RecyclerView contentRecyclerView;
    private ShowStylePopupWindow showStylePopupWindow;
}
