/*
 * Hosts the toy life screen. initView binds its lists, refresh layout, scroll view, sort icons,
 * like and favourite controls and text views into public fields, then creates a
 * ToyLifeActivityViewModel from this activity and a new ToyLifeActivityModel. The thirteen listed
 * click ids all go to that view model. Unlike the other screens here, it does not register on the
 * event bus. It holds no state of its own beyond the view references, the model and the view
 * model.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyLifeActivityModel;
import com.obvarix.app.view_model.ToyLifeActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_life)
public class ToyLifeActivity extends GT.GT_Activity.AnnotationActivity {
    /**
     * These fields are null until initView assigns them. Some listed click ids, such as
     * shareButton and likeButton, have no field here and reach OnClick by id alone.
     */
    public View commentLayer;
    public RecyclerView commentRecyclerView;
    public ImageView dateSort;
    public View emptyLayer;
    public ImageView favoriteButton;
    public TextView favoriteHintText;
    public RecyclerView favoriteRecyclerView;
    public ImageView likeButton2;
    public TextView likeCount;
    public ImageView likeIcon;
    public ImageView likeSort;
    public ImageView logo;
    public View myselfLayer;
    public NestedScrollView nestedScrollView;
    public View otherLayer;
    public TextView partHintText;
    public RecyclerView partRecyclerView;
    public TextView record;
    public SmartRefreshLayout smartRefreshLayer;
    public View statusBarView;
    public TextView switchCommentText;
    public TextView title;
    public View toTop;
    /**
     * This is assigned last in initView, after every view field.
     */
    private ToyLifeActivityViewModel viewModel;

    /**
     * This model instance is created with the activity and shared with the view model.
     */
    private ToyLifeActivityModel bindingModel = new ToyLifeActivityModel();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        myselfLayer = findViewById(R.id.myselfLayer);
        otherLayer = findViewById(R.id.otherLayer);
        commentLayer = findViewById(R.id.commentLayer);
        toTop = findViewById(R.id.toTop);
        emptyLayer = findViewById(R.id.emptyLayer);
        smartRefreshLayer = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayer);
        commentRecyclerView = (RecyclerView) findViewById(R.id.commentRecyclerView);
        favoriteRecyclerView = (RecyclerView) findViewById(R.id.favoriteRecyclerView);
        partRecyclerView = (RecyclerView) findViewById(R.id.partRecyclerView);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        likeSort = (ImageView) findViewById(R.id.likeSort);
        dateSort = (ImageView) findViewById(R.id.dateSort);
        likeIcon = (ImageView) findViewById(R.id.likeIcon);
        likeButton2 = (ImageView) findViewById(R.id.likeButton2);
        favoriteButton = (ImageView) findViewById(R.id.favoriteButton);
        logo = (ImageView) findViewById(R.id.logo);
        switchCommentText = (TextView) findViewById(R.id.switchCommentText);
        title = (TextView) findViewById(R.id.title);
        likeCount = (TextView) findViewById(R.id.likeCount);
        favoriteHintText = (TextView) findViewById(R.id.favoriteHintText);
        partHintText = (TextView) findViewById(R.id.partHintText);
        record = (TextView) findViewById(R.id.record);
        // The view model is constructed only once all the view fields above are set.
        viewModel = new ToyLifeActivityViewModel(this,bindingModel);
    }

    @GT.Annotations.GT_Click({
            // A view whose id is not listed never reaches OnClick.
            R.id.toBack,
            R.id.shareButton,
            R.id.shareButton2,
            R.id.likeButton,
            R.id.likeButton2,
            R.id.favoriteButton,
            R.id.addButton,
            R.id.dateLayer,
            R.id.likeLayer,
            R.id.switchCommentLayer,
            R.id.toTop,
            R.id.logo,
            R.id.toHistory
    })
    public void OnClick(View view){
        // Every listed id goes to the view model unchanged, with no handling here.
        viewModel.onClick(view);
    }

}
