/*
 * Drives the profile page of a fragment. On construction it sizes the status-bar spacer, registers
 * a listener with the model, and asks the model for user info, counters, collection statistics and
 * the notification count, then builds two 4-column icon grids. The model answers each request
 * through one method of that listener, which writes the values into the fragment's views and keeps
 * the latest user object. Clicks on the page go through onClick, which opens other screens, shows
 * a contact dialog, or changes the avatar: pick and crop an image, upload it, save the new URL
 * with the user, then show it.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.obvarix.app.Adapter.MyIconAdapter;
import com.obvarix.app.Adapter.MyselfToyTypeListAdapter;
import com.obvarix.app.R;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.api.utils.TencentOssClient;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.MySelfModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.myself.MySelfCounterBean;
import com.obvarix.app.model.entity.myself.RequestUserStatisticsBean;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.ImageCropFileEngine;
import com.obvarix.app.utils.MyIconDataCreator;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MessageActivity;
import com.obvarix.app.view.activity.MyselfFansUserActivity;
import com.obvarix.app.view.activity.MyselfLaunchVerifyActivity;
import com.obvarix.app.view.activity.MyselfSettingActivity;
import com.obvarix.app.view.activity.MyselfTransactionActivity;
import com.obvarix.app.view.activity.ToyCompanyDetailActivity;
import com.obvarix.app.view.activity.WebViewActivity;
import com.obvarix.app.view.fragment.MySelfFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MySelfViewModel{

    private MySelfFragment bindingView;

    private MySelfModel bindingModel;

    /**
     * Adapter for the 4-column toy-type grid. It is created in initView and refilled in
     * onGetToyTypeInfo, so it must exist before the model delivers statistics.
     */
    private MyselfToyTypeListAdapter toyTypeListAdapter;

    /**
     * Request options passed to getUserStaticsMsg; initView sets forceRefresh to false before that
     * call.
     */
    private JSONObject mtmCountFlashMsg = new JSONObject();
    /**
     * Latest user from onGetUserInfo. It stays null until that callback runs; onClick passes it to
     * the settings and review screens, and the avatar upload writes the new URL into it.
     */
    private UserBean user;

    public MySelfViewModel(MySelfFragment view, MySelfModel model) {
        bindingView = view;
        bindingModel = model;
        initView();
    }


    protected void initView() {

        mtmCountFlashMsg.put("forceRefresh",false);

        toyTypeListAdapter = new MyselfToyTypeListAdapter(bindingView.getContext());
        toyTypeListAdapter.setStaggeredGridLayoutManager_V(bindingView.toyTypeListRV, 4);

        // The spacer takes the status bar's height so the page content starts below it.
        bindingView.myselfStatusBar.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView.getActivity());
        // The listener is registered before any request is made, so every answer has a receiver.
        // The field it refers to is initialized before the constructor body runs, even though it
        // is declared further down.
        bindingModel.setOnMyselfFragmentListener(onMyselfFragmentListener);
        // Each of these requests reports back through its own listener method. toyTypeListAdapter
        // is created above them because onGetToyTypeInfo fills it.
        bindingModel.getUserInfo(bindingView.getActivity());

        bindingModel.getUserCount();
        bindingModel.getUserStaticsMsg(mtmCountFlashMsg);
        getAllNotificationCount();
        initAdapter();
    }

    private void initAdapter() {
        // Nested scrolling is turned off on both grids so they move with the enclosing page rather
        // than on their own. Each grid is laid out in 4 columns from fixed data built by
        // MyIconDataCreator.
        bindingView.viewRecyclerView.setNestedScrollingEnabled(false);
        MyIconAdapter viewAdapter = new MyIconAdapter(bindingView.getActivity(), MyIconDataCreator.createViewData());
        viewAdapter.setStaggeredGridLayoutManager_V(bindingView.viewRecyclerView, 4);

        bindingView.publishRecyclerView.setNestedScrollingEnabled(false);
        MyIconAdapter publishAdapter = new MyIconAdapter(bindingView.getActivity(), MyIconDataCreator.createPublishData());
        publishAdapter.setStaggeredGridLayoutManager_V(bindingView.publishRecyclerView, 4);
    }

    /**
     * The result comes back through onGetAllNotificationCount, which updates the message badge.
     */
    public void getAllNotificationCount() {
        bindingModel.getAllNotificationCount();
    }

    private MySelfModel.OnMyselfFragmentListener onMyselfFragmentListener = new MySelfModel.OnMyselfFragmentListener() {
        @Override
        public void onGetUserInfo(UserBean userinfoBean) {
            user = userinfoBean;
            GT.log(userinfoBean.toString());
            bindingView.userName.setText(userinfoBean.getNickname());
            Glide.with(bindingView).load(userinfoBean.getAvatar()).error(R.mipmap.myself_default_avtar).placeholder(R.mipmap.myself_default_avtar).centerCrop().into(bindingView.userAvatar);
            // Days between account creation and now, shown in the joined-for label. City and bio
            // are replaced only when they are non-empty, so otherwise the layout's existing text
            // stays.
            int days = UtilsConfig.getDaysDifference(userinfoBean.getCreatedate(), new Date());
            bindingView.addDays.setText("加入我们：" + days + "天");
            bindingView.userBio.setText("ID:" + userinfoBean.getId());
            if (!TextUtils.isEmpty(userinfoBean.getLastcity())) {
                bindingView.userCity.setText(userinfoBean.getLastcity());
            }
            if (!TextUtils.isEmpty(userinfoBean.getBio())) {
                bindingView.info.setText(userinfoBean.getBio());
            }

        }

        @Override
        public void onGetCountMsg(MySelfCounterBean countMsgBean) {
            bindingView.beLikeCountTV.setText(String.valueOf(countMsgBean.getBeLikeCount()));
            bindingView.beFavCountTV.setText(String.valueOf(countMsgBean.getBeFavCount()));
            bindingView.fansCountTV.setText(String.valueOf(countMsgBean.getFans()));
            // Formatted with the default locale, so the digits follow the device settings.
            bindingView.addTime.setText(String.format(Locale.getDefault(),"参与新增：%d次", countMsgBean.getPartyAdd()));
            bindingView.modifyTime.setText(String.format(Locale.getDefault(),"参与纠错：%d次", countMsgBean.getPartyFEC()));
            // With a business-role object, the company name comes from its title. For roles 2 or
            // 3, tapping the name also opens the company detail page with that title as the link
            // value. Without the object, the plain role text is shown.
            if (countMsgBean.getAccount().getBusinessroleobj() != null) {
                bindingView.companyName.setText(countMsgBean.getAccount().getBusinessroleobj().getTitle());
                if (countMsgBean.getAccount().getBusinessrole() == 2 || countMsgBean.getAccount().getBusinessrole() == 3) {
                    bindingView.companyName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(bindingView.getActivity(), ToyCompanyDetailActivity.class);
                            intent.putExtra("linkType", "company_studio");
                            // The detail page gets a fixed link type plus the title to look up.
                            intent.putExtra("linkValue", countMsgBean.getAccount().getBusinessroleobj().getTitle());
                            bindingView.startActivity(intent);
                        }
                    });
                }
            } else {
                bindingView.companyName.setText(countMsgBean.getAccount().getBusinessRoleText());
            }
        }

        @Override
        public void onGetToyTypeInfo(RequestUserStatisticsBean bean) {
            // Counts get a 件 suffix and money values a ￥ prefix, with each value appended exactly
            // as the bean returns it and no number formatting.
            bindingView.toyTotalCountTV.setText(bean.getTotalCount() + "件");
            bindingView.toyTotalBalanceTV.setText("￥" + bean.getTotalMoney());
            bindingView.toyTransferOutTV.setText(bean.getRolloutCount() + "件");
            bindingView.toyTransferOutBalanceTV.setText("￥" + bean.getRolloutMoney());
            bindingView.toySaleAmountTV.setText("￥" + bean.getSaleamountMoney());
            bindingView.toyInLoadTV.setText(bean.getOnthewayCount() + "件");
            bindingView.toyRemainingTV.setText(bean.getResidueCount() + "件");
            bindingView.toyRemainingBalanceTV.setText("￥" + bean.getResidueMoney());
            bindingView.payBehalfBalanceTV.setText("￥" + bean.getSupplementaryPayment());
            // The list of per-type counts replaces the grid's data.
            toyTypeListAdapter.setBeanList(bean.getCountlist(), 0);
        }

        @Override
        public void onGetAllNotificationCount(Integer count) {
            // The badge is hidden for zero, shows the number up to 99, and is capped above that: 7
            // shows "7", and 150 shows "99+".
            if (count == 0) {
                bindingView.messageHint.setVisibility(View.GONE);
            } else {
                bindingView.messageHint.setVisibility(View.VISIBLE);
                if (count > 99) {
                    bindingView.messageHint.setText("99+");
                } else {
                    bindingView.messageHint.setText(String.valueOf(count));
                }
            }
        }
    };

    public void onClick(View view) {
        // Defaults to the settings screen. Only the profile cases use it as it is; every other
        // case either replaces it or ignores it.
        Intent intent = new Intent(bindingView.getActivity(), MyselfSettingActivity.class);
        switch (view.getId()) {
            case R.id.userAvatarRightBtn:
            case R.id.userBio:
            case R.id.userInfoNextBtn:
            case R.id.userName:
                // user may still be null here if onGetUserInfo has not run yet.
                intent.putExtra("user",user);
                bindingView.startActivity(intent);
                break;
            case R.id.toyLibraryBtn:
            case R.id.toyLibraryBtnTV:
                intent = new Intent(bindingView.getActivity(), WebViewActivity.class);
                intent.putExtra("title", "我的玩具库");
                intent.putExtra("url", UtilsConfig.MY_MTM_URL);
                bindingView.startActivity(intent);

                break;
            case R.id.shareIncomeBtn:
            case R.id.shareIncomeBtnTV:
                intent = new Intent(bindingView.getActivity(), WebViewActivity.class);
                intent.putExtra("title", "共享收益");
                intent.putExtra("url", UtilsConfig.SHARED_BENEFITS_URL);
                bindingView.startActivity(intent);
                break;
            case R.id.myselfExamineLaunch:
            case R.id.myselfExamineLaunchTV:
                intent = new Intent(bindingView.getActivity(), MyselfLaunchVerifyActivity.class);
                // Both cases open the same activity and are told apart only by isMyself and title;
                // only the review case also passes the user.
                intent.putExtra("isMyself", true);
                intent.putExtra("title", "我的发起");
                bindingView.startActivity(intent);
                break;
            case R.id.myselfNeedExamine:
            case R.id.myselfNeedExamineTV:
                intent = new Intent(bindingView.getActivity(), MyselfLaunchVerifyActivity.class);
                intent.putExtra("isMyself", false);
                intent.putExtra("title", "审核列表");
                intent.putExtra("user",user);
                bindingView.startActivity(intent);
                break;
            case R.id.myselfTransaction:
            case R.id.myselfTransactionTV:
                intent = new Intent(bindingView.getActivity(), MyselfTransactionActivity.class);
                bindingView.startActivity(intent);
                break;
            case R.id.registerKnowMsgBtn:
            case R.id.registerKnowMsgBtnTV:
                intent = new Intent(bindingView.getActivity(), WebViewActivity.class);
                intent.putExtra("title", "注册须知");
                intent.putExtra("url", UtilsConfig.REGISTER_KNOW_URL);
                bindingView.startActivity(intent);
                break;
            case R.id.aboutToyWikiBtn:
            case R.id.aboutToyWikiBtnTV:
                intent = new Intent(bindingView.getActivity(), WebViewActivity.class);
                intent.putExtra("title", "关于玩具百科");
                intent.putExtra("url", UtilsConfig.ABOUT_TOY_WIKI);
                bindingView.startActivity(intent);
                break;
            case R.id.myselfIncomeUser:
            case R.id.myselfIncomeUserTitle:
            case R.id.myselfIncomeBrand:
            case R.id.myselfIncomeBrandTitle:
            case R.id.myselfIncomeAgent:
            case R.id.myselfIncomeAgentTitle:{
                // All six income entries show the same contact dialog over a semi-transparent
                // black mask. The close button inside the dialog dismisses it.
                CustomDialog.build().setMaskColor(0x88000000).setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_connect_us_layout) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        v.findViewById(R.id.viewCloseBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
            }
                break;
            case R.id.userAvatar:
                // single image selection
                PictureSelector.create(bindingView.getContext()).openGallery(SelectMimeType.ofImage()).setSelectionMode(1)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isDirectReturnSingle(true).setSandboxFileEngine(new SandboxUriToFileTransformEngine()).setCropEngine(new ImageCropFileEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // The wait dialog stays up through upload and save. It is
                                // dismissed on upload failure, when no user is loaded, and after a
                                // successful save.
                                WaitDialog.show(bindingView.getActivity(),"");
                                GT.log("select file :" + result.get(0).getCutPath());
                                TencentOssClient client = new TencentOssClient();
                                // Uploads the cropped file rather than the original, together with
                                // the selected item's width and height.
                                client.uploadFile(bindingView.getContext(), result.get(0).getCutPath(), result.get(0).getWidth(), result.get(0).getHeight(), new TencentOssClient.OnUploadFileListener() {
                                    @Override
                                    public void onSuccess(CosXmlResult result) {
                                        GT.log("upload file："+result.accessUrl);
                                        // Without a loaded user there is nothing to attach the URL
                                        // to, so the uploaded file is never saved to the profile.
                                        if (user == null) {
                                            WaitDialog.dismiss();
                                            return;
                                        }
                                        user.setAvatar(result.accessUrl);
                                        // Saves the whole user object with the new avatar URL. The
                                        // request runs on the io scheduler, and its result is
                                        // handled on the main thread, where views can be touched.
                                        RetrofitHelper.getMyselfApiService().saveUserInfo(user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<UserBean>>() {
                                            @Override
                                            public void onSuccess(BaseResponse<UserBean> baseResponse) {
                                                GT.log("保存头像成功");
                                                WaitDialog.dismiss();
                                                // The avatar view shows the new image only after the
                                                // server save succeeds, while the local user already
                                                // holds the URL from before the request.
                                                Glide.with(bindingView).load(result.accessUrl).into(bindingView.userAvatar);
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
                            }
                        });
                break;
            case R.id.joinUsBtn:
            case R.id.joinUsBtnTV:
                intent = new Intent(bindingView.getActivity(), WebViewActivity.class);
                intent.putExtra("title", "加入我们");
                intent.putExtra("url", UtilsConfig.JOIN_US_URL);
                bindingView.startActivity(intent);
                break;
            case R.id.button11://消息
                intent = new Intent(bindingView.getActivity(), MessageActivity.class);
                bindingView.startActivity(intent);
                break;
            case R.id.beFanLayer:
                // Tapping the fans area opens the fan list screen with no extras.
                intent = new Intent(bindingView.getActivity(), MyselfFansUserActivity.class);
                bindingView.startActivity(intent);
                break;

        }
    }

}
