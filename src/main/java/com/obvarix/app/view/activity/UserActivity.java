/*
 * Shows another user's profile for the uid passed in the launching intent. After the views are
 * bound, it asks UserModel for that user's privacy settings and counters, and the answers come
 * back through the OnUserListener callbacks implemented here. The privacy settings decide which
 * sections appear and whether toy statistics are requested at all. The counters fill the header,
 * the account details and the follow buttons. Follow, unfollow and block actions go back through
 * the same model, and its replies toggle the follow buttons or show a toast.
 */
package com.obvarix.app.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.Adapter.MyIconAdapter;
import com.obvarix.app.Adapter.MyselfToyTypeListAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.UserModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.myself.MySelfCounterBean;
import com.obvarix.app.model.entity.myself.RequestUserStatisticsBean;
import com.obvarix.app.model.entity.myself.UserPrivacySettingsBean;
import com.obvarix.app.utils.MyIconDataCreator;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.dialog.MessageDialog;
import com.obvarix.app.view.dialog.UserMoreDialog;

import java.util.Date;
import java.util.Locale;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_user)
public class UserActivity extends GT.GT_Activity.AnnotationActivity implements UserModel.OnUserListener {

    /**
     * Public view fields, each assigned by findViewById in initView; none of them can be used
     * before initView has run.
     */
    public TextView userName;
    public TextView userBio;
    public TextView beLikeCountTV;
    public TextView beFavCountTV;
    public TextView toyTotalCountTV;
    public TextView toyTotalBalanceTV;
    public TextView toyTransferOutTV;
    public TextView toyTransferOutBalanceTV;
    public TextView toySaleAmountTV;
    public TextView toyInLoadTV;
    public TextView toyRemainingTV;
    public TextView toyRemainingBalanceTV;
    public TextView payBehalfBalanceTV;
    public TextView fansCountTV;
    public View statusBarView;
    public View follow;
    public View unfollow;
    public RecyclerView toyTypeListRV;
    public TextView userCity;
    public TextView companyName;
    public TextView info;
    public RecyclerView publishRecyclerView;
    public RecyclerView viewRecyclerView;
    public ImageView userAvatar;
    public TextView addTime;
    public TextView modifyTime;
    public View viewLayer;
    public View publishLayer;
    public TextView textView13;
    public View mtmLayer;
    public View beFanLayer;
    public TextView addDays;

    /**
     * Created in loadData before any request is sent, so onGetToyTypeInfo always has an adapter to
     * push rows into.
     */
    private MyselfToyTypeListAdapter toyTypeListAdapter;
    /**
     * Every result callback below arrives through this model once initView has registered the
     * activity as its listener.
     */
    private UserModel bindingModel = new UserModel();
    /**
     * Replaced on every counter result; the company-name click listener reads this field when it
     * is tapped, not when the listener was created.
     */
    private UserBean user;
    /**
     * Profile owner's id, taken from the intent extra "uid" and passed unchanged to every request
     * and to the fans screen; it is null if the extra is absent.
     */
    private String uid;
    /**
     * Request body for the toy statistics call. loadData fills it with forceRefresh false and the
     * uid, and it is sent only from onGetUserPrivacySettings.
     */
    private JSONObject mtmCountFlashMsg = new JSONObject();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        userAvatar = findViewById(R.id.userAvatar);
        userName = findViewById(R.id.userName);
        userBio = findViewById(R.id.userBio);
        beLikeCountTV = findViewById(R.id.beLikeCountTV);
        beFavCountTV = findViewById(R.id.beFavCountTV);
        toyTotalCountTV = findViewById(R.id.toyTotalCountTV);
        toyTotalBalanceTV = findViewById(R.id.toyTotalBalanceTV);
        toyTransferOutTV = findViewById(R.id.toyTransferOutTV);
        toyTransferOutBalanceTV = findViewById(R.id.toyTransferOutBalanceTV);
        toySaleAmountTV = findViewById(R.id.toySaleAmountTV);
        toyInLoadTV = findViewById(R.id.toyInLoadTV);
        toyRemainingTV = findViewById(R.id.toyRemainingTV);
        toyRemainingBalanceTV = findViewById(R.id.toyRemainingBalanceTV);
        payBehalfBalanceTV = findViewById(R.id.payBehalfBalanceTV);
        fansCountTV = findViewById(R.id.fansCountTV);
        statusBarView = findViewById(R.id.statusBarView);
        follow = findViewById(R.id.follow);
        unfollow = findViewById(R.id.unfollow);
        toyTypeListRV = findViewById(R.id.toyTypeListRV);
        userCity = findViewById(R.id.userCity);
        companyName = findViewById(R.id.companyName);
        info = findViewById(R.id.info);
        publishRecyclerView = findViewById(R.id.publishRecyclerView);
        viewRecyclerView = findViewById(R.id.viewRecyclerView);
        addTime = findViewById(R.id.addTime);
        modifyTime = findViewById(R.id.modifyTime);
        viewLayer = findViewById(R.id.viewLayer);
        publishLayer = findViewById(R.id.publishLayer);
        textView13 = findViewById(R.id.textView13);
        mtmLayer = findViewById(R.id.mtmLayer);
        beFanLayer = findViewById(R.id.beFanLayer);
        addDays = findViewById(R.id.addDays);
        // Light status-bar icons (dark font off). The next line sets statusBarView to the status
        // bar's height so the page content starts below it.
        ImmersionBar.with(UserActivity.this)
                .statusBarDarkFont(false)
                .init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(UserActivity.this);
        // The listener must be registered before any request goes out, because results reach this
        // screen only through it.
        bindingModel.setOnUserListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // These puts run before getUserPrivacySettings, so the body is complete by the time its
        // callback can send it.
        mtmCountFlashMsg.put("forceRefresh", false);
        mtmCountFlashMsg.put("uid", uid);

