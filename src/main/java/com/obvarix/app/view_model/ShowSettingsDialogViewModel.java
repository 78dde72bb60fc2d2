/*
 * Lets the user reorder two lists of navigation entries by dragging and saves the new order. On
 * creation it reads the stored navigation object under the key "showNav" and gives its show types
 * and main types to two adapters, each in a three-column grid with its own drag helper. Reset
 * re-reads the stored object and discards unsaved moves. Confirm numbers each list by position,
 * writes both back, notifies the dialog's listener if one is set, and closes.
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
import com.obvarix.app.view.dialog.ShowSettingsDialog;

import java.util.List;

public class ShowSettingsDialogViewModel {
    private ShowSettingsDialog bindingView;

    private GT.GT_SharedPreferences sp = MyApplication.getIntense().getSp();
    /**
     * Working copy of the stored object; reset replaces it and confirm writes it back.
     */
    private NavBean navBean;
    private ShowSettingsAdapter showTypeAdapter, mainTypeAdapter;

    public ShowSettingsDialogViewModel(ShowSettingsDialog bindingView) {
        this.bindingView = bindingView;
        initView();
    }

    protected void initView() {
        navBean = sp.query("showNav", NavBean.class);

        showTypeAdapter = new ShowSettingsAdapter(bindingView.requireContext(), navBean.getShowtypes());
        // Each list gets its own callback and helper, so a drag in one grid never moves items in
        // the other.
        DrapSwipItemTouchHelperCallback c = new DrapSwipItemTouchHelperCallback();
        c.setOnItemMoveCallback(new DrapSwipItemTouchHelperCallback.OnItemMoveCallback() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder) {
                showTypeAdapter.onSelectedChanged(viewHolder);
            }

            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                showTypeAdapter.onItemMove(fromPosition, toPosition);
                // Always reports the move as accepted after passing it to the adapter.
                return true;
            }

            @Override
            public void onClearView(RecyclerView.ViewHolder viewHolder) {
                showTypeAdapter.onClearView(viewHolder);
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(c);
        itemTouchHelper.attachToRecyclerView(bindingView.cRecyclerView);
        bindingView.cRecyclerView.setLayoutManager(new GridLayoutManager(bindingView.requireContext(), 3));
        bindingView.cRecyclerView.setAdapter(showTypeAdapter);

        mainTypeAdapter = new ShowSettingsAdapter(bindingView.requireContext(), navBean.getMaintypes());
        DrapSwipItemTouchHelperCallback c2 = new DrapSwipItemTouchHelperCallback();
        c2.setOnItemMoveCallback(new DrapSwipItemTouchHelperCallback.OnItemMoveCallback() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder) {
                mainTypeAdapter.onSelectedChanged(viewHolder);
            }

            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                mainTypeAdapter.onItemMove(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onClearView(RecyclerView.ViewHolder viewHolder) {
                mainTypeAdapter.onClearView(viewHolder);
            }
        });
        ItemTouchHelper itemTouchHelper2 = new ItemTouchHelper(c2);
        itemTouchHelper2.attachToRecyclerView(bindingView.lRecyclerView);
        bindingView.lRecyclerView.setLayoutManager(new GridLayoutManager(bindingView.requireContext(), 3));
        bindingView.lRecyclerView.setAdapter(mainTypeAdapter);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeBtn:
                bindingView.dismiss();
                break;
            case R.id.resetButton:
                // Reset reads the stored object again, so any drags since the last confirm are
                // dropped from both lists.
                navBean = sp.query("showNav", NavBean.class);
                showTypeAdapter.setBeanList(navBean.getShowtypes());
                mainTypeAdapter.setBeanList(navBean.getMaintypes());
                break;
            case R.id.confirmButton:
                // Numbering comes before saving so that the stored sort fields match the on-screen
                // order.
                sort(showTypeAdapter.getBeanList());
                sort(mainTypeAdapter.getBeanList());
                navBean.setShowtypes(showTypeAdapter.getBeanList());
                navBean.setMaintypes(mainTypeAdapter.getBeanList());
                sp.save("showNav", navBean);
                sp.commit();

                // The listener is optional; the dialog closes whether or not one is set.
                if (bindingView.getOnShowSettingsListener() != null) bindingView.getOnShowSettingsListener().onSuccess();
                bindingView.dismiss();
                break;
        }
    }

    /**
     * Writes each item's index into its sort field: after dragging C to the front of A, B, C the
     * list reads C, A, B, and those items get 0, 1 and 2; an empty list is left as it is.
     */
    private void sort(List<KeyValue> beanList) {
        for (int i = 0; i < beanList.size(); i++) beanList.get(i).setSort(i);
    }
}
