/*
 * Hosts a toy detail screen. initView binds the layout's views and then hands the activity and a
 * new ToyDetailModel to a ToyDetailViewModel, which receives every listed click. The activity also
 * holds a RequestToyDetailBean through a plain getter and setter. It forwards each activity result
 * to the UMeng share API after the base handling.
 */
package com.obvarix.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyDetailModel;
import com.obvarix.app.model.entity.detail.RequestToyDetailBean;
import com.obvarix.app.view_model.ToyDetailViewModel;
import com.obvarix.app.widget.MySlidingTabLayout;
import com.umeng.socialize.UMShareAPI;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_detail)
public class ToyDetailActivity extends GT.GT_Activity.AnnotationActivity {
    public Button addMtm;
    /**
     * This is the support FragmentManager captured in initView. It is set before the view model is
     * created.
     */
    public FragmentManager fragmentManager;
    public Button productGroupInfoBtn;
    public MySlidingTabLayout slidingTabLayout;
    public View statusBarView;
    public View toyDetailLikedBtn;
    public View toyDetailWishBtn;
    public TextView toyPathList;
    public ViewPager viewPagerContent;

    private ToyDetailViewModel viewModel;

    private ToyDetailModel bindingModel = new ToyDetailModel();
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        statusBarView = findViewById(R.id.statusBarView);
        productGroupInfoBtn = (Button) findViewById(R.id.productGroupInfoBtn);
        toyDetailWishBtn = findViewById(R.id.toyDetailWishBtn);
        toyDetailLikedBtn = findViewById(R.id.toyDetailLikedBtn);
        addMtm = (Button) findViewById(R.id.addMtm);
        // This looks up the same view id as the assignment a few lines above, so the field ends up
        // holding the same view.
        productGroupInfoBtn = (Button) findViewById(R.id.productGroupInfoBtn);
        slidingTabLayout = (MySlidingTabLayout) findViewById(R.id.slidingTabLayout);
        toyPathList = (TextView) findViewById(R.id.toyPathList);
        viewPagerContent = (ViewPager) findViewById(R.id.viewPagerContent);
        // The view model is constructed only after all view fields are assigned.
        viewModel = new ToyDetailViewModel(this,bindingModel);
    }

    /**
     * This is null until setToyDetailBean is called, and getToyDetailBean returns whatever value
     * was last set, including null.
     */
    private RequestToyDetailBean toyDetailBean;

    public RequestToyDetailBean getToyDetailBean() {
        return toyDetailBean;
    }

    public void setToyDetailBean(RequestToyDetailBean toyDetailBean) {
        this.toyDetailBean = toyDetailBean;
    }

    @GT.Annotations.GT_Click({
            // Only views whose id is in this list reach OnClick.
            R.id.goToHome,
            R.id.imageButton,
            R.id.productGroupInfoBtn,
            R.id.toyDetailBack,
            R.id.toyDetailLikedBtn,
            R.id.toyDetailWishBtn,
            R.id.toyDetailAdd,
            R.id.addMtm
    })
    public void OnClick(View view) {
        // Every click whose id is in the list above goes to the view model, with no handling here.
        viewModel.OnClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed to UMShareAPI whatever its request code, so share flows started
        // from this screen receive it as well as the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
