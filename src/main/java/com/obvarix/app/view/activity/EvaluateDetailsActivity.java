/*
 * Detail screen for one evaluation. It binds the product link, the reviewer's avatar and name, the
 * date, count, rating, content, like and reply counts, the image and reply lists, a refresh layout
 * and a share button into public fields. It then builds an EvaluateDetailsViewModel from this
 * activity and an EvaluateDetailsModel. Every click listed in the GT_Click annotation is passed to
 * that view model, so all screen behavior lives there rather than here.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.EvaluateDetailsModel;
import com.obvarix.app.view_model.EvaluateDetailsViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_evaluate_details)
public class EvaluateDetailsActivity extends GT.GT_Activity.AnnotationActivity {

    private EvaluateDetailsViewModel viewModel;

    public View statusBarView;

    public View toProduct;

    public ImageView logo;

    public ImageView evaluateUserAvatar;

    public ImageView likeIcon;

    public TextView productName;

    public TextView evaluateUserName;

    public TextView evaluateDate;

    public TextView count;

    public TextView followButton;

    public TextView evaluateContent;

    public TextView likeCount;

    public TextView replayMessageCount;

    public RatingBar ratingBar;

    public RecyclerView imageLV;

    public RecyclerView replyLV;

    public SmartRefreshLayout swipe_refresh_layout;

    public View shareButton;

    /**
     * Created when the field is initialized, so it already exists when the view model is
     * constructed in initView.
     */
    private EvaluateDetailsModel bindingModel = new EvaluateDetailsModel();


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);  // 状态栏视图
        toProduct = findViewById(R.id.toProduct);  // 对应商品视图
        logo = findViewById(R.id.logo);  // 商品头像视图
        evaluateUserAvatar = findViewById(R.id.evaluateUserAvatar);  // 评价用户头像视图
        likeIcon = findViewById(R.id.likeIcon);  // 点赞图标视图
        productName = findViewById(R.id.productName);  // 商品名称视图
        evaluateUserName = findViewById(R.id.evaluateUserName);  // 评价用户名称视图
        evaluateDate = findViewById(R.id.evaluateDate);  // 评价日期视图
        count = findViewById(R.id.count);  // 商品数量视图
        followButton = findViewById(R.id.followButton);  // 关注按钮视图
        evaluateContent = findViewById(R.id.evaluateContent);  // 评价内容文本视图
        likeCount = findViewById(R.id.likeCount);  // 点赞数量文本视图
        replayMessageCount = findViewById(R.id.replayMessageCount);  // 留言数量文本视图
        ratingBar = findViewById(R.id.ratingBar);  // 评分条形视图
        imageLV = findViewById(R.id.imageLV);  // 图片列表视图
        replyLV = findViewById(R.id.replyLV);  // 回复列表视图
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);  // 下拉刷新布局视图
        // The share button is bound from R.id.imageButton, which is also one of the click ids
        // routed to the view model.
        shareButton = findViewById(R.id.imageButton);  // 分享按钮视图

        // Built last, once every view field above has been bound.
        viewModel = new EvaluateDetailsViewModel(this, bindingModel);


    }

    /**
     * All eight ids go to the same view model handler, including ids that have no field here, such
     * as goToHome, reportLayer and likeLayer.
     */
    @GT.Annotations.GT_Click({R.id.goToHome, R.id.companyDetailBack, R.id.followButton, R.id.reportLayer, R.id.replyLayer, R.id.likeLayer, R.id.toProduct, R.id.imageButton})
    public void OnClick(View v) {
        viewModel.onClick(v);
    }
}
