/*
 * Shows a refreshable list with an empty-state view from the fragment_toy_detail_buy_layout layout
 * and hands the work to a BusinessViewModel built with a BusinessModel. setDetailBean only stores
 * the RequestToyDetailBean and getDetailBean reads it back, so it can be set before the view
 * exists.
 */
package com.obvarix.app.view.fragment.toyDetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.BusinessModel;
import com.obvarix.app.model.entity.detail.RequestToyDetailBean;
import com.obvarix.app.view_model.BusinessViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_toy_detail_buy_layout)
public class ToyDetailBusinessFragment extends GT.GT_Fragment.AnnotationFragment {

    /**
     * One model per fragment instance, shared by each view model that initView builds.
     */
    private BusinessModel bindingModel = new BusinessModel();

    public RecyclerView businessRV;
    public SmartRefreshLayout businessSRL;
    public View emptyLayer;
    private BusinessViewModel viewModel;
    private RequestToyDetailBean detailBean;

    public RequestToyDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(RequestToyDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    @Override
    protected void initView(View view , Bundle savedInstanceState) {
        super.initView(view , savedInstanceState);
        businessRV = (RecyclerView) view.findViewById(R.id.businessRV);
        businessSRL = (SmartRefreshLayout) view.findViewById(R.id.businessSRL);
        emptyLayer = view.findViewById(R.id.emptyLayer);
        viewModel = new BusinessViewModel(this , bindingModel);
    }

}
