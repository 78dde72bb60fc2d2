/*
 * Loads a NavBean stored in shared preferences under "infoNav" and shows its two KeyValue lists as
 * two three-column grids whose items can be reordered by dragging. Each grid has its own
 * ItemTouchHelper, which forwards drag events to that grid's adapter. Confirming writes each
 * item's new position into its sort field, saves the NavBean back under the same key, notifies the
 * dialog's listener and closes the dialog. Reset reloads the stored NavBean, so any reordering not
 * yet confirmed is dropped.
 */
package com.obvarix.app.view_model;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.Adapter.DrapSwipItemTouchHelperCallback;
import com.obvarix.app.Adapter.ShowSettingsAdapter;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.KeyValue;
import com.obvarix.app.model.entity.show.NavBean;
import com.obvarix.app.view.dialog.InformationSettingsDialog;

import java.util.List;

public class InformationSettingsDialogViewModel {
    private InformationSettingsDialog bindingView;

    private ShowSettingsAdapter showTypeAdapter;
    private ShowSettingsAdapter mainTypeAdapter;
    private NavBean navBean;
    private GT.GT_SharedPreferences sp;

    /**
     * The preferences handle is fetched before initView runs, because initView reads the stored
     * NavBean through it.
     */
    public InformationSettingsDialogViewModel(InformationSettingsDialog bindingView) {
        sp = MyApplication.getIntense().getSp();
        this.bindingView = bindingView;
        initView();
    }

    /**
     * Needs the dialog attached to a context, because requireContext is called for both adapters
     * and both layout managers.
     */
    protected void initView() {
        navBean = sp.query("infoNav", NavBean.class);
        showTypeAdapter = new ShowSettingsAdapter(bindingView.requireContext(), navBean.getShowtypes());
        DrapSwipItemTouchHelperCallback drapSwipItemTouchHelperCallback = new DrapSwipItemTouchHelperCallback();
        // Each drag event is passed straight to the show-type adapter, which owns the list order
        // and the feedback on the selected item.
        drapSwipItemTouchHelperCallback.setOnItemMoveCallback(new DrapSwipItemTouchHelperCallback.OnItemMoveCallback() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                showTypeAdapter.onItemMove(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder) {
                showTypeAdapter.onSelectedChanged(viewHolder);
            }

            @Override
            public void onClearView(RecyclerView.ViewHolder viewHolder) {
                showTypeAdapter.onClearView(viewHolder);
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(drapSwipItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(bindingView.cRecyclerView);
        bindingView.cRecyclerView.setLayoutManager(new GridLayoutManager(bindingView.requireContext(), 3));
        bindingView.cRecyclerView.setAdapter(showTypeAdapter);

        // This second grid repeats the first setup with its own callback and helper, so a drag in
        // one grid never moves items of the other.
        mainTypeAdapter = new ShowSettingsAdapter(bindingView.requireContext(), navBean.getMaintypes());
        DrapSwipItemTouchHelperCallback drapSwipItemTouchHelperCallback1 = new DrapSwipItemTouchHelperCallback();
        drapSwipItemTouchHelperCallback1.setOnItemMoveCallback(new DrapSwipItemTouchHelperCallback.OnItemMoveCallback() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                mainTypeAdapter.onItemMove(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder) {
                mainTypeAdapter.onSelectedChanged(viewHolder);
            }

            @Override
            public void onClearView(RecyclerView.ViewHolder viewHolder) {
                mainTypeAdapter.onClearView(viewHolder);
            }
        });
        ItemTouchHelper itemTouchHelper1 = new ItemTouchHelper(drapSwipItemTouchHelperCallback1);
        itemTouchHelper1.attachToRecyclerView(bindingView.lRecyclerView);
        bindingView.lRecyclerView.setLayoutManager(new GridLayoutManager(bindingView.requireContext(), 3));
        bindingView.lRecyclerView.setAdapter(mainTypeAdapter);
    }

    /**
     * Writes each item's current list index into its sort field. For example, if a drag leaves the
     * list as [C, A, B], then C gets 0, A gets 1 and B gets 2.
     */
    private void sort(List<KeyValue> keyValueList) {
        for (int i = 0; i < keyValueList.size(); i++) {
            keyValueList.get(i).setSort(i);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBtn: {
                bindingView.dismiss();
                break;
            }
            case R.id.confirmButton: {
                // Positions are written before the lists go back into the NavBean, so the saved
                // order matches what the grids show.
                sort(showTypeAdapter.getBeanList());
                sort(mainTypeAdapter.getBeanList());
                navBean.setShowtypes(showTypeAdapter.getBeanList());
                navBean.setMaintypes(mainTypeAdapter.getBeanList());
                sp.save("infoNav", navBean);
                sp.commit();
                // The listener is optional and is called only after the save is committed, then
                // the dialog closes.
                if (bindingView.getOnInformationSettingsListener() != null) {
                    bindingView.getOnInformationSettingsListener().onSuccess();
                }
                bindingView.dismiss();
                break;
            }
            case R.id.resetButton: {
                // Nothing is written until confirm, so querying the stored value again restores
                // the last saved order in both grids.
                navBean = sp.query("infoNav", NavBean.class);
                showTypeAdapter.setBeanList(navBean.getShowtypes());
                mainTypeAdapter.setBeanList(navBean.getMaintypes());
                break;
            }
        }
    }

}
