/*
 * Lists a user's published information items as a paged, pull-to-refresh list and opens the
 * information details screen for a tapped item. initView restores type and uid from the arguments,
 * wires the adapter and the refresh callbacks, and loads page 1.
 * MyselfPublishInformationFragmentModel answers each request through onGetInformationList. That
 * callback stamps every item with the fragment's type, replaces the list on page 1 or appends
 * otherwise, and ends the refresh or load-more animation. The shared page field links the requests
 * to that callback.
 */
package com.obvarix.app.view.fragment.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MyselfPublishInformationAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.MyselfPublishInformationFragmentModel;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.view.activity.InformationDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_myself_publish_information)
public class MyselfPublishInformationFragment extends GT.GT_Fragment.AnnotationFragment implements MyselfPublishInformationFragmentModel.OnMyselfPublishInformationListener {

    private MyselfPublishInformationFragmentModel bindingModel = new MyselfPublishInformationFragmentModel();
    private String uid; // 用户id
    private int type; // 类型

    /**
     * The same list object is given to the adapter and is only cleared or appended to, so each
     * change needs an adapter notification.
     */
    private ArrayList<InformationBean> mData = new ArrayList<>();
    private MyselfPublishInformationAdapter adapter;
    private View emptyLayer;
    private SmartRefreshLayout smartRefreshLayer;
    private RecyclerView recyclerView;

    /**
     * Last page requested; while it is 1 the next response replaces the list.
     */
    private int page = 1;

    public MyselfPublishInformationFragment() {
    }

    /**
     * The keys written here must match the ones read back in initView.
     */
    public MyselfPublishInformationFragment(int type, String uid) {
        this.type = type;
        this.uid = uid;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putString("uid", uid);
        setArguments(arguments);
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        // The system rebuilds this fragment through the no-argument constructor, so the values
        // come back from the arguments.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            uid = getArguments().getString("uid");
        }

        emptyLayer = root.findViewById(R.id.emptyLayer);
        smartRefreshLayer = root.findViewById(R.id.smartRefreshLayer);
        recyclerView = root.findViewById(R.id.recyclerView);

        adapter = new MyselfPublishInformationAdapter(getContext(), mData);

        // Every item opens the information details screen whatever its typev, unlike the favorites
        // list, which branches on it.
        adapter.setOnInformationItemClickListener(new MyselfPublishInformationAdapter.OnInformationItemClickListener() {
            @Override
            public void onItemClick(int position, InformationBean informationBean) {
                startActivity(new Intent(requireContext(), InformationDetailsActivity.class)
                        .putExtra("informationBean", informationBean));
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Registered before the first request below, so the first response has a receiver.
        bindingModel.setOnMyselfPublishInformationListener(this);

        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyselfPublishInformationFragment.this.onRefresh();
            }
        });
        smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMore();
            }
        });

        onRefresh();
    }

    private void onRefresh() {
        page = 1;
        bindingModel.getInformationList(uid, 1, type);
    }

    private void onMore() {
        // Pre-increments page, so the callback sees the page that was just asked for; after a
        // refresh this requests page 2.
        bindingModel.getInformationList(uid, ++page, type);
    }

    @Override
    public void onGetInformationList(List<InformationBean> list) {
        // Overwrites each item's typev with the fragment's own type, replacing whatever value the
        // response carried.
        list.forEach(new Consumer<InformationBean>() {
            @Override
            public void accept(InformationBean informationBean) {
                informationBean.setTypev(type);
            }
        });
        // On page 1 the old items are cleared first, so a refresh replaces the list.
        if (page == 1) {
            mData.clear();
            adapter.notifyDataSetChanged();
        }

        // The insert position is the size before appending; for example, 30 held plus 30 new
        // notifies positions 30 to 59.
        int count = mData.size();
        mData.addAll(list);

        adapter.notifyItemRangeInserted(count, list.size());
        if (mData.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        }

        if (smartRefreshLayer.isRefreshing()) {
            smartRefreshLayer.finishRefresh();
        }
        if (smartRefreshLayer.isLoading()) {
            smartRefreshLayer.finishLoadMore();
        }
        // A page shorter than 30 items ends load-more; a page of exactly 30 leaves it enabled,
        // even if the next page turns out empty.
        if (list.size() < 30) {
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }
}
