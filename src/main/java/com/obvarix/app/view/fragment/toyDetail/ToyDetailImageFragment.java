/*
 * Shows two LinearLayout containers from the fragment_toy_detail_image_layout layout and builds a
 * DetailImageViewModel with this fragment once both are found. Plain accessors store and return
 * the RequestToyDetailBean, which is not kept in the arguments. onResume adds nothing to the base
 * class.
 */
package com.obvarix.app.view.fragment.toyDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.RequestToyDetailBean;
import com.obvarix.app.view_model.DetailImageViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_toy_detail_image_layout)
public class ToyDetailImageFragment extends GT.GT_Fragment.AnnotationFragment {

    public LinearLayout linearOne;
    public LinearLayout linearTwo;
    private DetailImageViewModel viewModel;
    private RequestToyDetailBean detailBean;

    @Override
    protected void initView(View view , Bundle savedInstanceState) {
        super.initView(view , savedInstanceState);
        linearOne = (LinearLayout) view.findViewById(R.id.linearOne);
        linearTwo = (LinearLayout) view.findViewById(R.id.linearTwo);
        viewModel = new DetailImageViewModel(this);
    }

    public RequestToyDetailBean getDetailBean() {
        return detailBean;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setDetailBean(RequestToyDetailBean detailBean) {
        this.detailBean = detailBean;
    }


}
