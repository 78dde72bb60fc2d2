/*
 * Hosts a list screen that is driven by two inputs: clicks on the ten listed ids and String events
 * arriving on GT's default event bus. Both are forwarded to OtherViewModel, which is built in
 * initView from this activity and a new OtherDetailModel. The activity registers with the bus in
 * initView and unregisters in onDestroy, so it only receives events between those two calls.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.OtherDetailModel;
import com.obvarix.app.view_model.OtherViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_other_detail)
public class ToyOtherDetailActivity extends GT.GT_Activity.AnnotationActivity {
    /**
     * Exists from construction onward, so it is ready when initView passes it to the view model.
     */
    private OtherDetailModel bindingModel = new OtherDetailModel();
    public View statusBarView;
    public View clearEditText;
    public TextView toySaleSort;
    public TextView searchKeyWord;
    public TextView toyUpdateSort;
    public TextView toyPriceSort;
    public TextView toyLikeSort;
    public TextView otherContentTV;
    public TextView otherNameTV;
    public SmartRefreshLayout otherSRL;
    public RecyclerView otherRV;
    public ImageView otherLogoView;
    private OtherViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Paired with the unregister call in onDestroy; the two must stay matched or the destroyed
        // activity would remain registered on the bus.
        GT.EventBus.getDefault().register(this);
        statusBarView = findViewById(R.id.statusBarView);
        clearEditText = findViewById(R.id.clearEditText);
        toySaleSort = (TextView)findViewById(R.id.toySaleSort);
        searchKeyWord = (TextView)findViewById(R.id.searchKeyWord);
        toyUpdateSort = (TextView)findViewById(R.id.toyUpdateSort);
        toyPriceSort = (TextView)findViewById(R.id.toyPriceSort);
        toyLikeSort = (TextView)findViewById(R.id.toyLikeSort);
        otherContentTV = (TextView)findViewById(R.id.otherContentTV);
        otherNameTV = (TextView)findViewById(R.id.otherNameTV);
        otherSRL = (SmartRefreshLayout)findViewById(R.id.otherSRL);
        otherRV = (RecyclerView)findViewById(R.id.otherRV);
        otherLogoView = (ImageView)findViewById(R.id.otherLogoView);
        // Built after every view field is assigned, since the view model receives this activity.
        viewModel = new OtherViewModel(this, bindingModel);
    }

    /**
     * The list mixes sort labels, navigation and search controls; every entry goes to the same
     * handler, unfiltered.
     */
    @GT.Annotations.GT_Click({
            R.id.toyUpdateSort,
            R.id.toySaleSort,
            R.id.toyPriceSort,
            R.id.toyLikeSort,
            R.id.toyViewChangeShow,
            R.id.companyDetailBack,
            R.id.toyCompanySearchBtn,
            R.id.clearEditText,
            R.id.goToHome,
            R.id.otherContentTV
    })
    public void onClick(View v) {
        viewModel.onClick(v);
    }

    /**
     * Called for events whose payload is a String while the activity is registered. The value is
     * passed on unchanged, with no null or empty check here.
     */
    @GT.EventBus.Subscribe
    public void onReceiveSearchKey(String keyWord){
        viewModel.onReceiveSearchString(keyWord);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initView.
        GT.EventBus.getDefault().unregister(this);
    }
}
