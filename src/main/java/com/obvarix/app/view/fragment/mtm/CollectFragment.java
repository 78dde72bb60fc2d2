/*
 * Inflates the collection layout, finds its two lists, refresh layout and its top, empty and
 * back-to-top views, and builds a CollectViewModel over this fragment and a CollectModel. The only
 * click handled, on toTop, is passed to that view model.
 */
package com.obvarix.app.view.fragment.mtm;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.CollectModel;
import com.obvarix.app.view_model.CollectViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_collect)
public class CollectFragment extends GT.GT_Fragment.AnnotationFragment {

    private CollectModel bindingModel = new CollectModel();
    private CollectViewModel viewModel;

    public RecyclerView listRecyclerView, topRecyclerView;
    public SmartRefreshLayout smartRefreshLayer;
    public View topLayer, emptyLayer, toTop;

    @Override
    protected void initView(View $, Bundle $$) {
        super.initView($, $$);
        listRecyclerView = $.findViewById(R.id.listRecyclerView);
        topRecyclerView = $.findViewById(R.id.topRecyclerView);
        toTop = $.findViewById(R.id.toTop);
        topLayer = $.findViewById(R.id.topLayer);
        emptyLayer = $.findViewById(R.id.emptyLayer);
        smartRefreshLayer = $.findViewById(R.id.smartRefreshLayer);
        // Created after all view fields are set, since it receives this fragment.
        viewModel = new CollectViewModel(this, bindingModel);
    }

    /**
     * Only toTop is listed, so this handler sees no other view's taps.
     */
    @GT.Annotations.GT_Click({R.id.toTop})
    public void OnClick(View view) {
        viewModel.onClick(view);
    }
}
