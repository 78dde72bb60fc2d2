/*
 * Shows a refreshable list with an empty-state view from the fragment_toy_detail_evaluation_layout
 * layout, run by an EvaluationViewModel. That view model holds an EvaluationModel made once per
 * fragment instance. The detail bean is kept only through its setter and getter.
 */
package com.obvarix.app.view.fragment.toyDetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.EvaluationModel;
import com.obvarix.app.model.entity.detail.RequestToyDetailBean;
import com.obvarix.app.view_model.EvaluationViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_toy_detail_evaluation_layout)
public class ToyDetailEvaluationFragment extends GT.GT_Fragment.AnnotationFragment {

    private EvaluationModel bindingModel = new EvaluationModel();
    public RecyclerView evaluationRV;
    public View emptyLayer;
    public SmartRefreshLayout smartRefreshLayer;
    private EvaluationViewModel viewModel;
    private RequestToyDetailBean detailBean;

    @Override
    protected void initView(View view , Bundle savedInstanceState) {
        super.initView(view , savedInstanceState);
        evaluationRV = (RecyclerView) view.findViewById(R.id.evaluationRV);
        emptyLayer = view.findViewById(R.id.emptyLayer);
        smartRefreshLayer = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayer);
        viewModel = new EvaluationViewModel(this , bindingModel);
    }

    /**
     * viewModel stays null until initView has run, so a refresh requested before the view exists
     * is dropped rather than queued.
     */
    public void onRefresh() {
        if(viewModel!=null)
         viewModel.onRefresh();
    }

    public RequestToyDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(RequestToyDetailBean detailBean) {
        this.detailBean = detailBean;
    }
}
