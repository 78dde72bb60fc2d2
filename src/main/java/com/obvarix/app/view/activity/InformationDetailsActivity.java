/*
 * Binds the information details screen, which holds two parallel groups of views, one prefixed h
 * and one prefixed v, each with its own author, product, title, date, pageview, empty-state and
 * list views. Shared like, favourite, refresh and MotionLayout views sit alongside them. initView
 * resolves every view into a public field and then builds InformationDetailsActivityViewModel with
 * this activity and a new binding model; the view model drives the screen. Back, like, reply,
 * share, favourite and both product-layer clicks go through OnClick to the view model.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.InformationDetailsActivityModel;
import com.obvarix.app.view_model.InformationDetailsActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_information_details)
public class InformationDetailsActivity extends GT.GT_Activity.AnnotationActivity {
    /**
     * Layers for the h and v groups and their empty states. The h group alone has an image layer,
     * and in the fields below a content text, a count and a banner, while the v group shows its
     * content in vContentRecyclerView instead.
     */
    public View statusBarView, hLayer, vLayer, hProductLayer, hImageLayer, vProductLayer, hEmptyLayer, vEmptyLayer;
    public TextView title, likeCount, favoriteCount, hNickname, hProductName, hTitle, hContent, hStartDate, hPageviews, hCount,
            vNickname, vProductName, vTitle, vStartDate, vPageviews;
    public SmartRefreshLayout smartRefreshLayer;
    public RecyclerView hRecyclerView, vRecyclerView, vContentRecyclerView;
    public ConvenientBanner hConvenientBanner;
    public ImageView likeIcon, favoriteIcon, hHead, vHead;
    public MotionLayout motionLayout;
    private InformationDetailsActivityModel bindingModel = new InformationDetailsActivityModel();
    private InformationDetailsActivityViewModel viewModel;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusBarView = findViewById(R.id.statusBarView);
        hLayer = findViewById(R.id.hLayer);
        vLayer = findViewById(R.id.vLayer);
        hProductLayer = findViewById(R.id.hProductLayer);
        hImageLayer = findViewById(R.id.hImageLayer);
        vProductLayer = findViewById(R.id.vProductLayer);
        hEmptyLayer = findViewById(R.id.hEmptyLayer);
        vEmptyLayer = findViewById(R.id.vEmptyLayer);

        title = findViewById(R.id.title);
        likeCount = findViewById(R.id.likeCount);
        favoriteCount = findViewById(R.id.favoriteCount);
        hNickname = findViewById(R.id.hNickname);
        hProductName = findViewById(R.id.hProductName);
        hTitle = findViewById(R.id.hTitle);
        hContent = findViewById(R.id.hContent);
        hStartDate = findViewById(R.id.hStartDate);
        hPageviews = findViewById(R.id.hPageviews);
        hCount = findViewById(R.id.hCount);
        vNickname = findViewById(R.id.vNickname);
        vProductName = findViewById(R.id.vProductName);
        vTitle = findViewById(R.id.vTitle);
        vStartDate = findViewById(R.id.vStartDate);
        vPageviews = findViewById(R.id.vPageviews);

        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        hRecyclerView = findViewById(R.id.hRecyclerView);
        vRecyclerView = findViewById(R.id.vRecyclerView);
        vContentRecyclerView = findViewById(R.id.vContentRecyclerView);

        likeIcon = findViewById(R.id.likeIcon);
        favoriteIcon = findViewById(R.id.favoriteIcon);
        hHead = findViewById(R.id.hHead);
        vHead = findViewById(R.id.vHead);
        motionLayout = findViewById(R.id.motionLayout);
        hConvenientBanner = findViewById(R.id.hConvenientBanner);
        // Built last, after all lookups, so every public view field is assigned before the view
        // model gets this activity.
        viewModel = new InformationDetailsActivityViewModel(this, bindingModel);
    }

    /**
     * vProductLayer and hProductLayer are bound alongside the toolbar actions, so the product card
     * in either group reaches the view model's click handler.
     */
    @GT.Annotations.GT_Click({R.id.toBack, R.id.likeButton, R.id.replyButton, R.id.shareButton, R.id.favoriteButton, R.id.vProductLayer, R.id.hProductLayer})
    public void OnClick(View view) {
        viewModel.onClick(view);
    }
}
