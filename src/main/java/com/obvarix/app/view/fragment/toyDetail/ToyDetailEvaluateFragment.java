/*
 * Shows ratings from the fragment_toy_detail_evaluate_layout layout: a MaterialSpinner, a
 * refreshable list with an empty-state view, two score text views and five progress bars, with an
 * EvaluateViewModel working on them and on an EvaluateModel. initView looks up every view first
 * and builds the view model last, so all the public fields are set by the time the view model
 * receives this fragment. The detail bean is held only in memory, through its setter and getter.
 */
package com.obvarix.app.view.fragment.toyDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.EvaluateModel;
import com.obvarix.app.model.entity.detail.RequestToyDetailBean;
import com.obvarix.app.view_model.EvaluateViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_toy_detail_evaluate_layout)
public class ToyDetailEvaluateFragment extends GT.GT_Fragment.AnnotationFragment {

    public MaterialSpinner spinner;
    public RecyclerView evaluateRV;
    public SmartRefreshLayout swipe_refresh_layout;
    public View emptyLayer;
    public TextView scoreCount;
    public TextView scoreTV;
    /**
     * Five separate bars, one field each, from scoreOneProgress to scoreFiveProgress. Adding a
     * sixth bar would need a field here, a lookup in initView and a view with the matching id in
     * the layout.
     */
    public ProgressBar scoreOneProgress;
    public ProgressBar scoreTwoProgress;
    public ProgressBar scoreThreeProgress;
    public ProgressBar scoreFourProgress;
    public ProgressBar scoreFiveProgress;
    /**
     * Created with the fragment, before initView runs, and handed to each view model built there.
     */
    private EvaluateModel bindingModel = new EvaluateModel();
    private EvaluateViewModel viewModel;
    private RequestToyDetailBean detailBean;

    @Override
    protected void initView(View view , Bundle savedInstanceState) {
        super.initView(view , savedInstanceState);
        spinner = (MaterialSpinner) view.findViewById(R.id.spinner);
        evaluateRV = (RecyclerView) view.findViewById(R.id.evaluateRV);
        swipe_refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        emptyLayer = view.findViewById(R.id.emptyLayer);
        scoreCount = (TextView) view.findViewById(R.id.scoreCount);
        scoreTV = (TextView) view.findViewById(R.id.scoreTV);
        scoreOneProgress = (ProgressBar) view.findViewById(R.id.scoreOneProgress);
        scoreTwoProgress = (ProgressBar) view.findViewById(R.id.scoreTwoProgress);
        scoreThreeProgress = (ProgressBar) view.findViewById(R.id.scoreThreeProgress);
        scoreFourProgress = (ProgressBar) view.findViewById(R.id.scoreFourProgress);
        scoreFiveProgress = (ProgressBar) view.findViewById(R.id.scoreFiveProgress);
        viewModel = new EvaluateViewModel(this , bindingModel);
    }

    public void setDetailBean(RequestToyDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public RequestToyDetailBean getDetailBean() {
        return detailBean;
    }

}
