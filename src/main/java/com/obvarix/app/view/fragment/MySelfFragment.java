/*
 * Shows the user's own profile page. initView looks up each widget of the annotated layout into a
 * public field, then builds a MySelfViewModel from this fragment and a MySelfModel, so the view
 * model can reach and fill those fields. Clicks on every listed id are passed to the view model's
 * onClick, and each resume asks the view model again for the notification count.
 */
package com.obvarix.app.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.MySelfModel;
import com.obvarix.app.view_model.MySelfViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_myself_layout)
public class MySelfFragment extends GT.GT_Fragment.AnnotationFragment {

    /**
     * Stays null until initView runs, which is why onResume checks it before use.
     */
    private MySelfViewModel viewModel;
    /**
     * Created with the fragment instance, so it already exists when initView hands it to the view
     * model; each fragment keeps its own model.
     */
    private MySelfModel bindingModel = new MySelfModel();

    public ImageView userAvatar;
    public TextView userName, userBio, beLikeCountTV, beFavCountTV;    // 用户名、个人简介、被喜欢数、被收藏数
    public TextView toyTotalCountTV, toyTotalBalanceTV, toyTransferOutTV, toyTransferOutBalanceTV;   // 总计/在册玩具、玩具总价值、已转让玩具、已转让玩具总价值
    public TextView toySaleAmountTV, toyInLoadTV, toyRemainingTV, toyRemainingBalanceTV;   // 以下4个是已转让详细总额、转让中玩具、剩余玩具、剩余玩具总价值
    public TextView payBehalfBalanceTV, fansCountTV, messageHint;   // 代收款、粉丝、消息提示
    public View myselfStatusBar;
    public TextView userCity, companyName, info;
    public RecyclerView toyTypeListRV, publishRecyclerView, viewRecyclerView;    // 擅长、发布历史、浏览历史
    public TextView addTime, modifyTime, addDays;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        userAvatar = view.findViewById(R.id.userAvatar);
        userName = view.findViewById(R.id.userName);
        userBio = view.findViewById(R.id.userBio);
        beLikeCountTV = view.findViewById(R.id.beLikeCountTV);
        beFavCountTV = view.findViewById(R.id.beFavCountTV);
        toyTotalCountTV = view.findViewById(R.id.toyTotalCountTV);
        toyTotalBalanceTV = view.findViewById(R.id.toyTotalBalanceTV);
        toyTransferOutTV = view.findViewById(R.id.toyTransferOutTV);
        toyTransferOutBalanceTV = view.findViewById(R.id.toyTransferOutBalanceTV);
        toySaleAmountTV = view.findViewById(R.id.toySaleAmountTV);
        toyInLoadTV = view.findViewById(R.id.toyInLoadTV);
        toyRemainingTV = view.findViewById(R.id.toyRemainingTV);
        toyRemainingBalanceTV = view.findViewById(R.id.toyRemainingBalanceTV);
        payBehalfBalanceTV = view.findViewById(R.id.payBehalfBalanceTV);
        fansCountTV = view.findViewById(R.id.fansCountTV);
        myselfStatusBar = view.findViewById(R.id.myselfStatusBar);
        toyTypeListRV = view.findViewById(R.id.toyTypeListRV);
        userCity = view.findViewById(R.id.userCity);
        companyName = view.findViewById(R.id.companyName);
        info = view.findViewById(R.id.info);
        publishRecyclerView = view.findViewById(R.id.publishRecyclerView);
        viewRecyclerView = view.findViewById(R.id.viewRecyclerView);
        addTime = view.findViewById(R.id.addTime);
        modifyTime = view.findViewById(R.id.modifyTime);
        messageHint = view.findViewById(R.id.messageHint);
        addDays = view.findViewById(R.id.addDays);
        // Built only after every widget field is assigned, so the view model never receives a
        // fragment whose fields are still null.
        viewModel = new MySelfViewModel(this, bindingModel);
    }

    /**
     * One handler serves every entry; choosing what each id does is left to the view model. Most
     * icons are listed together with their title or TV text, so tapping either part of an entry
     * leads to the same onClick call.
     */
    @GT.Annotations.GT_Click(value = {R.id.userAvatar, R.id.userName, R.id.userAvatarRightBtn, R.id.userBio, R.id.userInfoNextBtn, R.id.beLikeLayer, R.id.beFavLayer,
            R.id.beFanLayer, R.id.myselfIncomeBrand, R.id.myselfIncomeBrandTitle, R.id.myselfIncomeAgent, R.id.myselfIncomeAgentTitle, R.id.myselfIncomeUser, R.id.myselfIncomeUserTitle, R.id.myselfExamineLaunch, R.id.myselfTransaction,
            R.id.myselfNeedExamine, R.id.myselfExamineLaunchTV, R.id.myselfTransactionTV, R.id.myselfNeedExamineTV, R.id.registerKnowMsgBtn, R.id.aboutToyWikiBtn, R.id.shareIncomeBtn, R.id.toyLibraryBtn, R.id.joinUsBtn,
            R.id.registerKnowMsgBtnTV, R.id.shareIncomeBtnTV, R.id.aboutToyWikiBtnTV, R.id.joinUsBtnTV, R.id.toyLibraryBtnTV, R.id.button11})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    @Override
    public void onResume() {
        // onResume can come before initView has created the view model, so the count is fetched
        // only once it exists; after that every return to this page refreshes it.
        super.onResume();
        // 获取全部通知数量
        if (viewModel != null)
            viewModel.getAllNotificationCount();
    }
}
