/*
 * Binds the manual details screen's views into public fields, then passes this activity and a new
 * ManualDetailsActivityModel to ManualDetailsActivityViewModel, which handles every click the
 * screen declares. Every field must be assigned before the view model is built.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.ManualDetailsActivityModel;
import com.obvarix.app.view_model.ManualDetailsActivityViewModel;
import com.youth.banner.Banner;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_manual_details)
public class ManualDetailsActivity extends GT.GT_Activity.AnnotationActivity {
    public Banner bannerAdView;
    public TextView title, text1, text2, text3;
    public View statusBarView, indicator1, indicator2, indicator3;
    public SmartRefreshLayout smartRefreshLayer;
    public ViewPager viewPager;
    private ManualDetailsActivityViewModel viewModel;
    private ManualDetailsActivityModel bindingModel = new ManualDetailsActivityModel();


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusBarView = findViewById(R.id.statusBarView);
        indicator1 = findViewById(R.id.indicator1);
        indicator2 = findViewById(R.id.indicator2);
        indicator3 = findViewById(R.id.indicator3);
        title = findViewById(R.id.title);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        viewPager = findViewById(R.id.viewPager);
        bannerAdView = findViewById(R.id.bannerAdView);

        // Built last, so every public view field is already set if the view model reads it from
        // this activity.
        viewModel = new ManualDetailsActivityViewModel(this, bindingModel);
    }



    /**
     * The back button and the three tabs share one handler, which passes the tapped view unchanged
     * to the view model.
     */
    @GT.Annotations.GT_Click({
            R.id.toBack,
            R.id.tab1,R.id.tab2, R.id.tab3
    })
    public void OnClick(View view) {
        viewModel.onClick(view);
    }
}
