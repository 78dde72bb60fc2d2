/*
 * Binds the interview details screen: a cover image with a play icon, the author head and name,
 * title, content, date, pageviews, like and favourite counts and icons, and a refreshable list
 * with an empty layer. initView resolves each view into a public field and then creates
 * InterviewDetailsActivityViewModel with this activity and a new binding model. Back, like, reply,
 * share and favourite clicks reach the view model through OnClick.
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
import com.obvarix.app.model.InterviewDetailsActivityModel;
import com.obvarix.app.view_model.InterviewDetailsActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_interview_details)
public class InterviewDetailsActivity extends GT.GT_Activity.AnnotationActivity {
    /**
     * Only the h-prefixed group exists here, unlike the two-group information details screen. The
     * cover and iconPlay views take the place of its banner.
     */
    public View statusBarView, iconPlay, hEmptyLayer;
    public TextView title, likeCount, favoriteCount, hNickname, hTitle, hContent, hStartDate, hPageviews;
    public SmartRefreshLayout smartRefreshLayer;
    public RecyclerView hRecyclerView;
    public ImageView likeIcon, favoriteIcon, hHead, cover;
    private InterviewDetailsActivityModel bindingModel = new InterviewDetailsActivityModel();
    private InterviewDetailsActivityViewModel viewModel;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusBarView = findViewById(R.id.statusBarView);
        iconPlay = findViewById(R.id.iconPlay);
        hEmptyLayer = findViewById(R.id.hEmptyLayer);

        title = findViewById(R.id.title);
        likeCount = findViewById(R.id.likeCount);
        favoriteCount = findViewById(R.id.favoriteCount);
        hNickname = findViewById(R.id.hNickname);
        hTitle = findViewById(R.id.hTitle);
        hContent = findViewById(R.id.hContent);
        hStartDate = findViewById(R.id.hStartDate);
        hPageviews = findViewById(R.id.hPageviews);

        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        hRecyclerView = findViewById(R.id.hRecyclerView);

        likeIcon = findViewById(R.id.likeIcon);
        favoriteIcon = findViewById(R.id.favoriteIcon);
        hHead = findViewById(R.id.hHead);
        cover = findViewById(R.id.cover);
        // Constructed after all lookups, so the view model never receives this activity with a
        // field still unassigned.
        viewModel = new InterviewDetailsActivityViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.toBack, R.id.likeButton, R.id.replyButton, R.id.shareButton, R.id.favoriteButton})
    public void OnClick(View view) {
        viewModel.onClick(view);
    }
}
