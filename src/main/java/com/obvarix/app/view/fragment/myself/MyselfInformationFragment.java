/*
 * Shows one user's favorites of a given type as a paged, pull-to-refresh list and opens a details
 * screen when an item is tapped. initView restores type and uid from the arguments, wires the
 * adapter, the layout manager and the refresh callbacks, then loads page 1. Both refresh and
 * load-more ask MyselfFavoriteModel for a page. The model answers through onGetToyLife, which
 * stamps each item's typev, replaces or extends mData and settles the refresh widget. The page
 * field is shared by the request methods and that callback, which reads it to decide whether to
 * clear the list first.
 */
package com.obvarix.app.view.fragment.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MyselfInformationAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.MyselfFavoriteModel;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.model.entity.myself.FavoriteBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.view.activity.InformationDetailsActivity;
import com.obvarix.app.view.activity.InterviewDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_myself_information)
public class MyselfInformationFragment extends GT.GT_Fragment.AnnotationFragment implements MyselfFavoriteModel.OnMyselfFavoriteListener {

    /**
     * Its responses come back to this fragment through the listener registered in initView.
     */
    private MyselfFavoriteModel bindingModel = new MyselfFavoriteModel();
    private String uid; // 用户id
    private int type; // 类型

    /**
     * The same list object is given to the adapter and is only ever cleared or appended to, so
     * each change must be followed by an adapter notification.
     */
    private ArrayList<FavoriteBean> mData = new ArrayList<>();
    private MyselfInformationAdapter adapter;
    private View emptyLayer;
    private SmartRefreshLayout smartRefreshLayer;
    private RecyclerView recyclerView;

    /**
     * Number of the last page requested; a response that arrives while it is 1 replaces the whole
     * list instead of extending it.
     */
    private int page = 1;

    public MyselfInformationFragment() {
    }

    /**
     * The keys "type" and "uid" written here must match the ones read back in initView.
     */
    public MyselfInformationFragment(int type, String uid) {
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

        adapter = new MyselfInformationAdapter(getContext(), mData);

        adapter.setOnInformationItemClickListener(new MyselfInformationAdapter.OnInformationItemClickListener() {
            @Override
            public void onItemClick(int position, JSONObject jsonObject) {
                // The clicked row arrives as a raw JSONObject and is parsed into an
                // InformationBean, whose typev was stamped in onGetToyLife. With type 13 every
                // item gets typev 3 and opens the interview screen; any other typev opens the
                // information screen.
                InformationBean informationBean = JSON.parseObject(jsonObject.toJSONString(), InformationBean.class);
                if (informationBean.getTypev() == 3) {//专访
                    startActivity(new Intent(requireContext(), InterviewDetailsActivity.class)
                            .putExtra("informationBean", informationBean));

                } else {
                    startActivity(new Intent(requireContext(), InformationDetailsActivity.class)
                            .putExtra("informationBean", informationBean));
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Registered before the first onRefresh call below, so the first response already has a
        // receiver.
        bindingModel.setOnMyselfToyLifeListener(this);

        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyselfInformationFragment.this.onRefresh();
            }
        });
        smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMore();
            }
        });

        // The first page is requested as soon as the views and the adapter are ready.
        onRefresh();
    }

    private void onRefresh() {
        page = 1;
        bindingModel.getMyFavoriteList(uid, 1, type);
    }

    private void onMore() {
        // Pre-increments page, so the request and the later callback agree on the page number;
        // after a refresh this asks for page 2.
        bindingModel.getMyFavoriteList(uid, ++page, type);
    }

    @Override
    public void onGetToyLife(List<FavoriteBean> list) {
        // Items whose content object is null are dropped first, because the stamping step below
        // writes into that object.
        List<FavoriteBean> contentList = list.stream().filter(new Predicate<FavoriteBean>() {
            @Override
            public boolean test(FavoriteBean favoriteBean) {
                return favoriteBean.getContentObject() != null;
            }
        }).collect(Collectors.toList());
        contentList.forEach(new Consumer<FavoriteBean>() {
            @Override
            public void accept(FavoriteBean favoriteBean) {
                // Maps the fragment's type onto the typev key of each content object: 11 gives 1,
                // 13 gives 3, 15 gives 4 and 17 gives 5. Any other type leaves typev as it
                // arrived.
                if (type == 11) {
                    favoriteBean.getContentObject().put("typev", 1);
                } else if (type == 13) {
                    favoriteBean.getContentObject().put("typev", 3);
                } else if (type == 15) {
                    favoriteBean.getContentObject().put("typev", 4);
                } else if (type == 17) {
                    favoriteBean.getContentObject().put("typev", 5);
                }
            }
        });
        // On page 1 the old items are removed first, so a refresh replaces the list rather than
        // adding to it.
        if (page == 1) {
            mData.clear();
            adapter.notifyDataSetChanged();
        }

        // The insert position is the size before appending; for example, 30 items held plus 12 new
        // ones notifies positions 30 to 41.
        int count = mData.size();
        mData.addAll(contentList);

        adapter.notifyItemRangeInserted(count, contentList.size());
        // An empty result on page 1 hides the list and shows the empty layer instead.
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
        // Checks the unfiltered response size, so a full page of 30 with some null-content items
        // dropped still allows another load; fewer than 30 marks the end.
        if (list.size() < 30) {
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Required by the listener interface and left empty, as this list shows no evaluation or show
     * details.
     */
    @Override
    public void onEvaluationDetails(ProductEvaluationRecordBean productEvaluationRecordBean) {

    }

    @Override
    public void onShowDetails(ShowDetailsBean showDetailsBean) {

    }
}
