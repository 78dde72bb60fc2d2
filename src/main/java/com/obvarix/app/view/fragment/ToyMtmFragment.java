package com.obvarix.app.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.view_model.ToyMtmViewModel;

/**
 * Tab 1 of the main screen: the lib, authentication, life and collect pages in a ViewPager.
 */
@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_toy_mtm_layout)
public class ToyMtmFragment extends GT.GT_Fragment.AnnotationFragment {

    private ToyMtmViewModel viewModel;

    public View status_view;
    public ViewPager viewPagerContent;
    public TextView text1, text2, text3, text4;
    public View indicator1, indicator2, indicator3, indicator4;

    /**
     * Handed in while this fragment has no view (MainViewModel calls before it shows the tab), and
     * applied once the pages exist.
     */
    private ToyMtmBean lib;
    private boolean showAuthentication;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        status_view = view.findViewById(R.id.status_view);
        viewPagerContent = view.findViewById(R.id.viewPagerContent);
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        text4 = view.findViewById(R.id.text4);
        indicator1 = view.findViewById(R.id.indicator1);
        indicator2 = view.findViewById(R.id.indicator2);
        indicator3 = view.findViewById(R.id.indicator3);
        indicator4 = view.findViewById(R.id.indicator4);
        // A new view model for every new view: its pages belong to this view's child fragment
        // manager.
        viewModel = new ToyMtmViewModel(this);
        viewModel.initView();
        if (lib != null) {
            viewModel.setLib(lib);
            lib = null;
        }
        if (showAuthentication) {
            // Posted so the pager has built its pages first: the authentication page refreshes
            // as soon as it becomes the current one.
            viewPagerContent.post(this::showAuthentication);
        }
    }

    @GT.Annotations.GT_Click({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    public void setLib(ToyMtmBean bean) {
        if (getView() != null) {
            viewModel.setLib(bean);
        } else {
            lib = bean;
        }
    }

    /**
     * The entity just bound by NFC is listed on the authentication page, so that page is shown.
     */
    public void setToyAuthentication(JSONObject entity) {
        showAuthentication = true;
        if (getView() != null) {
            showAuthentication();
        }
    }

    private void showAuthentication() {
        showAuthentication = false;
        viewPagerContent.setCurrentItem(1);
    }
}
