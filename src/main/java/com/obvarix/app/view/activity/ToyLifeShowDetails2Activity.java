/*
 * Hosts a detail screen whose layout is bound by the GT annotation. initView resolves each view
 * into a public field, which any code holding this activity can reach, and then builds
 * ToyLifeShowDetails2ActivityViewModel around this activity and a new
 * ToyLifeShowDetails2ActivityModel. The eight click ids listed on OnClick all go to one handler
 * that passes the clicked View straight to the view model. Any per-button behaviour therefore
 * lives outside this class, and the activity only wires views, model and clicks together.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyLifeShowDetails2ActivityModel;
import com.obvarix.app.view_model.ToyLifeShowDetails2ActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_life_show_detials2)
public class ToyLifeShowDetails2Activity extends GT.GT_Activity.AnnotationActivity {
    /**
     * Made at construction, so it already exists when initView passes it to the view model.
     */
    private ToyLifeShowDetails2ActivityModel bindingModel = new ToyLifeShowDetails2ActivityModel();
    public View statusBarView;
    public View emptyLayer;
    public View productLayer;
    private ToyLifeShowDetails2ActivityViewModel viewModel;
    public View w;
    public ImageView head;
    public ImageView logo;
    public ImageView likeIcon;
    public ImageView favoriteIcon;
    public TextView nickname;
    public TextView date;
    public TextView address;
    public TextView followButton;
    public TextView productName;
    public TextView showCount;
    public TextView showTitle;
    public TextView likeCount;
    public TextView favoriteCount;
    public TextView content;
    public TextView count;
    public SmartRefreshLayout smartRefreshLayer;
    public RecyclerView recyclerView;
    public ConvenientBanner convenientBanner;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base setup runs before the lookups below because they need the content view to be in
        // place.
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        emptyLayer = findViewById(R.id.emptyLayer);
        productLayer = findViewById(R.id.productLayer);
        w = findViewById(R.id.w);
        head = (ImageView)findViewById(R.id.head);
        logo = (ImageView)findViewById(R.id.logo);
        likeIcon = (ImageView)findViewById(R.id.likeIcon);
        favoriteIcon = (ImageView)findViewById(R.id.favoriteIcon);
        nickname = (TextView)findViewById(R.id.nickname);
        date = (TextView)findViewById(R.id.date);
        address = (TextView)findViewById(R.id.address);
        followButton = (TextView)findViewById(R.id.followButton);
        productName = (TextView)findViewById(R.id.productName);
        showCount = (TextView)findViewById(R.id.showCount);
        showTitle = (TextView)findViewById(R.id.showTitle);
        likeCount = (TextView)findViewById(R.id.likeCount);
        favoriteCount = (TextView)findViewById(R.id.favoriteCount);
        content = (TextView)findViewById(R.id.content);
        count = (TextView)findViewById(R.id.count);
        smartRefreshLayer = (SmartRefreshLayout)findViewById(R.id.smartRefreshLayer);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        convenientBanner = (ConvenientBanner)findViewById(R.id.convenientBanner);
        // Created only after all lookups, so no view field is still null when the view model
        // receives this activity.
        viewModel = new ToyLifeShowDetails2ActivityViewModel(this, bindingModel);
    }

    /**
     * The handler itself does no filtering, so every id listed here is forwarded. An id left out
     * of this list never reaches the view model, even if the view exists in the layout.
     */
    @GT.Annotations.GT_Click({
            R.id.toBack,
            R.id.followButton,
            R.id.moreButton,
            R.id.share2Button,
            R.id.likeButton,
            R.id.replyButton,
            R.id.w,
            R.id.favoriteButton
    })
    public void OnClick(View v) {
        viewModel.onClick(v);
    }
}
