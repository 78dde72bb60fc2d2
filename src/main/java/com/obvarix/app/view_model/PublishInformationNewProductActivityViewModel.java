/*
 * Collects the fields of a new-product post and passes them to addNewProduct: brand, column,
 * progress, product, style, title, cover, link and text-and-image rows. If the launching intent
 * carries a serializable "toyInfo" map, initView fills in ids, title, progress, cover, link and
 * the first content row from it. It also hides hideLayer and locks product selection. The
 * main-type, progress and company lists are requested at start and cached by the model callbacks.
 * A tap on a picker before its list has arrived re-requests the list instead of opening the
 * picker. The cover goes through a pick, crop and upload chain. Publishing checks the selections
 * in order and sends ids plus filtered rows.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.obvarix.app.model.PublishInformationNewProductActivityModel;
import com.obvarix.app.model.entity.KeyValue;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.information.ContentBean;
import com.obvarix.app.model.entity.mtm.CompanyBean;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.ImageCropFileEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.PublishInformationNewProductActivity;
import com.obvarix.app.view.dialog.KeyValueDialog;
import com.obvarix.app.view.dialog.OptionStaticSelectDialog;
import com.obvarix.app.view.dialog.SelectCompanyDialog;
import com.obvarix.app.view.dialog.SelectProductDialog;
import com.obvarix.app.widget.ShowStylePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Implements the product dialog, model and key-value dialog callbacks itself, so selections and
 * loaded lists arrive in the methods at the end of the class and update the fields below.
 */
public class PublishInformationNewProductActivityViewModel implements SelectProductDialog.OnSelectProductCallback, PublishInformationNewProductActivityModel.OnPublishInformationNewProductActivityModelListener, KeyValueDialog.OnSelectedItemListener {

    private PublishInformationNewProductActivity bindingView;
    private PublishInformationNewProductActivityModel bindingModel;

    private List<CompanyBean> companyList;
    /**
     * Null until onGetProgressList runs; the progress picker treats null as not loaded yet.
     */
    private List<String> progressList;
    private List<KeyValue> keyValueList;
    private ShowStylePopupWindow showStylePopupWindow;
    private AddInformationContentAdapter addInformationContentAdapter;
    /**
     * Non-null only when the screen was launched with a "toyInfo" extra; it puts the screen in
     * prefill mode and stops product re-selection.
     */
    private JSONObject itemJson;
    /**
     * Set from the company dialog, or in prefill mode built from itemJson with only the id filled
     * in.
     */
    private CompanyBean selectCompanyBean;
    private KeyValue selectKeyValue;
    private ToyBean selectProductBean;
    private String coverUrl;
    private String showStyle;
    /**
     * Null until chosen or prefilled; publishing is refused while it is null.
     */
    private String progressName;

    public PublishInformationNewProductActivityViewModel(PublishInformationNewProductActivity bindingView, PublishInformationNewProductActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        // initView runs inside the constructor, so the activity's views, intent and the model must
        // exist when this object is created.
        initView();
    }

    protected void initView(){
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);


        // Registered before the three requests at the end of initView so their replies reach this
        // object.
        bindingModel.setOnPublishInformationNewProductActivityModelListener(this);

        // The rows are built before the adapter so prefill can write into the first row before the
        // list is shown.
        List<ContentBean> contentBeans = new ArrayList<>();
        contentBeans.add(new ContentBean());

