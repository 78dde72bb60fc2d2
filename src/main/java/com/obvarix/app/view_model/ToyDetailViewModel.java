/*
 * Drives the toy detail screen. It reads the toy passed in the launching intent, asks
 * ToyDetailModel for the product detail, the Mtm status and the group info, and receives every
 * answer through the one onToyDetailListener object. When the detail arrives, the same bean is
 * handed to six tab fragments, which are bound to the sliding tab layout, and it seeds the like
 * and wish state. Activity clicks go through OnClick, which toggles like and wish, opens the share
 * or group dialogs, or shows a bottom sheet of add actions. The add dialogs report back through
 * listeners here that stamp the product id onto their payload and pass it to the model.
 */
package com.obvarix.app.view_model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyDetailModel;
import com.obvarix.app.model.entity.ShareBean;
import com.obvarix.app.model.entity.detail.BusinessInfo;
import com.obvarix.app.model.entity.detail.ProductGroupValue;
import com.obvarix.app.model.entity.detail.RequestToyDetailBean;
import com.obvarix.app.model.entity.detail.ResponseEvaluateBean;
import com.obvarix.app.model.entity.detail.ToyDetailFieldBean;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.PublishInformationNewProductActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.ToyDetailAddEvaluationActivity;
import com.obvarix.app.view.activity.ToyDetailCorrectionActivity;
import com.obvarix.app.view.dialog.SharePanelDialog;
import com.obvarix.app.view.dialog.ToyDetailAddBusinessDialog;
import com.obvarix.app.view.dialog.ToyDetailAddEvaluateDialog;
import com.obvarix.app.view.dialog.ToyDetailAddEvaluationDialog;
import com.obvarix.app.view.dialog.ToyDetailAddProgressDialog;
import com.obvarix.app.view.dialog.ToyDetailGroupViewDialog;
import com.obvarix.app.view.dialog.ToyDetailJoinMtmDialog;
import com.obvarix.app.view.fragment.toyDetail.ProductInfoFragment;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailBusinessFragment;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailEvaluateFragment;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailEvaluationFragment;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailImageFragment;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailLogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToyDetailViewModel {

    private ToyDetailActivity bindingView;
    private ToyDetailModel bindingModel;
    private ProductInfoFragment productInfoFragment = new ProductInfoFragment();
    private ToyDetailImageFragment toyDetailImageFragment = new ToyDetailImageFragment();
    private ToyDetailEvaluateFragment toyDetailEvaluateFragment = new ToyDetailEvaluateFragment();
    private ToyDetailEvaluationFragment toyDetailEvaluationFragment = new ToyDetailEvaluationFragment();
    private ToyDetailBusinessFragment toyDetailBusinessFragment = new ToyDetailBusinessFragment();
    private ToyDetailLogFragment toyDetailLogFragment = new ToyDetailLogFragment();
    /**
     * Each add dialog is built once in initView, and the same instance is shown every time its
     * button is pressed.
     */
    private ToyDetailJoinMtmDialog toyDetailJoinMtmDialog;
    private ToyDetailAddProgressDialog toyDetailAddProgressDialog;
    private ToyDetailAddEvaluateDialog toyDetailAddEvaluateDialog;
    private ToyDetailAddEvaluationDialog toyDetailAddEvaluationDialog;
    private ToyDetailAddBusinessDialog toyDetailAddBusinessDialog;
    /**
     * The toy from the launching intent. Its id keys every request and payload here except the
     * progress update, which uses the loaded detail bean's product id.
     */
    private ToyBean toyBean;
    /**
     * Filled in getProductDetail in the same order as the tab titles, so tab i shows fragment i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Holds the other members of this product's group. It starts empty and is replaced by the list
     * the model reports.
     */
    private List<ProductGroupValue> groupValueList = new ArrayList<>();
    /**
     * Local toggle state, seeded from the detail bean and flipped on each click before the model's
     * request completes.
     */
    private boolean isLiked = false;
    private boolean isWished = false;
    private ActivityResultLauncher evaluationLauncher;

    /**
     * All setup, including registering the activity result launcher, happens in initView. AndroidX
     * requires that registration before the activity reaches STARTED, so this object must be built
     * while the activity is being created.
     */
    public ToyDetailViewModel(ToyDetailActivity activity, ToyDetailModel model) {
        this.bindingView = activity;
        this.bindingModel = model;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        // Precondition: the intent extras must hold a serializable ToyBean under "toy", or this
        // line throws. The group dialog's item click builds such an intent with only the id set.
        toyBean =(ToyBean) bindingView.getIntent().getExtras().getSerializable("toy");
        // The launcher is used by the bottom sheet's evaluation button; only a RESULT_OK return
        // triggers a refresh.
        evaluationLauncher = bindingView.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK){
                    // onToyDetailListener is a field initializer, which Java runs before the
                    // constructor body, so it is already set here. The empty string is ignored;
                    // the call logs and refreshes the evaluation tab.
                    onToyDetailListener.addEvaluation("");
                }
            }
        });
        // Sizes the placeholder view to the real status bar height so the content below lines up
        // on any device.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        productInfoFragment.setToyBean(toyBean);

        initTips();
        // The listener must be attached before the requests below are sent, because every reply
        // comes back through it.
        bindingModel.setOnToyDetailListener(onToyDetailListener);
        bindingModel.getProductDetailInfo(bindingView,toyBean.getId());
        // Stays hidden until getProductGroupInfo reports at least one other group member.
        bindingView.productGroupInfoBtn.setVisibility(View.GONE);

        // 创建 JSONObject
        JSONObject object = new JSONObject();
        // 向 JSONObject 中添加数据
        object.put("productid", toyBean.getId());
        // The reply comes back through isExitMtm.
        bindingModel.checkToyIsMtm(object);

        // 创建 Fragment 控件

        toyDetailAddProgressDialog = new ToyDetailAddProgressDialog();
        // Progress entries are confirmed through onToyDetailAddProgressListener, which converts
        // the chosen date before calling the model.
        toyDetailAddProgressDialog.setOnToyDetailAddProgressListener(onToyDetailAddProgressListener);

        toyDetailAddEvaluateDialog = new ToyDetailAddEvaluateDialog();
        toyDetailAddEvaluateDialog.setConfirmListener(onConfirmListener);

        toyDetailAddEvaluationDialog = new ToyDetailAddEvaluationDialog();
        toyDetailAddEvaluationDialog.setOnAddEvaluationListener(onAddEvaluationListener);

        toyDetailAddBusinessDialog = new ToyDetailAddBusinessDialog();
        toyDetailAddBusinessDialog.setOnAddBusinessListener(onAddBusinessListener);

        toyDetailJoinMtmDialog = new ToyDetailJoinMtmDialog();
        toyDetailJoinMtmDialog.setOnJoinMtmListener(onJoinMtmListener);
        // The join dialog receives the intent toy, which may carry only an id when opened from a
        // group item.
        toyDetailJoinMtmDialog.setToyBean(toyBean);
    }

    public ToyDetailJoinMtmDialog.OnJoinMtmListener onJoinMtmListener = new ToyDetailJoinMtmDialog.OnJoinMtmListener() {
        @Override
        public void onSubmitToMtm(Map<String, String> map) {
            // The model's reply arrives in submitMtm, which switches the addMtm button background.
            bindingModel.submitToyToMtm(bindingView,map);
        }
    };

    private ToyDetailAddBusinessDialog.OnAddBusinessListener onAddBusinessListener = new ToyDetailAddBusinessDialog.OnAddBusinessListener() {
        @Override
        public void onAddBusiness(JSONObject json) {
            // The product id is set here from the intent toy; JSONObject.put replaces any value
            // the dialog already stored under "productid".
            json.put("productid",toyBean.getId());
            bindingModel.addBusiness(bindingView,json);
        }
    };

    private ToyDetailAddEvaluationDialog.OnAddEvaluationListener onAddEvaluationListener = new ToyDetailAddEvaluationDialog.OnAddEvaluationListener() {
        @Override
        public void onAddEvaluationConfirm(JSONObject json) {
            // Same pattern as the business listener: stamp the product id, then send through the
            // model.
            json.put("productid",toyBean.getId());
            bindingModel.addEvaluation(bindingView,json);
        }
    };

    private ToyDetailAddEvaluateDialog.onConfirmListener onConfirmListener = new ToyDetailAddEvaluateDialog.onConfirmListener() {
        @Override
        public void onConfirm(ResponseEvaluateBean bean) {
            // The evaluate dialog returns a bean rather than JSON, so the id is set through its
            // setter.
            bean.setProductid(toyBean.getId());
            bindingModel.addEvaluate(bindingView,bean);
        }
    };

    private ToyDetailAddProgressDialog.OnToyDetailAddProgressListener onToyDetailAddProgressListener = new ToyDetailAddProgressDialog.OnToyDetailAddProgressListener() {
        @Override
        public void onConfirm(String strings, String time) {
            // 创建 SimpleDateFormat 对象，用于解析日期
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // 解析日期，得到时间戳

            try {
                // A date string such as year-month-day is parsed with the device's default time
                // zone, giving the epoch milliseconds of that day's midnight.
                long timestamp = sdf.parse(time).getTime();
                // 创建 JSONObject
                JSONObject object = new JSONObject();
                // 向 JSONObject 中添加数据
                object.put("productid", bindingView.getToyDetailBean().getProductId());
                object.put("node_date", timestamp);
                object.put("node_name", strings);
                // 更新进度
                bindingModel.updateToyProgress(bindingView,object);

            } catch (ParseException e) {
                // A date that does not match the pattern is rethrown unchecked and propagates out
                // of the dialog callback.
                throw new RuntimeException(e);
            }
        }
    };

    private ToyDetailModel.OnToyDetailListener onToyDetailListener = new ToyDetailModel.OnToyDetailListener() {
        @Override
        public void getProductDetail(RequestToyDetailBean bean) {
            // Stored on the activity first, because the progress, like and group handlers read the
            // detail back from there.
            bindingView.setToyDetailBean(bean);
            GT.log("查询玩具详细:" + bean.toString());
            // Also broadcast on the GT event bus for any subscriber outside this class.
            GT.EventBus.getDefault().post(bean);
            productInfoFragment.setDetailBean(bean);
            toyDetailEvaluateFragment.setDetailBean(bean);
            toyDetailEvaluationFragment.setDetailBean(bean);
            toyDetailBusinessFragment.setDetailBean(bean);
            toyDetailLogFragment.setDetailBean(bean);
            toyDetailImageFragment.setDetailBean(bean);
            // The group query runs only when baseId is non-empty; otherwise the group button stays
            // hidden.
            if (bean.getBaseId() != null && !bean.getBaseId().isEmpty()) {
                // 查询成品组信息
                bindingModel.getProductGroupInfo(bindingView, bean.getBaseId());
            }
            // The order here must match the six titles below, one title per fragment.
            fragmentList.add(productInfoFragment);
            fragmentList.add(toyDetailImageFragment);
            fragmentList.add(toyDetailEvaluateFragment);
            fragmentList.add(toyDetailEvaluationFragment);
            fragmentList.add(toyDetailBusinessFragment);
            fragmentList.add(toyDetailLogFragment);

            String[] titleString = new String[]{"玩具百科", "图册", "评价", "评测", "购买", "日志"};
            // The cast holds because fragmentList was created as an ArrayList.
            bindingView.slidingTabLayout.setViewPager(bindingView.viewPagerContent, titleString, bindingView, (ArrayList<Fragment>) fragmentList);

            // Seeds the toggle flags and the button states from the server's values.
            isLiked = bean.isLiked();
            isWished = bean.isWish();
            bindingView.toyDetailWishBtn.setSelected(bean.isWish());
            bindingView.toyDetailLikedBtn.setSelected(bean.isLiked());

            // Joins non-null path parts with ">" and drops the trailing separator: ["A", null,
            // "B"] builds "A>B>" and becomes "A>B". An empty list gives "".
            StringBuilder builder = new StringBuilder();
            for (String path : bean.getPathList()) {
                if (path != null) {
                    builder.append(path).append(">");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            bindingView.toyPathList.setText(builder.toString());
        }

        @Override
        public void onLikeToy(int productId) {

        }

        @Override
        public void onWishToy(int productId) {

        }

        @Override
        public void getProductInfoToPublish(JSONObject object) {
            // 跳转到发布页面
            bindingView.startActivity(new Intent(bindingView, PublishInformationNewProductActivity.class).putExtra("toyInfo", object));
        }

        @Override
        public void getProductGroupInfo(List<ProductGroupValue> values) {
            GT.log("group values:" + values.size());
            // Removes the current product from the list in place. The i-- re-checks the element
            // that shifts into slot i: with ids [5, 7, 5] and current 5, index 0 is removed, the
            // loop rechecks 7 at index 0, then removes the 5 at index 1, leaving [7].
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i).getProductId().equals(bindingView.getToyDetailBean().getProductId())){
                    values.remove(i);
                    i--;
                }
            }
            // Keeps a reference to the same list object the model passed in, not a copy.
            groupValueList = values;
            if (groupValueList.size() == 0) {
                // Visibility changes are posted to the UI thread, so this callback can be invoked
                // from any thread.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.productGroupInfoBtn.setVisibility(View.GONE);
                    }
                });
            } else {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.productGroupInfoBtn.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        @Override
        public void updateProgressResult() {
            GT.log("添加成功");
        }

        @Override
        public void addEvaluate(String s) {
            GT.log("发表成功！");
        }

        @Override
        public void addEvaluation(String s) {
            GT.log("发表成功！");
            // Only the evaluation tab is refreshed after a post; the evaluate and business
            // callbacks just log.
            toyDetailEvaluationFragment.onRefresh();
        }

        @Override
        public void addBusiness(BusinessInfo info) {
            GT.log("发表成功！");
        }

        @Override
        public void isExitMtm(boolean isExit) {
            // When false, the background is left as it is.
            if (isExit){
                bindingView.addMtm.setBackground(bindingView.getDrawable(R.mipmap.add_mtm_again_icon));
            }
        }

        @Override
        public void submitMtm(Map<String, String> map) {
            // After a submit, the button switches to the "again" icon whatever the map holds.
            bindingView.addMtm.setBackground(bindingView.getDrawable(R.mipmap.add_mtm_again_icon));
        }
    };

    /**
     * 添加提示
     */
    private void initTips() {

    }

    /**
     * 点击事件
     *
     * @param v 视图
     */
    public void OnClick(View v) {
        // Arrow cases do not fall through; each id runs only its own block.
        switch (v.getId()) {
            case R.id.addMtm ->{
                bindingView.startDialogFragment(toyDetailJoinMtmDialog);
            }
            case R.id.goToHome -> ActionUtils.goHome(bindingView);
            case R.id.imageButton -> {
                // The product fragment's bean is null until the detail loads, so sharing does
                // nothing before then.
                RequestToyDetailBean bean = productInfoFragment.getDetailBean();
                if (bean == null) return;
                String name = "";
                String description = null;
                // Matches field titles exactly, and the last matching field wins. With fields
                // "产品名称"=X and no "产品描述", the name becomes X and the description falls back to X.
                for (ToyDetailFieldBean fieldBean : bean.getFieldList()) {
                    if (fieldBean.getTitle().equals("产品名称")) {
                        name = fieldBean.getValue();
                    }
                    if (fieldBean.getTitle().equals("产品描述")) {
                        description = fieldBean.getValue();
                    }
                }
                if (description == null) {
                    description = name;
                }

                // The first image, if any, is used as the cover. The last argument is the
                // mini-program page path, keyed by the toy id from the intent.
                ShareBean shareBean = new ShareBean(
                        "https://www.share-site.example",
                        name,
                        bean.getImgs().isEmpty() ? "" : (String) bean.getImgs().get(0),
                        description,
                        "pages/product/details?id=" + toyBean.getId()
                );
                // Marks the share as a mini-program share, which uses the page path built above.
                SharePanelDialog dialog = new SharePanelDialog(shareBean);
                dialog.setWechatMini(true);
                bindingView.startDialogFragment(dialog);
            }
            case R.id.productGroupInfoBtn -> {
                GT.log("start dialog fragment");
                // The dialog lists groupValueList, which already excludes the current product.
                bindingView.startDialogFragment(new ToyDetailGroupViewDialog(groupValueList, new ToyDetailGroupViewDialog.OnClickGroupItemListener() {
                    @Override
                    public void onClick(ProductGroupValue value) {
                        GT.log("click group " + value.getProductId());

                        // 跳转到组页面别的玩具
                        ToyBean toyBean = new ToyBean();
                        toyBean.setId(value.getProductId());
                        Intent intent = new Intent(bindingView, ToyDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("toy", toyBean);
                        intent.putExtras(bundle);
                        bindingView.startActivity(intent);
                    }
                }));
            }
            case R.id.toyDetailBack -> {
                bindingView.finish();
            }

            case R.id.toyDetailWishBtn -> {
                // Flips the flag, sends it to the model and updates the button immediately,
                // without waiting for the request's result.
                if (isWished) {
                    isWished = false;
                } else {
                    isWished = true;
                }
                bindingModel.doWishToy(toyBean.getId(), isWished);
                bindingView.toyDetailWishBtn.setSelected(isWished);
            }

            case R.id.toyDetailLikedBtn -> {
                if (isLiked) {
                    isLiked = false;
                } else {
                    isLiked = true;
                }

                // Keeps the shared detail bean in step, so the product fragment sees the same
                // liked value.
                bindingView.getToyDetailBean().setLiked(isLiked);

                bindingModel.doLikeToy(toyBean.getId(), isLiked);

                bindingView.toyDetailLikedBtn.setSelected(isLiked);

                // 同步详情数据
                productInfoFragment.setDetailBean(bindingView.getToyDetailBean());
                productInfoFragment.likeIV.setSelected(isLiked);

                // 设置点赞数量
                int likeCount = Integer.parseInt(productInfoFragment.likeCountView.getText().toString());
                if (isLiked) {
                    productInfoFragment.likeCountView.setText((likeCount + 1) + "");
                } else {
                    productInfoFragment.likeCountView.setText((likeCount - 1) + "");
                }
            }

            case R.id.toyDetailAdd -> {
                showDialog();
            }
        }
    }

    /**
     * Builds a fresh bottom sheet on each call. Each action button starts its screen or dialog and
     * then dismisses the sheet.
     */
    private void showDialog() {
        BottomDialog.build()
                .setRadius(50f)
                .setBackgroundColor(0xFF0D1222)
                .setCustomView(new OnBindView<BottomDialog>(R.layout.toy_detail_add_dialog_layout) {
                    @Override
                    public void onBind(BottomDialog dialog, View v) {
                        v.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        v.findViewById(R.id.changeInfoBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(bindingView, ToyDetailCorrectionActivity.class);
                                // The correction screen receives the intent toy's id under
                                // "productId".
                                intent.putExtra("productId",toyBean.getId());
                                bindingView.startActivity(intent);
                                dialog.dismiss();
                            }
                        });

                        v.findViewById(R.id.progressBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reuses the dialog instance created in initView.
                                bindingView.startDialogFragment(toyDetailAddProgressDialog);
                                dialog.dismiss();
                            }
                        });

                        v.findViewById(R.id.evaluateBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindingView.startDialogFragment(toyDetailAddEvaluateDialog);
                                dialog.dismiss();
                            }
                        });

                        v.findViewById(R.id.evaluationBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Started through the launcher so that a RESULT_OK return
                                // refreshes the evaluation tab.
                                evaluationLauncher.launch(new Intent(bindingView, ToyDetailAddEvaluationActivity.class).putExtra("productid",toyBean.getId()));
                                dialog.dismiss();
                            }
                        });

                        v.findViewById(R.id.buyBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindingView.startDialogFragment(toyDetailAddBusinessDialog);
                                dialog.dismiss();
                            }
                        });

                        v.findViewById(R.id.sync).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only a stored user whose businessrole is 2, 3, 4 or 5 may sync.
                                // For example, role 1 or no stored user shows a toast and leaves
                                // the sheet open. Otherwise the model's reply arrives in
                                // getProductInfoToPublish, which opens the publish screen.
                                UserBean bean = MyApplication.getIntense().getSp().query("user_info_key", UserBean.class);
                                if (bean != null && (bean.getBusinessrole() == 2 || bean.getBusinessrole() == 3 || bean.getBusinessrole() == 4 || bean.getBusinessrole() == 5)){
                                    bindingModel.getProductInfoToPublish(bindingView,toyBean.getId());
                                    dialog.dismiss();
                                }else{
                                    GT.toast("暂无权限");
                                }

                            }
                        });
                    }
                })
                .show();

    }


}
