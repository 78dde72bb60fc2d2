/*
 * Fills a filter dialog's three-column staggered grid with the dialog's category list and passes
 * item clicks on to the dialog's listener. Reset clears every item's selected flag, redraws the
 * grid, and reports position -1 to the listener. Confirm and close only dismiss the dialog.
 */
package com.obvarix.app.view_model;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obvarix.app.Adapter.FilterAuthenticationAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.CategoryBean;
import com.obvarix.app.view.dialog.FilterAuthenticationDialog;

import java.util.function.Consumer;

public class FilterAuthenticationViewModel {

    private FilterAuthenticationDialog bindingView;

    public FilterAuthenticationViewModel(FilterAuthenticationDialog view) {
        this.bindingView = view;

        initView();
    }

    private FilterAuthenticationAdapter adapter;

    protected void initView() {
        this.adapter = new FilterAuthenticationAdapter(this.bindingView.requireContext());
        this.adapter.setOnItemClickListener(new FilterAuthenticationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The dialog's listener may be null, and then the click is not passed on.
                if (bindingView.getOnFilterAuthenticationListener() != null) {
                    bindingView.getOnFilterAuthenticationListener().onItemClick(position);
                }
            }
        });
        this.adapter.setBeanList(this.bindingView.getList());
        // Three columns, laid out vertically.
        this.adapter.setStaggeredGridLayoutManager(bindingView.recyclerView, new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.resetButton:
                this.adapter.getBeanList().forEach(new Consumer<CategoryBean>() {
                    @Override
                    public void accept(CategoryBean categoryBean) {
                        categoryBean.setSelected(false);
                    }
                });
                // Every item may have changed, so the whole grid is redrawn.
                this.adapter.notifyDataSetChanged();

                if (this.bindingView.getOnFilterAuthenticationListener() != null) {
                    // -1 is reported because a reset has no item position.
                    this.bindingView.getOnFilterAuthenticationListener().onItemClick(-1);
                }
                break;
            case R.id.confirm:
            // Confirm and close both only dismiss, since choices were already reported one click
            // at a time.
            case R.id.closeBtn:
                this.bindingView.dismiss();
                break;
        }
    }
}
