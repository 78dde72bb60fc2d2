/*
 * Shows a product's details from the fragment_product_info_layout layout: counters, a name, a like
 * icon, a rating bar, two lists and an image banner, with a ProductInfoViewModel doing the work.
 * Detail data arrives in two ways: setDetailBean only stores it, while receiveToyBean, a GT event
 * bus subscriber, stores it and also passes it to the view model. loadData runs the base class's
 * step first and then the view model's. Neither toyBean nor detailBean is kept in the arguments,
 * so they live only as long as this instance.
 */
package com.obvarix.app.view.fragment.toyDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.RequestToyDetailBean;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.view_model.ProductInfoViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_product_info_layout)
public class ProductInfoFragment extends GT.GT_Fragment.AnnotationFragment {

    public TextView imgCount;
    public TextView evaluateCount;
    public TextView evaltionCount;
    public TextView logCount;
    public TextView likeCount;
    public TextView showCount;
    public TextView hasMtmCount;
    public TextView likeCountView;
    public ImageView likeIV;
    public TextView toyNameTV;
    public RecyclerView ipRv;
    public RecyclerView logRV;
    public RatingBar scoreBar;
    public ConvenientBanner convenientBanner;
    /**
     * Set only through setToyBean; nothing in this class reads it apart from the getter.
     */
    private ToyBean toyBean;
    private ProductInfoViewModel viewModel;
    private RequestToyDetailBean detailBean;

    public ToyBean getToyBean() {
        return toyBean;
    }

    public void setToyBean(ToyBean toyBean) {
        this.toyBean = toyBean;
    }

    @Override
    protected void initView(View view , Bundle savedInstanceState) {
        super.initView(view , savedInstanceState);
        imgCount = (TextView) view.findViewById(R.id.imgCount);
        evaluateCount = (TextView) view.findViewById(R.id.evaluateCount);
        evaltionCount = (TextView) view.findViewById(R.id.evaltionCount);
        logCount = (TextView) view.findViewById(R.id.logCount);
        likeCount = (TextView) view.findViewById(R.id.likeCount);
        showCount = (TextView) view.findViewById(R.id.showCount);
        hasMtmCount = (TextView) view.findViewById(R.id.hasMtmCount);
        likeCountView = (TextView) view.findViewById(R.id.likeCountView);
        likeIV = (ImageView) view.findViewById(R.id.likeIV);
        toyNameTV = (TextView) view.findViewById(R.id.toyNameTV);
        ipRv = (RecyclerView) view.findViewById(R.id.ipRv);
        logRV = (RecyclerView) view.findViewById(R.id.logRV);
        scoreBar = (RatingBar) view.findViewById(R.id.scoreBar);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        // Built after all view fields are assigned. receiveToyBean and loadData both call into it,
        // so they depend on initView having run first.
        viewModel = new ProductInfoViewModel(this);
    }

    public RequestToyDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(RequestToyDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    @GT.EventBus.Subscribe
    public void receiveToyBean(RequestToyDetailBean toyBean) {
        this.detailBean = toyBean;
        viewModel.setDetailData(toyBean);
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