        toyTypeListAdapter = new MyselfToyTypeListAdapter(this);
        // Four columns in a vertical staggered grid.
        toyTypeListAdapter.setStaggeredGridLayoutManager_V(toyTypeListRV, 4);

        // The privacy-settings result may trigger a third request, for statistics; the counter
        // request does not depend on it.
        bindingModel.getUserPrivacySettings(uid);
        bindingModel.getUserCount(uid);
    }

    /**
     * Builds the grid of viewable sections. Each privacy flag handed to MyIconDataCreator controls
     * whether its entry is shown. Nested scrolling is turned off so the grid does not scroll on
     * its own inside an enclosing scrolling parent.
     */
    private void initViewAdapter(UserPrivacySettingsBean userPrivacySettingsBean) {
        viewRecyclerView.setNestedScrollingEnabled(false);
        MyIconAdapter myViewAdapter = new MyIconAdapter(UserActivity.this, MyIconDataCreator.createViewData(uid,
                userPrivacySettingsBean.isPlayer(),
                userPrivacySettingsBean.isProduct(),
                userPrivacySettingsBean.isCompany(),
                userPrivacySettingsBean.isFootprint(),
                userPrivacySettingsBean.isToylife(),
                userPrivacySettingsBean.isShow(),
                userPrivacySettingsBean.isNews(),
                userPrivacySettingsBean.isEvaluation())); // 是否显示

        myViewAdapter.setStaggeredGridLayoutManager_V(viewRecyclerView, 4);
    }

    /**
     * Same pattern as initViewAdapter, for the published-content grid, using four privacy flags.
     */
    private void initPublishAdapter(UserPrivacySettingsBean userPrivacySettingsBean) {
        publishRecyclerView.setNestedScrollingEnabled(false);
        MyIconAdapter myPublishAdapter = new MyIconAdapter(UserActivity.this,
                MyIconDataCreator.createPublishData(uid,
                        userPrivacySettingsBean.isMyevaluate(),
                        userPrivacySettingsBean.isMyevaluation(),
                        userPrivacySettingsBean.isMyshow(),
                        userPrivacySettingsBean.isMynews())); // 是否显示
        myPublishAdapter.setStaggeredGridLayoutManager_V(publishRecyclerView, 4);
    }

    /**
     * Handles the five view ids registered in the GT_Click annotation, chosen by the id of the
     * clicked view.
     */
    @GT.Annotations.GT_Click({R.id.toBack, R.id.follow, R.id.unfollow, R.id.more, R.id.beFanLayer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toBack:
                finish();
                break;
            // Follow is sent at once. Button visibility changes only when onFollowedUser reports
            // the result, not here.
            case R.id.follow:
                bindingModel.followedUser(uid, true);
                break;
            case R.id.unfollow:
                // Unfollow asks for confirmation first; only the dialog's confirm button sends
                // followedUser with false, and cancelling sends nothing.
                final MessageDialog mDialog = new MessageDialog();
                mDialog.setMsg("确认不再关注？");
                mDialog.setConfirmTextColor(Color.parseColor("#FF6E53FF"));
                mDialog.setCancelTextColor(Color.parseColor("#FF6E53FF"));
                mDialog.setOnConfirmClickListener(new MessageDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick() {
                        bindingModel.followedUser(uid, false);
                    }
                });
                startDialogFragment(mDialog);
                break;
            case R.id.more:
                // Blocking is offered through a menu dialog. A successful block is reported by
                // onAddBlack.
                UserMoreDialog moreDialog = new UserMoreDialog();
                moreDialog.setOnUserMoreListener(new UserMoreDialog.OnUserMoreListener() {
                    @Override
                    public void onAddBlack() {
                        bindingModel.addBlack(uid);
                    }
                });
                startDialogFragment(moreDialog);
                break;
            case R.id.beFanLayer:
                // Opens the fans list for the same uid this profile shows.
                startActivity(new Intent(UserActivity.this, MyselfFansUserActivity.class)
                        .putExtra("uid", uid));
                break;
        }
    }

    @Override
    public void onGetCountMsg(MySelfCounterBean mySelfCounterBean) {
        beLikeCountTV.setText(String.valueOf(mySelfCounterBean.getBeLikeCount()));
        beFavCountTV.setText(String.valueOf(mySelfCounterBean.getBeFavCount()));

        fansCountTV.setText(String.valueOf(mySelfCounterBean.getFans()));

        addTime.setText(String.format(Locale.getDefault(), "参与新增：%d次", mySelfCounterBean.getPartyAdd()));
        modifyTime.setText(String.format(Locale.getDefault(), "参与纠错：%d次", mySelfCounterBean.getPartyFEC()));

        user = mySelfCounterBean.getAccount();
        // When the account is null, only the counters above change; the name, avatar and buttons
        // keep their layout defaults.
        if (user != null) {
            // When a role object is present, its title is shown, and it becomes tappable only for
            // business roles 2 or 3. A tap opens the company detail screen with linkType
            // "company_studio" and the title as linkValue. Without a role object, the role text is
            // shown instead.
            if (user.getBusinessroleobj() != null) {
                companyName.setText(user.getBusinessroleobj().getTitle());
                if (user.getBusinessrole() == 2 || user.getBusinessrole() == 3) {
                    companyName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(UserActivity.this, ToyCompanyDetailActivity.class);
                            intent
                                    .putExtra("linkType", "company_studio")
                                    .putExtra("linkValue", user.getBusinessroleobj().getTitle());
                            startActivity(intent);
                        }
                    });
                }
            } else {
                companyName.setText(user.getBusinessRoleText());
            }

            textView13.setText(user.getNickname() + "的个人主页");
            userName.setText(user.getNickname());

            // The same default image is used while the avatar loads and if loading fails.
            Glide.with(this).load(user.getAvatar())
                    .error(R.mipmap.myself_default_avtar)
                    .placeholder(R.mipmap.myself_default_avtar)
                    .centerCrop()
                    .into(userAvatar);

            // Counts the days from the account's creation date to now using UtilsConfig, then
            // shows the result as "加入我们：N天".
            int total = UtilsConfig.getDaysDifference(user.getCreatedate(), new Date());

            addDays.setText("加入我们：" + total + "天");

            // userBio holds "ID:" plus the account id. The bio text itself goes into info, and the
            // city and info keep their previous text when the value is empty.
            userBio.setText("ID:" + user.getId());
            if (!TextUtils.isEmpty(user.getLastcity())) {
                userCity.setText(user.getLastcity());
            }
            if (!TextUtils.isEmpty(user.getBio())) {
                info.setText(user.getBio());
            }

            // Only one of the two buttons is made visible here; the other keeps whatever
            // visibility it already had.
            if (user.isIsfollow()) {
                unfollow.setVisibility(View.VISIBLE);
            } else {
                follow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGetToyTypeInfo(RequestUserStatisticsBean requestUserStatisticsBean) {
        mtmLayer.setVisibility(View.VISIBLE);

        toyTotalCountTV.setText(requestUserStatisticsBean.getTotalCount() + "件");
        toyTotalBalanceTV.setText("￥" + requestUserStatisticsBean.getTotalMoney());

        toyTransferOutTV.setText(requestUserStatisticsBean.getRolloutCount() + "件");
        toyTransferOutBalanceTV.setText("￥" + requestUserStatisticsBean.getRolloutMoney());

        toySaleAmountTV.setText("￥" + requestUserStatisticsBean.getSaleamountMoney());

        toyInLoadTV.setText(requestUserStatisticsBean.getOnthewayCount() + "件");

        toyRemainingTV.setText(requestUserStatisticsBean.getResidueCount() + "件");
        toyRemainingBalanceTV.setText("￥" + requestUserStatisticsBean.getResidueMoney());

        payBehalfBalanceTV.setText("￥" + requestUserStatisticsBean.getSupplementaryPayment());

        // 通知toyTypeListAdapter更新item数据
        toyTypeListAdapter.setBeanList(requestUserStatisticsBean.getCountlist(), 0);
    }

    @Override
    public void onGetUserPrivacySettings(UserPrivacySettingsBean userPrivacySettingsBean) {
        if (userPrivacySettingsBean.isFans()) {
            beFanLayer.setVisibility(View.VISIBLE);
        } else {
            beFanLayer.setVisibility(View.GONE);
        }

        if (userPrivacySettingsBean.isShowView()) {
            viewLayer.setVisibility(View.VISIBLE);
            initViewAdapter(userPrivacySettingsBean);
        }

        if (userPrivacySettingsBean.isMtm()) { // 开放 mtm 时才加载统计数据
            bindingModel.getUserStaticsMsg(mtmCountFlashMsg);
        }

        if (userPrivacySettingsBean.isShowPublish()) {
            publishLayer.setVisibility(View.VISIBLE);
            initPublishAdapter(userPrivacySettingsBean);
        }
    }

    @Override
    public void onFollowedUser(Boolean followed) {
        if (followed) {
            unfollow.setVisibility(View.VISIBLE);
            follow.setVisibility(View.GONE);
        } else {
            unfollow.setVisibility(View.GONE);
            follow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAddBlack() {
        GT.toast("加入黑名单成功");
    }
}
