/*
 * Drives the authentication list: initView subscribes the fragment to the GT event bus, finds its
 * views and builds an AuthenticationViewModel over a shared AuthenticationModel. Clicks, search
 * strings received over the bus and each switch to visible after initView are all forwarded to
 * that view model, so the fragment holds no logic of its own. The bus subscription taken in
 * initView is dropped in onDestroy.
 */
package com.obvarix.app.view.fragment.mtm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.AuthenticationModel;
import com.obvarix.app.view_model.AuthenticationViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_authentication)
public class AuthenticationFragment extends GT.GT_Fragment.AnnotationFragment {


    private AuthenticationModel bindingModel = new AuthenticationModel();
    private AuthenticationViewModel viewModel;
    public TextView partText, presellText;
    public View topLayer, emptyLayer;
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayer;
    public ImageView dateSort,listTypeSwitch;

    @Override
    protected void initView(View $, Bundle $$) {
        super.initView($, $$);
        // Paired with the unregister in onDestroy, and without it the subscriber method below
        // would receive no search strings.
        GT.EventBus.getDefault().register(this);
        partText = $.findViewById(R.id.partText);
        presellText = $.findViewById(R.id.presellText);
        topLayer = $.findViewById(R.id.topLayer);
        emptyLayer = $.findViewById(R.id.emptyLayer);
        recyclerView = $.findViewById(R.id.recyclerView);
        smartRefreshLayer = $.findViewById(R.id.smartRefreshLayer);
        dateSort = $.findViewById(R.id.dateSort);
        listTypeSwitch = $.findViewById(R.id.listTypeSwitch);
        viewModel = new AuthenticationViewModel(this, bindingModel);
    }

    /**
     * The layers, filterLayer and toSearchKey have no fields here, but their clicks go to the view
     * model all the same.
     */
    @GT.Annotations.GT_Click({R.id.partLayer, R.id.filterLayer, R.id.toSearchKey, R.id.dateLayer, R.id.presellLayer, R.id.listTypeSwitch})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    @GT.EventBus.Subscribe
    public void onReceiveSearchString(String searchString) {
        // Passes the text on unchanged, and the view model decides what to do with it.
        viewModel.onReceiveSearchString(searchString);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the fragment becomes visible to the user once its view exists, and
        // becoming hidden triggers nothing.
        if (isVisibleToUser && viewModel != null)
            viewModel.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super so the fragment stops receiving bus events once it is destroyed.
        GT.EventBus.getDefault().unregister(this);
    }
}
