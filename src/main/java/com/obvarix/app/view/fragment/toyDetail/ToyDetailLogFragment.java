/*
 * Shows one RecyclerView from the fragment_toy_detail_log_layout layout and builds a LogViewModel
 * with this fragment and a LogModel after that view is found. The LogModel is made once per
 * fragment instance, so every view model that initView builds shares it. The detail bean is held
 * only through its setter and getter.
 */
package com.obvarix.app.view.fragment.toyDetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.LogModel;
import com.obvarix.app.model.entity.detail.RequestToyDetailBean;
import com.obvarix.app.view_model.LogViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_toy_detail_log_layout)
public class ToyDetailLogFragment extends GT.GT_Fragment.AnnotationFragment {

    private LogModel bindingModel = new LogModel();

    public RecyclerView logRV;
    private LogViewModel viewModel;
    private RequestToyDetailBean detailBean;

    @Override
    protected void initView(View view , Bundle savedInstanceState) {
        super.initView(view , savedInstanceState);
        logRV = (RecyclerView) view.findViewById(R.id.logRV);
        viewModel = new LogViewModel(this , bindingModel);
    }

    public RequestToyDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(RequestToyDetailBean detailBean) {
        this.detailBean = detailBean;
    }

}
