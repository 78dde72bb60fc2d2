/*
 * Hosts a company detail screen. initView binds the layout's views into public fields, registers
 * the activity on the GT event bus, and then builds a CompanyDetailViewModel from this activity
 * and a fresh CompanyDetailModel. Clicks on the listed ids and String events from the bus both go
 * straight to that view model, so the screen's behaviour lives there rather than here. The bus
 * registration made in initView is undone in onDestroy, so after destruction this activity stops
 * receiving String events.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.CompanyDetailModel;
import com.obvarix.app.view_model.CompanyDetailViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_company_detail)
public class ToyCompanyDetailActivity extends GT.GT_Activity.AnnotationActivity {
    /**
     * The public view fields are null until initView assigns them, and nothing else in this class
     * writes them.
     */
    public RecyclerView categoryLV;
    public View clearEditText;
    public ConvenientBanner companyBannerView;
    public TextView companyDetailView;
    public TextView companyTitleTV;
    public View constraintLayout13;
    public ImageButton expandViewBtn;
    public TextView initUserTV;
    public LinearLayout likeBtn;
    public TextView likeCountTV;
    public TextView mainMemberTV;
    public LinearLayout saveBtn;
    public TextView saveCountTV;
    public TextView searchKeyWord;
    public TextView showCompanyTV;
    public View statusBarView;
    public TextView toyLikeSort;
    public TextView toyPriceSort;
    public RecyclerView toyRV;
    public SmartRefreshLayout toySRL;
    public TextView toySaleSort;
    public TextView toyUpdateSort;
    public LinearLayout toy_wiki_menu_view;
    public TextView websiteTV;
   /**
    * This is built only after every view field has been assigned in initView. Moving that line
    * earlier would give the view model an activity whose view fields are still null.
    */
   private CompanyDetailViewModel viewModel;

    /**
     * The model exists from construction, before initView runs, and this activity shares the same
     * instance with the view model.
     */
    private CompanyDetailModel bindingModel = new CompanyDetailModel();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This registration is paired with the unregister in onDestroy. While it is in place, any
        // String posted on the GT bus reaches onReceiveSearchKey.
        GT.EventBus.getDefault().register(this);
        statusBarView = findViewById(R.id.statusBarView);
        clearEditText = findViewById(R.id.clearEditText);
        constraintLayout13 = findViewById(R.id.constraintLayout13);
        categoryLV = (RecyclerView) findViewById(R.id.categoryLV);
        toyRV = (RecyclerView) findViewById(R.id.toyRV);
        toySRL = (SmartRefreshLayout) findViewById(R.id.toySRL);
        showCompanyTV = (TextView) findViewById(R.id.showCompanyTV);
        toySaleSort = (TextView) findViewById(R.id.toySaleSort);
        toyUpdateSort = (TextView) findViewById(R.id.toyUpdateSort);
        toyPriceSort = (TextView) findViewById(R.id.toyPriceSort);
        toyLikeSort = (TextView) findViewById(R.id.toyLikeSort);
        companyTitleTV = (TextView) findViewById(R.id.companyTitleTV);
        companyDetailView = (TextView) findViewById(R.id.companyDetailView);
        initUserTV = (TextView) findViewById(R.id.initUserTV);
        mainMemberTV = (TextView) findViewById(R.id.mainMemberTV);
        websiteTV = (TextView) findViewById(R.id.websiteTV);
        saveCountTV = (TextView) findViewById(R.id.saveCountTV);
        likeCountTV = (TextView) findViewById(R.id.likeCountTV);
        companyBannerView = (ConvenientBanner) findViewById(R.id.companyBannerView);
        searchKeyWord = (TextView) findViewById(R.id.searchKeyWord);
        expandViewBtn = (ImageButton) findViewById(R.id.expandViewBtn);
        toy_wiki_menu_view = (LinearLayout) findViewById(R.id.toy_wiki_menu_view);
        saveBtn = (LinearLayout) findViewById(R.id.saveBtn);
        likeBtn = (LinearLayout) findViewById(R.id.likeBtn);
        // The view model is created last, so the activity and the model are both complete when it
        // receives them.
        viewModel = new CompanyDetailViewModel(this,bindingModel);
    }

    @GT.Annotations.GT_Click({
            // A click is handled only when the view's id is one of these.
            R.id.toyUpdateSort,
            R.id.toySaleSort,
            R.id.toyPriceSort,
            R.id.toyLikeSort,
            R.id.toyViewChangeShow,
            R.id.companyDetailBack,
            R.id.toyCompanySearchBtn,
            R.id.clearEditText,
            R.id.showCompanyBtn,
            R.id.expandViewBtn,
            R.id.goToHome,
            R.id.saveBtn,
            R.id.likeBtn,
            R.id.imageButton
    })
    public void OnClick(View view){
        // Every listed id, including the back and home buttons, is delegated unchanged. No id is
        // handled in this class.
        viewModel.onClick(view);
    }


    /**
     * This receives any String posted on the GT event bus while the activity is registered, not
     * only search terms, and passes it unchanged to the view model as the search string.
     */
    @GT.EventBus.Subscribe
    public void onReceiveSearchKey(String searchKeys){
        viewModel.onReceiveSearchString(searchKeys);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after the base teardown and ends the registration made in initView.
        GT.EventBus.getDefault().unregister(this);
    }

}
