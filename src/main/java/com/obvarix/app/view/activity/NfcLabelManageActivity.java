/*
 * Lists the NFC labels bound to the mtmId passed in the intent, and lets the user unbind one or
 * open Nfc1Activity to add another. The list loads on every onResume, so it also reloads after
 * returning from the add screen, and again on pull-to-refresh; load-more is turned off. An unbind
 * asks for confirmation first. The model then receives the label id and row position, and its
 * unbindNfcLabel callback removes that row locally instead of fetching the list again.
 */
package com.obvarix.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.NfcLabelAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.NfcLabelManageActivityModel;
import com.obvarix.app.model.entity.mtm.NfcLabelBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.dialog.MessageDialog;

import java.util.List;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_nfclabel_manage)
public class NfcLabelManageActivity extends GT.GT_Activity.AnnotationActivity implements NfcLabelManageActivityModel.OnNfcLabelManageListener {
    private View statusBarView, emptyLayer;
    private SmartRefreshLayout smartRefreshLayer;
    private RecyclerView recyclerView;
    private NfcLabelManageActivityModel bindingModel = new NfcLabelManageActivityModel();
    private NfcLabelAdapter adapter;

    private String mtmId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        emptyLayer = findViewById(R.id.emptyLayer);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        recyclerView = findViewById(R.id.recyclerView);
        // Read once and reused both for every list request and for the add-label screen's "mtmId"
        // extra.
        mtmId = getIntent().getStringExtra("mtmId");

        ImmersionBar.with(this).statusBarDarkFont(false).init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);
        adapter = new NfcLabelAdapter(this);
        adapter.setLinearLayoutManager_V(recyclerView);
        adapter.setOnItemUnbindClickListener(new NfcLabelAdapter.OnItemUnbindClickListener() {
            @Override
            public void onUnbind(int position, NfcLabelBean bean) {
                // The model call runs only when the user confirms the dialog.
                MessageDialog dialog = new MessageDialog();
                dialog.setMsg("已记录相册如超过5条则无法新增，请确认是否解绑？");

                dialog.setOnConfirmClickListener(new MessageDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick() {
                        // The position captured at click time is handed back by the model to say
                        // which row to remove.
                        bindingModel.unbindNfcLabel(bean.getId(), position);
                    }
                });
                startDialogFragment(dialog);
            }
        });
        bindingModel.setOnNfcLabelManageListener(this);
        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                NfcLabelManageActivity.this.onRefresh();
            }
        });
        // The whole list arrives in one call, so there is no paging.
        smartRefreshLayer.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        // initView does not fetch, so this also performs the first load.
        super.onResume();
        onRefresh();
    }

    private void onRefresh() {
        bindingModel.getNfcLabelList(mtmId);
    }

    @GT.Annotations.GT_Click(value = {R.id.toBack, R.id.addLabel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                finish();
                break;
            case R.id.addLabel:
                // Opens the NFC flow in add-label mode for the same mtmId; onResume reloads the
                // list on return.
                startActivity(new Intent(this, Nfc1Activity.class).putExtra("type", Nfc1Activity.NFC_ADD_LABEL).putExtra("mtmId", mtmId));
                break;
        }
    }

    @Override
    public void onGetNfcLabelList(List<NfcLabelBean> list) {
        adapter.setBeanList(list);
        if (list.isEmpty()) {
            emptyLayer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Called after every load, including ones started by onResume when no pull is active.
        smartRefreshLayer.finishRefresh();
    }

    @Override
    public void unbindNfcLabel(int position) {
        // After removing the row, the rows below are rebound so their positions stay in sync. For
        // example, removing position 1 from four rows leaves three and rebinds positions 1 through
        // 2 (count 3 - 1 = 2).
        adapter.getBeanList().remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.getBeanList().size() - position);
        if (adapter.getBeanList().isEmpty()) {
            emptyLayer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
