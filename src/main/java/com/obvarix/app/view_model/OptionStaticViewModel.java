/*
 * Shows the dialog's fixed list of strings, filters it locally when the search button is pressed,
 * and forwards the adapter's current pick on confirm. No model or paging is involved. Each search
 * filters the dialog's full list again, so a new keyword replaces the previous filter instead of
 * narrowing it.
 */
package com.obvarix.app.view_model;

import android.text.TextUtils;
import android.view.View;

import com.obvarix.app.Adapter.OptionStaticListAdapter;
import com.obvarix.app.view.dialog.OptionStaticSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class OptionStaticViewModel {

    private OptionStaticSelectDialog bindingView;

    private List<String> showOptionList;

    private OptionStaticListAdapter staticListAdapter;

    public OptionStaticViewModel(OptionStaticSelectDialog view) {
        this.bindingView = view;
        initView();
    }

    protected void initView() {
        showOptionList = bindingView.getStaticOptionList();
        staticListAdapter = new OptionStaticListAdapter(bindingView.getContext());
        staticListAdapter.setLinearLayoutManager_V(bindingView.optionStaticRV);
        staticListAdapter.setBeanList(showOptionList);

        bindingView.confirmButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pick is forwarded even if it is null, and the dialog closes whether
                        // or not a listener is set.
                        String option = staticListAdapter.getSelectData();
                        if(bindingView.getStaticSelectListener() != null)
                            bindingView.getStaticSelectListener().onOptionStaticSelect(option);
                        bindingView.dismiss();
                    }
                }
        );

        bindingView.searchOptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty search field restores the full list. Otherwise names are kept by
                // case-sensitive substring match: "ab" keeps "cab" but not "AB".
                showOptionList = bindingView.getStaticOptionList();
                if(!TextUtils.isEmpty(bindingView.optionSearch.getText().toString())){
                    String keyWord = bindingView.optionSearch.getText().toString();
                    showOptionList = new ArrayList<>();
                    for(String name :  bindingView.getStaticOptionList()){
                        if(name.contains(keyWord)){
                            showOptionList.add(name);
                        }
                    }
                }
                staticListAdapter.setBeanList(showOptionList);
            }
        });

        bindingView.optionDialogClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bindingView.dismiss();
                    }
                }
        );

    }
}
