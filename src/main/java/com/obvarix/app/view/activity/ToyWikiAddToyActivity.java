/*
 * Hosts a three-step add flow, holding a layout and a flag text for each step plus a shared
 * RecyclerView. Clicks on the back button and the next and previous buttons of each step go to
 * ToyWikiAddToyViewModel. SelectToyEvent objects received from GT's default event bus are passed
 * to the same view model. Bus registration spans from initView to onDestroy, and the view model is
 * built from this activity and a new ToyWikiAddToyModel.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyWikiAddToyModel;
import com.obvarix.app.model.entity.index.SelectToyEvent;
import com.obvarix.app.view_model.ToyWikiAddToyViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_wiki_add_toy)
public class ToyWikiAddToyActivity extends GT.GT_Activity.AnnotationActivity {
    private ToyWikiAddToyModel bindingModel = new ToyWikiAddToyModel();
    public View statusBarView;
    public View stepFlagLL;
    public View nextOneStepLayout;
    public View nextTwoStepLayout;
    public View nextThreeStepLayout;
    public RecyclerView mainContentRV;
    public TextView stepFlagOne;
    public TextView stepFlagTwo;
    public TextView stepFlagThree;
    private ToyWikiAddToyViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered before the view lookups and undone in onDestroy; the two calls must stay
        // paired.
        GT.EventBus.getDefault().register(this);
        statusBarView = findViewById(R.id.statusBarView);
        stepFlagLL = findViewById(R.id.stepFlagLL);
        nextOneStepLayout = findViewById(R.id.nextOneStepLayout);
        nextTwoStepLayout = findViewById(R.id.nextTwoStepLayout);
        nextThreeStepLayout = findViewById(R.id.nextThreeStepLayout);
        mainContentRV = (RecyclerView)findViewById(R.id.mainContentRV);
        stepFlagOne = (TextView)findViewById(R.id.stepFlagOne);
        stepFlagTwo = (TextView)findViewById(R.id.stepFlagTwo);
        stepFlagThree = (TextView)findViewById(R.id.stepFlagThree);
        // Constructed after every view is found, so the step layouts and flags are set when the
        // view model receives this activity.
        viewModel = new ToyWikiAddToyViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({
            R.id.addToyBack,
            R.id.stepOneNextStepBtn,
            R.id.stepTwoUpStepBtn,
            R.id.stepTwoNextStepBtn,
            R.id.stepThreeUpStepBtn,
            R.id.stepThreeNextStepBtn
    })
    public void OnClick(View v) {
        viewModel.onClick(v);
    }

    /**
     * Receives SelectToyEvent objects while the activity is registered and passes them straight to
     * the view model.
     */
    @GT.EventBus.Subscribe
    public void onRecProductInfo(SelectToyEvent event){
        viewModel.onRecProductInfo(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initView, so a destroyed activity stops receiving events.
        GT.EventBus.getDefault().unregister(this);
    }
}
