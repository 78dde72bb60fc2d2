/*
 * Hosts a show-details screen: the GT annotation binds the layout, and initView collects its views
 * into public fields. It then builds ToyLifeShowDetailsActivityViewModel with this activity and a
 * new ToyLifeShowDetailsActivityModel. Clicks on the five listed ids are forwarded untouched to
 * the view model's onClick. The activity shares its views and model with the view model and keeps
 * no state of its own beyond them.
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
import com.obvarix.app.model.ToyLifeShowDetailsActivityModel;
import com.obvarix.app.view_model.ToyLifeShowDetailsActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_life_show_detials)
public class ToyLifeShowDetailsActivity extends GT.GT_Activity.AnnotationActivity {
    /**
     * Instantiated with the activity, ahead of initView, so the same instance is what the view
     * model is given.
     */
    private ToyLifeShowDetailsActivityModel bindingModel = new ToyLifeShowDetailsActivityModel();
    public View statusBarView;
    public View emptyLayer;
    public TextView title;
    private ToyLifeShowDetailsActivityViewModel viewModel;
    public View w;
    public ImageView head;
    public ImageView logo;
    public ImageView likeIcon;
    public TextView name;
    public TextView nickname;
    public TextView date;
    public TextView productName;
    public TextView showTitle;
    public TextView likeCount;
    public TextView content;
    public TextView count;
    public SmartRefreshLayout smartRefreshLayer;
    public RecyclerView recyclerView;
    public ConvenientBanner convenientBanner;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The lookups that follow rely on the content view, so the base initialisation must come
        // first.
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        emptyLayer = findViewById(R.id.emptyLayer);
        title = (TextView)findViewById(R.id.title);
        w = findViewById(R.id.w);
        head = (ImageView)findViewById(R.id.head);
        logo = (ImageView)findViewById(R.id.logo);
        likeIcon = (ImageView)findViewById(R.id.likeIcon);
        name = (TextView)findViewById(R.id.name);
        nickname = (TextView)findViewById(R.id.nickname);
        date = (TextView)findViewById(R.id.date);
        productName = (TextView)findViewById(R.id.productName);
        showTitle = (TextView)findViewById(R.id.showTitle);
        likeCount = (TextView)findViewById(R.id.likeCount);
        content = (TextView)findViewById(R.id.content);
        count = (TextView)findViewById(R.id.count);
        smartRefreshLayer = (SmartRefreshLayout)findViewById(R.id.smartRefreshLayer);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        convenientBanner = (ConvenientBanner)findViewById(R.id.convenientBanner);
        // Kept as the final step so the view model sees every view field already assigned when it
        // receives this activity.
        viewModel = new ToyLifeShowDetailsActivityViewModel(this, bindingModel);
    }

    /**
     * Only these ids are routed to OnClick, and the method passes the View on without checking
     * which one it is.
     */
    @GT.Annotations.GT_Click({
            R.id.toBack,
            R.id.shareButton,
            R.id.share2Button,
            R.id.likeButton,
            R.id.replyButton
    })
    public void OnClick(View v) {
        viewModel.onClick(v);
    }
}