        // Wrapping the map in a JSONObject lets getString and getJSONArray read its entries.
        Map itemMap = (Map) bindingView.getIntent().getSerializableExtra("toyInfo");
        if (itemMap != null) {
            itemJson = new JSONObject(itemMap);
            bindingView.hideLayer.setVisibility(View.GONE);

            selectCompanyBean = new CompanyBean();
            selectCompanyBean.setId(itemJson.getString("companyid"));

            // In prefill mode selectKeyValue and selectProductBean are non-null objects even when
            // the map lacks those keys, so the column-or-product check on publish passes.
            selectKeyValue = new KeyValue();
            selectKeyValue.setK(itemJson.getString("mainid"));

            selectProductBean = new ToyBean();
            selectProductBean.setId(itemJson.getString("productid"));

            // The item title fills both the fixed product label and the editable title.
            bindingView.productName.setText(itemJson.getString("title"));
            bindingView.titleEdit.setText(itemJson.getString("title"));
            progressName = itemJson.getString("productionprogre");

            // Null checks leave the field's existing text when the map lacks the key.
            if (progressName != null)
            bindingView.progressName.setText(progressName);

            // A prefilled cover counts as chosen, so publishing needs no new upload unless the
            // user replaces it.
            coverUrl = itemJson.getString("cover");
            if (coverUrl != null)
            Glide.with(bindingView)
                    .load(coverUrl)
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .centerInside()
                    .into(bindingView.cover);

            String urlString = itemJson.getString("producturl");
            if (urlString != null)
            bindingView.urlEdit.setText(urlString);

            // Only the first element of contentList is copied, into the single seed row. Its image
            // list is capped at 20 through subList, which is a view over the source list: 25
            // images keep indexes 0 to 19, and 8 images keep all 8.
            JSONArray contentArray = itemJson.getJSONArray("contentList");
            if (contentArray != null && !contentArray.isEmpty()) {
                ContentBean contentBean = contentArray.getObject(0, ContentBean.class);
                contentBeans.get(0).setContent(contentBean.getContent());
                if (contentBean.getImglist() != null)
                    contentBeans.get(0).setImglist(contentBean.getImglist().subList(0, Math.min(20, contentBean.getImglist().size())));
            }
        }

        showStylePopupWindow = new ShowStylePopupWindow(bindingView);
        showStylePopupWindow.setOnShowStyleClickListener(new ShowStylePopupWindow.OnShowStyleClickListener() {
            @Override
            public void onClick(int value, String name) {
                showStyle = String.valueOf(value);
                bindingView.styleName.setText(name);
            }
        });

        bindingView.contentRecyclerView.setNestedScrollingEnabled(false);
        addInformationContentAdapter = new AddInformationContentAdapter(bindingView, contentBeans);
        addInformationContentAdapter.setLinearLayoutManager_V(bindingView.contentRecyclerView);

        // Results arrive in onGetMainTypes, onGetProgressList and onCompanyList.
        bindingModel.getMainTypes();
        bindingModel.getProgressList();
        bindingModel.getCompanyList();
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.toBack:
            case R.id.cancelButton:
                bindingView.finish();
                break;
            case R.id.companyLayer:
                // While companies have not arrived, a tap only requests them again and opens
                // nothing; the user has to tap again once they are loaded.
                if (companyList == null) {
                    bindingModel.getCompanyList();
                    return;
                }
                SelectCompanyDialog companyDialog = new SelectCompanyDialog(companyList, new SelectCompanyDialog.OnSelectedItemListener() {
                    @Override
                    public void onSelectItem(CompanyBean companyBean) {
                        selectCompanyBean = companyBean;
                        bindingView.companyName.setText(selectCompanyBean.getName());
                    }
                });
                bindingView.startDialogFragment(companyDialog);
                break;
            case R.id.typeLayer:
                // Also stays null if onGetMainTypes received null, so every tap then triggers a
                // new request.
                if (keyValueList == null) {
                    bindingModel.getMainTypes();
                    return;
                }

                // Passing this routes the choice to onSelectItem.
                KeyValueDialog keyValueDialog = new KeyValueDialog(keyValueList, this);
                bindingView.startDialogFragment(keyValueDialog);
                break;
            case R.id.progressLayer:
                if (progressList == null) {
                    bindingModel.getProgressList();
                    return;
                }

