/*
 * Loads the series list for one manual and shows it filtered by the fragment's filter type: 1
 * shows everything, 2 shows owned items and 3 shows unowned items. onRefresh asks the model for
 * the list by manual id, and the model answers through onGetManualDetailsList, which counts owned
 * items for each series, builds the matching list and hands it to the adapter.
 * setAdapterByFilterType then switches between the recycler view and the empty layout depending on
 * whether the chosen list has any entries.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.obvarix.app.Adapter.ManualDetailsAdapter;
import com.obvarix.app.model.ManualDetailsFragmentModel;
import com.obvarix.app.model.entity.ManualItemBean;
import com.obvarix.app.model.entity.ManualSeriesBean;
import com.obvarix.app.view.fragment.ManualDetailsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ManualDetailsFragmentViewModel implements ManualDetailsFragmentModel.OnManualDetailsListener {
    private ManualDetailsFragment bindingView;
    private ManualDetailsFragmentModel bindingModel;
    private ManualDetailsAdapter adapter;

    /**
     * Cleared and rebuilt on every response. All three lists hold the same bean objects.
     */
    private List<ManualSeriesBean> allData = new ArrayList<>();
    private List<ManualSeriesBean> ownedData = new ArrayList<>();
    private List<ManualSeriesBean> unownedData = new ArrayList<>();


    public ManualDetailsFragmentViewModel(ManualDetailsFragment bindingView, ManualDetailsFragmentModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        initView();
    }


    protected void initView() {
        bindingModel.setOnManualDetailsListener(this);
        bindingView.emptyLayer.setVisibility(View.GONE);

        adapter = new ManualDetailsAdapter(bindingView.getContext());
        adapter.setLinearLayoutManager_V(bindingView.recyclerView);

        onRefresh();
    }

    public void onRefresh() {
        bindingModel.getManualDetailsList(bindingView.getManualId());
    }


    @Override
    public void onGetManualDetailsList(List<ManualSeriesBean> list) {
        allData.clear();
        ownedData.clear();
        unownedData.clear();


        allData.addAll(list);
        if (bindingView.getFilterType() > 1) {
            for (int i = 0; i < list.size(); i++) {
                ManualSeriesBean bean = list.get(i);
                // A series with a null or empty item list is not recounted and keeps whatever
                // owned total it already carries.
                if (bean.getItemList() == null || bean.getItemList().isEmpty()) {
                } else {
                    bean.setOwnedTotalCount(bean.getItemList().stream().filter(new Predicate<ManualItemBean>() {
                        @Override
                        public boolean test(ManualItemBean manualBean) {
                            return manualBean.getEntitycount() > 0;
                        }
                    }).count());
                }

                if (bindingView.getFilterType() == 2) {
                    if (bean.getOwnedTotalCount() > 0) {
                        // The filtered list replaces the item list on the bean itself, so allData
                        // points to the same trimmed beans.
                        bean.setItemList(bean.getItemList().stream().filter(new Predicate<ManualItemBean>() {
                            @Override
                            public boolean test(ManualItemBean manualBean) {
                                return manualBean.getEntitycount() > 0;
                            }
                        }).collect(Collectors.toList()));
                        ownedData.add(bean);
                    }
                } else if (bindingView.getFilterType() == 3) {
                    // A series that owns all of its items, so that the owned total equals
                    // itemcount, is left out of the unowned view.
                    if (bean.getItemList() != null && bean.getOwnedTotalCount() < bean.getItemcount()) {
                        bean.setItemList(bean.getItemList().stream().filter(new Predicate<ManualItemBean>() {
                            @Override
                            public boolean test(ManualItemBean manualBean) {
                                return manualBean.getEntitycount() == 0;
                            }
                        }).collect(Collectors.toList()));
                        unownedData.add(bean);
                    }
                }
            }
        } else {
            // Type 1 shows every series unchanged, and only computes the owned totals for display.
            for (int i = 0; i < list.size(); i++) {
                ManualSeriesBean bean = list.get(i);
                if (bean.getItemList() == null || bean.getItemList().isEmpty()) {
                } else {
                    bean.setOwnedTotalCount(bean.getItemList().stream().filter(new Predicate<ManualItemBean>() {
                        @Override
                        public boolean test(ManualItemBean manualBean) {
                            return manualBean.getEntitycount() > 0;
                        }
                    }).count());
                }
            }
        }

        setAdapterByFilterType();
    }


    /**
     * A filter type other than 1 to 3 leaves the adapter's previous list in place, and that list
     * then decides whether the empty layout is shown.
     */
    private void setAdapterByFilterType() {
        switch (bindingView.getFilterType()) {
            case 1:
                adapter.setBeanList(allData);
                break;
            case 2:
                adapter.setBeanList(ownedData);
                break;
            case 3:
                adapter.setBeanList(unownedData);
                break;
        }

        if (adapter.getBeanList().size() == 0) {
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
            bindingView.recyclerView.setVisibility(View.GONE);
        } else {
            bindingView.emptyLayer.setVisibility(View.GONE);
            bindingView.recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
