/*
 * Runs the authentication list fragment: a paged list of toy entities that can be filtered by
 * part, presell state and category, searched by keyword and sorted by date. Every filter, sort and
 * search change writes into one shared request object and then calls onRefresh, which asks the
 * model for page 1. Results come back through the ToyEntityListener callbacks. onToyEntityList
 * uses the current page number to decide whether to replace the list or append to it. The category
 * callback builds the filter dialog, so the filter button does nothing until categories have
 * arrived.
 */
package com.obvarix.app.view_model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ToyEntityAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.AuthenticationModel;
import com.obvarix.app.model.entity.index.CategoryBean;
import com.obvarix.app.model.entity.index.ParentViewType;
import com.obvarix.app.model.entity.index.RequestCategoryBean;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;
import com.obvarix.app.model.entity.mtm.RequestToyEntityPattern;
import com.obvarix.app.view.activity.Nfc1Activity;
import com.obvarix.app.view.activity.SearchProductActivity;
import com.obvarix.app.view.activity.ToyLifeActivity;
import com.obvarix.app.view.activity.TraceabilityActivity;
import com.obvarix.app.view.dialog.FilterAuthenticationDialog;
import com.obvarix.app.view.fragment.mtm.AuthenticationFragment;
import com.obvarix.app.widget.PartPopupWindow;
import com.obvarix.app.widget.PresellPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class AuthenticationViewModel implements AuthenticationModel.ToyEntityListener {
    private AuthenticationFragment bindingView;
    private AuthenticationModel bindingModel;

    private PresellPopupWindow presellPopupWindow;
    private PartPopupWindow partPopupWindow;
    private ToyEntityAdapter adapter;

    /**
     * Opens the traceability screen and refreshes the list when that screen returns RESULT_OK.
     */
    private ActivityResultLauncher launcher;

    /**
     * 0 means a one-column list and 1 means a two-column grid; the span count is listType plus 1.
     */
    private int listType = 0;
    private StaggeredGridLayoutManager manager;

    /**
     * This same list instance is handed to the adapter and changed in place; each change is
     * followed by a notify call.
     */
    private ArrayList<EntityInfoBean> list = new ArrayList<>();
    private String keyword = "";

    /**
     * Holds the complete query state: page, size, keyword, part, presell, category ids and sort
     * order.
     */
    private RequestToyEntityPattern pattern = new RequestToyEntityPattern();
    private String dateSort = "desc";

    /**
     * Stays null until onCategoryList runs, and the filterLayer click checks for that null.
     */
    private FilterAuthenticationDialog filterAuthenticationDialog;
    private ArrayList<CategoryBean> categoryList = new ArrayList<>();

    public AuthenticationViewModel(AuthenticationFragment bindingView, AuthenticationModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        partPopupWindow = new PartPopupWindow(bindingView.requireContext());
        partPopupWindow.setOnPartClickListener(new PartPopupWindow.OnPartClickListener() {
            @Override
            public void onClick(int position, String title) {
                // Any change of filter restarts from page 1, because onRefresh resets the page.
                pattern.setPart(position);
                bindingView.partText.setText(title);
                onRefresh();
            }
        });
        partPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A colour of 0 clears the dark overlay that onClick sets before showing either
                // popup.
                bindingView.topLayer.setBackgroundColor(0);
            }
        });

        presellPopupWindow = new PresellPopupWindow(bindingView.requireContext());
        presellPopupWindow.setOnPresellClickListener(new PresellPopupWindow.OnPresellClickListener() {
            @Override
            public void onClick(int position, String title) {
                pattern.setPresell(position);
                bindingView.presellText.setText(title);
                onRefresh();
            }
        });
        presellPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bindingView.topLayer.setBackgroundColor(0);
            }
        });

        // The listener is registered before the first request, so the callbacks for the onRefresh
        // and getCategoryList calls below reach this object.
        bindingModel.setListener(this);

        adapter = new ToyEntityAdapter(bindingView.requireContext(), list);
        adapter.setToyEntityClickListener(new ToyEntityAdapter.ToyEntityClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes into the shared list, which the adapter displays.
                EntityInfoBean bean = list.get(position);
                Intent intent = new Intent(bindingView.requireContext(), TraceabilityActivity.class);
                intent.putExtra("id", bean.getId());
                launcher.launch(intent);
            }

            @Override
            public void onWClick(int position) {
                EntityInfoBean bean = list.get(position);
                // The model resolves the entity id to a life id, and the answer arrives in
                // onEntityIdToLifeId.
                bindingModel.entityIdToLifeId(bindingView.requireActivity(), bean.getId());
            }

            @Override
            public void onToBindClick(int position) {
                bindingView.startActivity(new Intent(bindingView.requireContext(), Nfc1Activity.class));
            }
        });

        manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        bindingView.recyclerView.setLayoutManager(manager);
        bindingView.recyclerView.setAdapter(adapter);

        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                AuthenticationViewModel.this.onRefresh();
            }
        });

        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMore();
            }
        });

        pattern.setPage(1);
        // A size of 60 must match the threshold in onToyEntityList, where a shorter page means
        // there is no more data.
        pattern.setSize(60);
        pattern.setKeyWord(keyword);
        Map<String, String> map = new HashMap<>();
        map.put("date", dateSort);
        pattern.setSorts(map);
        onRefresh();

        bindingModel.getCategoryList();

        launcher = bindingView.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            onRefresh();
                        }
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.presellLayer: {
                bindingView.topLayer.setBackgroundColor(Color.parseColor("#09151D"));
                presellPopupWindow.showAsDropDown(view);
                break;
            }

            case R.id.partLayer: {
                bindingView.topLayer.setBackgroundColor(Color.parseColor("#09151D"));
                partPopupWindow.showAsDropDown(view);
                break;
            }

            case R.id.dateLayer: {
                // Each tap flips the direction between "desc" and "asc", stores it under the
                // "date" sort key and reloads from page 1.
                if (dateSort.equals("desc")) {
                    dateSort = "asc";
                    bindingView.dateSort.setImageResource(R.mipmap.icon_desc);
                } else {
                    dateSort = "desc";
                    bindingView.dateSort.setImageResource(R.mipmap.icon_asc);
                }
                pattern.getSorts().put("date", dateSort);
                onRefresh();
                break;
            }

            case R.id.filterLayer: {
                if (filterAuthenticationDialog != null) {
                    bindingView.startDialogFragment(filterAuthenticationDialog);
                }
                break;
            }

            case R.id.listTypeSwitch: {
                // Toggles between the two layouts: from 0 the value goes to 1 (two columns), and
                // from 1 back to 0 (one column).
                listType = (++listType) % 2;
                manager.setSpanCount(listType + 1);
                adapter.setType(listType);
                if (listType == 0) {
                    bindingView.listTypeSwitch.setImageResource(R.mipmap.icon_type_list);
                } else {
                    bindingView.listTypeSwitch.setImageResource(R.mipmap.icon_type_flow);
                }
                break;
            }

            case R.id.toSearchKey: {
                Intent intent = new Intent(bindingView.getActivity(), SearchProductActivity.class);
                // The current keyword is passed along, so the search screen opens already filled
                // with it.
                intent.putExtra("keyword", keyword);
                intent.putExtra("viewType", ParentViewType.TOY_AUTHENTICATION.getViewType());
                bindingView.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Storing the keyword here keeps it available to prefill the next search.
     */
    public void onReceiveSearchString(String keyword) {
        this.keyword = keyword;
        pattern.setKeyWord(keyword);
        onRefresh();
    }

    public void onRefresh() {
        pattern.setPage(1);
        bindingModel.getToyEntityPage(pattern);
    }

    private void onMore() {
        // The page is raised before the request, and onToyEntityList reads that same number to
        // choose appending over replacing.
        pattern.setPage(pattern.getPage() + 1);
        bindingModel.getToyEntityPage(pattern);
    }

    @Override
    public void onToyEntityList(List<EntityInfoBean> list) {
        // Page 1 replaces the whole list; later pages are appended.
        if (pattern.getPage() == 1) {
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
            // Reopens load-more after an earlier end-of-data. This line must run before the
            // short-page check below, so that a short first page still ends paging.
            bindingView.smartRefreshLayer.setNoMoreData(false);
        } else {
            // Example: with 60 items shown and 25 new ones, the new items are inserted at
            // positions 60 to 84.
            int start = this.list.size();
            this.list.addAll(list);
            adapter.notifyItemRangeInserted(start, list.size());
        }

        // The empty view is chosen from the accumulated list, not from the batch just received.
        if (this.list.size() == 0) {
            bindingView.recyclerView.setVisibility(View.GONE);
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
        } else {
            bindingView.recyclerView.setVisibility(View.VISIBLE);
            bindingView.emptyLayer.setVisibility(View.GONE);
        }

        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }

        if (bindingView.smartRefreshLayer.isLoading()) {
            bindingView.smartRefreshLayer.finishLoadMore();
        }

        // Here list is the parameter, meaning the batch just received. A batch under 60 items,
        // including an empty one, marks the end of paging.
        if (list.size() < 60) {
            bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onCategoryList(RequestCategoryBean bean) {
        // The first category entry is dropped before the rest are offered as filters.
        categoryList.addAll(bean.getCategorys());
        if (categoryList.size() > 0) {
            categoryList.remove(0);
        }

        filterAuthenticationDialog = new FilterAuthenticationDialog();
        filterAuthenticationDialog.setList(categoryList);
        filterAuthenticationDialog.setOnFilterAuthenticationListener(new FilterAuthenticationDialog.OnFilterAuthenticationListener() {
            @Override
            public void onItemClick(int id) {
                // The id argument is ignored; the filter is rebuilt from every category currently
                // marked selected.
                List<Long> mainidlist = new ArrayList<>();
                categoryList.forEach(new Consumer<CategoryBean>() {
                    @Override
                    public void accept(CategoryBean categoryBean) {
                        if (categoryBean.isSelected()) {
                            // Category ids must be numeric strings, or Long.parseLong throws
                            // NumberFormatException.
                            mainidlist.add(Long.parseLong(categoryBean.getId()));
                        }
                    }
                });

                pattern.setMainidlist(mainidlist);
                onRefresh();
            }
        });
    }

    @Override
    public void onEntityIdToLifeId(String id) {
        // Only the life id from the model is passed on, not the entity id.
        Intent intent = new Intent(bindingView.requireContext(), ToyLifeActivity.class);
        intent.putExtra("id", id);
        bindingView.startActivity(intent);
    }
}