                OptionStaticSelectDialog optionStaticSelectDialog = new OptionStaticSelectDialog();
                optionStaticSelectDialog.setStaticOptionList(progressList);
                optionStaticSelectDialog.setStaticSelectListener(new OptionStaticSelectDialog.OnOptionStaticSelectListener() {
                    @Override
                    public void onOptionStaticSelect(String option) {
                        // The chosen option string itself is what gets sent as the progress value.
                        progressName = option;
                        bindingView.progressName.setText(progressName);
                    }
                });
                bindingView.startDialogFragment(optionStaticSelectDialog);
                break;
            case R.id.productLayer:
                // In prefill mode the product is fixed by itemJson, so the picker is not opened.
                if (itemJson != null) return;
                SelectProductDialog selectProductDialog = new SelectProductDialog();
                // The chosen product comes back through onSelectProduct.
                selectProductDialog.setOnSelectProductCallback(this);
                bindingView.startDialogFragment(selectProductDialog);
                break;
            case R.id.styleLayer:
                showStylePopupWindow.showAsDropDown(view);
                break;
            case R.id.addContent:
                // Appends a blank row and notifies only the new last index, leaving rows already
                // shown untouched.
                addInformationContentAdapter.getBeanList().add(new ContentBean());
                addInformationContentAdapter.notifyItemInserted(addInformationContentAdapter.getBeanList().size() - 1);
                break;
            case R.id.addCoverLayer:
                // Single-image pick with a crop engine given 16 and 9; the cropped file from
                // getCutPath is what gets uploaded.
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
                                // The wait dialog is dismissed in both callbacks; a failed upload
                                // keeps any earlier or prefilled coverUrl.
                                new TencentOssClient().uploadFile(bindingView, result.get(0).getCutPath(),result.get(0).getWidth(), result.get(0).getHeight(),new TencentOssClient.OnUploadFileListener() {
                                    @Override
                                    public void onSuccess(CosXmlResult cosXmlResult) {
                                        WaitDialog.dismiss();
                                        GT.log("upload file：" + cosXmlResult.accessUrl);
                                        coverUrl = cosXmlResult.accessUrl;
                                        // Posted to the UI thread because Glide loads into a view,
                                        // whatever thread delivers the upload callback.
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
                // Order of checks: brand, then column or product (one is enough), progress, style,
                // title, cover and content. The first failure returns without calling the model.
                if (selectCompanyBean == null) {
                    GT.toast("请选择品牌");
                    return;
                }
                if (selectKeyValue == null && selectProductBean == null) {
                    GT.toast("栏目和产品至少选择一个");
                    return;
                }
                if (progressName == null) {
                    GT.toast("请选择进度");
                    return;
                }
                if (showStyle == null) {
                    GT.toast("请选择样式");
                    return;
                }
                // Trimmed, so a title of only spaces is rejected.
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

                    // Each row must be complete (text plus at least one image) or fully blank.
                    // Complete rows are kept, blank ones skipped, and a row with only one of the
                    // two stops the publish: [text+images, blank, images only] aborts at the third
                    // row.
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

                // Every row was blank, so there is nothing to send.
                if (beanList.isEmpty()) {
                    GT.toast("请填写图文");
                    return;
                }

                // The link is not validated and is sent as typed, even when empty.
                String url = bindingView.urlEdit.getText().toString().trim();
                // The brand id is always sent; a column or product not chosen is sent as null
                // instead of an id.
                bindingModel.addNewProduct(bindingView, selectCompanyBean.getId(), selectKeyValue == null ? null : selectKeyValue.getK(), selectProductBean == null ? null : selectProductBean.getId(), progressName, showStyle, title, coverUrl, url,beanList);
                break;
        }
    }

    @Override
    public void onSelectProduct(ToyBean toyBean) {
        selectProductBean = toyBean;
        // The label shows getShowName, while publishing uses the product's id.
        bindingView.productName.setText(selectProductBean.getShowName());
    }

    @Override
    public void onGetProgressList(String list) {
        // The model delivers the options as one newline-separated string, so "a\nb\nc" gives three
        // options. String.split drops trailing empty strings, so a final newline adds no blank
        // option. The result is a fixed-size list backed by the array.
        progressList = Arrays.asList(list.split("\n"));
    }

    @Override
    public void onGetMainTypes(List<KeyValue> keyValues) {
        // Returning on null leaves keyValueList unset, so the type picker keeps re-requesting.
        if (keyValues == null) return;
        // Removes only the first entry whose getK() equals "0", from the received list itself, and
        // then stops: keys ["0","3","0"] become ["3","0"].
        for (int i=0; i<keyValues.size(); i++) {
            if ("0".equals(keyValues.get(i).getK())) {
                keyValues.remove(i);
                break;
            }
        }
        keyValueList = keyValues;
    }

    @Override
    public void onCompanyList(List<CompanyBean> companyList) {
        this.companyList = companyList;
    }

    @Override
    public void onAddInformation() {
        GT.toast("发布成功");
        // Finishes without setting a result code, unlike a result-returning close.
        bindingView.finish();
    }

    @Override
    public void onSelectItem(KeyValue keyValue) {
        selectKeyValue = keyValue;
        // The type field shows getV() of the choice, while publishing sends its getK().
        bindingView.typeName.setText(selectKeyValue.getV());
    }
}
