/*
 * Shows the paged record album entries for one toy passed in the launching intent, and lets the
 * user delete entries or open the publish screen. Pull-to-refresh, load-more and every resume go
 * through onRefresh or onMore, which set the shared page counter and ask RecordAlbumActivityModel
 * for that page. The model answers through onGetRecordAlbumList, which hands the list and page to
 * the adapter and updates the empty state and refresh footer. Deletion takes two steps: the
 * adapter's delete click asks the model to remove the entry, and only onRemoveRecordAlbum, called
 * back by the model, drops it from the list.
 */
package com.obvarix.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.RecordAlbumAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.RecordAlbumActivityModel;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.mtm.RecordAlbumBean;
import com.obvarix.app.utils.UtilsConfig;

import java.util.List;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_record_album)
public class RecordAlbumActivity extends GT.GT_Activity.AnnotationActivity implements RecordAlbumActivityModel.OnRecordAlbumListener {

    private View statusBarView;
    private View emptyLayer;
    private View toTop;
    private SmartRefreshLayout smartRefreshLayer;
    private RecyclerView recyclerView;
    private TextView title;


    private RecordAlbumAdapter adapter;

    private RecordAlbumActivityModel bindingModel=new RecordAlbumActivityModel();

    /**
     * Toy read from the "toy" extra in initView; the extra must be present, since its show name
     * and mtm id are read without a null check.
     */
    private ToyBean mtm;
    /**
     * Count from the "nfcCount" extra, 0 when absent; a positive value lifts the entry cap checked
     * in onClick.
     */
    private int nfcCount;

    /**
     * Last requested page, starting at 1; onGetRecordAlbumList passes it to the adapter, so it
     * must still match the request when the answer arrives.
     */
    private int page=1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusBarView=findViewById(R.id.statusBarView);
        emptyLayer=findViewById(R.id.emptyLayer);
        toTop=findViewById(R.id.toTop);
        smartRefreshLayer=(SmartRefreshLayout)findViewById(R.id.smartRefreshLayer);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        title=(TextView)findViewById(R.id.textView13);

        toTop.setVisibility(View.GONE);

        mtm=(ToyBean)getIntent().getSerializableExtra("toy");
        nfcCount=getIntent().getIntExtra("nfcCount",0);

        title.setText(""+mtm.getShowName());

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        // Makes the spacer view as tall as the status bar, so content begins below the bar that
        // ImmersionBar styles.
        statusBarView.getLayoutParams().height= UtilsConfig.getStatusBarHeight(this);

        adapter=new RecordAlbumAdapter(this);
        adapter.setLinearLayoutManager_V(recyclerView);
        adapter.setOnItemClickListener(new RecordAlbumAdapter.OnItemClickListener() {
            @Override
            public void onDeleteClick(int viewId, RecordAlbumBean bean) {
                // Passes the adapter position as viewId; the model hands it back to
                // onRemoveRecordAlbum, which uses it as the list index to remove.
                bindingModel.removeRecordAlbum(viewId,bean.getId());
            }
        });

        bindingModel.setOnRecordAlbumListener(this);

        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                RecordAlbumActivity.this.onRefresh();
            }
        });

        smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                RecordAlbumActivity.this.onMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads page 1 on every resume, so entries added on the publish screen appear when the
        // user comes back.
        onRefresh();
    }

    private void onRefresh(){
        page=1;
        bindingModel.getRecordAlbumList(mtm.getMtmId(),page);
    }

    private void onMore(){
        // Load-more asks for the next page, e.g. page 3 after pages 1 and 2 are shown.
        page++;
        bindingModel.getRecordAlbumList(mtm.getMtmId(),page);
    }

    @GT.Annotations.GT_Click({R.id.toBack, R.id.toTop, R.id.add})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.toBack:
                finish();
                break;

            case R.id.add:
                // without NFC records the album is limited to 5 entries
                if (nfcCount<=0 && (adapter.getBeanList()==null || adapter.getBeanList().size()>=5)){
                    GT.toast("已添加5条");
                    return;
                }
                startActivity(new Intent(this,RecordAlbumPublishActivity.class).putExtra("mtm",mtm));
                break;
        }
    }

    @Override
    public void onGetRecordAlbumList(List<RecordAlbumBean> list) {
        adapter.setBeanLists(list,page);

        if(adapter.getBeanList().size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        }

        if(smartRefreshLayer.isRefreshing()){
            smartRefreshLayer.finishRefresh();
        }

        // Pages hold up to 30 entries; a shorter page, e.g. 12 items, means the end was reached,
        // so the footer switches to the no-more-data state instead of only stopping its spinner.
        if(list.size()<30){
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
        } else if(smartRefreshLayer.isLoading()){
            smartRefreshLayer.finishLoadMore();
        }
    }

    @Override
    public void onRemoveRecordAlbum(int viewId) {
        // viewId is the position sent with the delete request, so it must still point at the same
        // entry when the model calls back.
        adapter.getBeanList().remove(viewId);
        adapter.notifyDataSetChanged();

        if(adapter.getBeanList().size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        }
    }
}
