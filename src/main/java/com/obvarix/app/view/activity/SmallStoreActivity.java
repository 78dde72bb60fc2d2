/*
 * Shows one level of a nested group tree: the child groups of the group passed in the intent, and
 * that group's items split into sections that can be filtered by a search key. onRefresh asks
 * SmallStoreActivityModel for the list, and the model answers through onGetGroupList. That
 * callback totals the item counts, stores allList, and calls dataAnalysis, which builds filtered
 * copies for the section adapter and the non-null child groups for the grid. allList and count are
 * shared state: a search refilters locally, adds, edits, deletes and submits end in a reload, and
 * removing an item patches both lists in place.
 */
package com.obvarix.app.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MtmGroupAdapter;
import com.obvarix.app.Adapter.MtmGroupingAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.SmallStoreActivityModel;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.mtm.GroupBean;
import com.obvarix.app.model.entity.mtm.MtmGroupBean;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.dialog.MessageDialog;
import com.obvarix.app.view.dialog.MtmGroupLongClickDialog;
import com.obvarix.app.view.dialog.MtmGroupRemoveItemDialog;
import com.obvarix.app.view.dialog.ToyDetailJoinMtmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_small_store)
public class SmallStoreActivity extends GT.GT_Activity.AnnotationActivity implements SmallStoreActivityModel.SmallStoreListener , MtmGroupingAdapter.OnItemClickListener {
    /**
     * Its callbacks reach this activity only after setSmallStoreListener in initView, which runs
     * before the first fetch.
     */
    private SmallStoreActivityModel bindingModel = new SmallStoreActivityModel();

    public View statusBarView;
    public TextView addStore;
    public SmartRefreshLayout smartRefreshLayer;
    public RecyclerView groupRecyclerView;
    public RecyclerView recyclerView;
    public TextView textView13;
    public TextView pathTextView;
    public TextView searchToyBtn;
    public Button clearEditText;
    public TextView showBtn;
    /**
     * Breadcrumb text taken from the intent; each child screen receives it extended with '>' and
     * the child's title.
     */
    private String path;
    /**
     * A required intent extra: initView calls getTitle and getLevel on it right away, and its id
     * is the parent for every fetch, add and item selection on this screen.
     */
    private GroupBean groupBean;
    /**
     * Stays null when the group's level is above 3, because the grid is never set up then;
     * dataAnalysis and setGroupHeight both check for this.
     */
    private MtmGroupAdapter mtmGroupAdapter;
    private MtmGroupingAdapter mtmGroupingAdapter;
    /**
     * The unfiltered list from the latest fetch, null until the first onGetGroupList. dataAnalysis
     * never edits its item lists; it filters copies instead.
     */
    private List<MtmGroupBean> allList;
    /**
     * Copies shown by the section adapter: item lists cut down by key, with a null entry at index
     * 0 of the section that has no group.
     */
    private List<MtmGroupBean> filterList;
    /**
     * Search text. The empty string passes every name, since String.contains("") is true, so an
     * empty key shows all items.
     */
    private String key = "";

    /*这里会接到小库返回,刷新*/
    private ActivityResultLauncher launcher;
    /**
     * Receives a key from SearchProductActivity and refilters locally; unlike launcher, it never
     * triggers a fetch.
     */
    private ActivityResultLauncher keyLauncher;

    @Override protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusBarView = findViewById(R.id.statusBarView);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        groupRecyclerView = findViewById(R.id.groupRecyclerView);
        recyclerView = findViewById(R.id.recyclerView);
        textView13 = findViewById(R.id.textView13);
        addStore = findViewById(R.id.addStore);
        pathTextView = findViewById(R.id.path);
        searchToyBtn = findViewById(R.id.searchToyBtn);
        showBtn = findViewById(R.id.showBtn);
        clearEditText = findViewById(R.id.clearEditText);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // ImmersionBar is set to light status-bar text, and the spacer view is given the status
        // bar's height so the content below starts after it.
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        path = getIntent().getStringExtra("path");
        groupBean = (GroupBean) getIntent().getSerializableExtra("groupBean");
        pathTextView.setText(path);
        textView13.setText(groupBean.getTitle());
        // Levels 0 to 3 get an add button whose label grows with depth, and any other level hides
        // it. This means addStore can only be clicked when the group grid and its adapter exist.
        if (groupBean.getLevel() == 0) {
            addStore.setText("+小小库");
        } else if (groupBean.getLevel() == 1) {
            addStore.setText("+小小小库");
        }else if (groupBean.getLevel() == 2) {
            addStore.setText("+小小小小库");
        }else if (groupBean.getLevel() == 3) {
            addStore.setText("+小小小小小库");
        }else{
            addStore.setVisibility(View.GONE);
        }

        // One launcher serves add, edit and item selection. A RESULT_OK result reloads from the
        // model; any other result code changes nothing.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                onRefresh();
            }
        });


        /*最多5层组*/
        if(groupBean.getLevel() > 3){
            groupRecyclerView.setVisibility(View.GONE);
        }else{
            groupRecyclerView.setVisibility(View.VISIBLE);
            mtmGroupAdapter = new MtmGroupAdapter(SmallStoreActivity.this);
            mtmGroupAdapter.setStaggeredGridLayoutManager_V(groupRecyclerView, 5);
            // A tap opens a new instance of this screen for the child group; for example, path
            // 'Toys' with child 'Cars' becomes 'Toys>Cars'.
            mtmGroupAdapter.setOnItemClickListener(new MtmGroupAdapter.OnItemClickListener() {
                @Override public void onClick(int position, GroupBean bean) {
                    startActivity(new Intent(SmallStoreActivity.this, SmallStoreActivity.class)
                            .putExtra("groupBean", bean)
                            .putExtra("path",path + ">" + bean.getTitle())
                    );
                }

                // A long press offers delete or edit and returns true, so the press is consumed.
                @Override public boolean onLongClick(int position, GroupBean bean) {
                    MtmGroupLongClickDialog dialog = new MtmGroupLongClickDialog();
                    dialog.setOnMtmGroupListener(new MtmGroupLongClickDialog.OnMtmGroupListener() {
                        @Override public void onRemove() {
                            MessageDialog dialog1 = new MessageDialog();
                            dialog1.setMsg("确定是否删除");
                            dialog1.setOnConfirmClickListener(new MessageDialog.OnConfirmClickListener() {
                                @Override public void onClick() {
                                    // Deletion happens only after confirmation; the model reports
                                    // back through onRemoveMtmGroup, which reloads.
                                    bindingModel.removeMtmGroup(bean.getId());
                                }
                            });
                            startDialogFragment(dialog1);
                        }

                        @Override public void onEdit() {
                            // sort is the 1-based position, so the third tile sends 3, and size is
                            // the current number of child groups. The result comes back through
                            // launcher.
                            launcher.launch(new Intent(SmallStoreActivity.this, EditMtmGroupActivity.class)
                                    .putExtra("groupBean", bean)
                                    .putExtra("sort", (position + 1))
                                    .putExtra("size", mtmGroupAdapter.getBeanList().size())
                            );
                        }
                    });
                    startDialogFragment(dialog);
                    return true;
                }
            });
        }

        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                SmallStoreActivity.this.onRefresh();
            }
        });
        // Only pull-to-refresh is used; no paging call exists here, so load-more stays off.
        smartRefreshLayer.setEnableLoadMore(false);

        keyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                // The result carries the chosen search text under the extra "key".
                key = result.getData().getStringExtra("key");
                searchToyBtn.setText(key);
                clearEditText.setVisibility(View.VISIBLE);
                dataAnalysis();
            }
        });


        // The section list is taken out of nested scrolling with its parent views.
        recyclerView.setNestedScrollingEnabled(false);

        mtmGroupingAdapter = new MtmGroupingAdapter(SmallStoreActivity.this);
        // This activity handles item taps and long presses through onClick(int, ToyMtmBean) and
        // onLongClick.
        mtmGroupingAdapter.setOnItemClickListener(this);
        mtmGroupingAdapter.setLinearLayoutManager_V(recyclerView);

        // The listener is set before the first onRefresh, so the first result is delivered here.
        bindingModel.setSmallStoreListener(this);

        onRefresh();
    }

    /**
     * Returns nothing; the list is delivered later through onGetGroupList on the listener.
     */
    private void onRefresh(){
        bindingModel.getMtmGroupList(groupBean.getId());
    }

    private void dataAnalysis(){
        // Each call builds a fresh list, so the adapter never holds a list changed by an earlier
        // filter.
        filterList = new ArrayList<>();
        /*筛选过程*/
        allList.forEach(new Consumer<MtmGroupBean>() {
            @Override public void accept(MtmGroupBean bean) {
                // The copy keeps the original count rather than the filtered size, so count still
                // reflects the unfiltered list.
                MtmGroupBean bean1 = new MtmGroupBean();
                bean1.setMtmGroup(bean.getMtmGroup());
                bean1.setCount(bean.getCount());
                bean1.setExpanded(bean.isExpanded());
                bean1.setMtmList(bean.getMtmList().stream().filter(new Predicate<ToyMtmBean>() {
                    @Override public boolean test(ToyMtmBean bean) {
                        // A case-sensitive substring match: key 'bear' keeps 'Teddy bear' but not
                        // 'Bear'.
                        return bean.getName().contains(key);
                    }
                }).collect(Collectors.toList()));
                // The section without a group gets a null first entry. onClick treats that null as
                // the add-items slot, and onLongClick ignores it. It goes only into the copy, so
                // allList's lists and counts never contain it.
                if(bean1.getMtmGroup() == null) {
                    bean1.getMtmList().add(0,null);
                }
                filterList.add(bean1);
            }
        });
        mtmGroupingAdapter.setBeanList(filterList);
        /*小库清单*/
        if(mtmGroupAdapter != null){
            // The grid lists the child groups found in allList and drops the groupless section;
            // the key does not filter it.
            mtmGroupAdapter.setBeanList(allList.stream().map(new Function<MtmGroupBean, GroupBean>() {
                @Override
                public GroupBean apply(MtmGroupBean bean) {
                    return bean.getMtmGroup();
                }
            }).filter(new Predicate<GroupBean>() {
                @Override public boolean test(GroupBean bean) {
                    return bean != null;
                }
            }).collect(Collectors.toList()));
            setGroupHeight();
        }
    }

    /*根据列表长度设置高度*/
    private void setGroupHeight(){
        // There is nothing to size when the grid was never created, which happens for levels above
        // 3.
        if(mtmGroupAdapter == null){
            return;
        }
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        if(mtmGroupAdapter.getBeanList().isEmpty()){
            groupRecyclerView.setVisibility(View.GONE);
        }else{
            groupRecyclerView.setVisibility(View.VISIBLE);
            // More than 5 tiles get 200dp, otherwise 100dp; at a system density of 3.0 that is 600
            // or 300 pixels. The 5 matches the value passed when the grid's layout manager was
            // set.
            if (mtmGroupAdapter.getBeanList().size() > 5) {
                groupRecyclerView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, displayMetrics);
            } else {
                groupRecyclerView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, displayMetrics);
            }
        }
    }

    public void showEditDialog(ToyMtmBean bean){
        // The dialog works on ToyBean, so the fields are mapped across: productid becomes the id,
        // and the entry's own id becomes mtmId.
        ToyBean toyBean = new ToyBean();
        toyBean.setId(bean.getProductid());
        toyBean.setMtmId(bean.getId());
        toyBean.setCreatedate(bean.getCreatedate());
        toyBean.setShowName(bean.getName());
        ToyDetailJoinMtmDialog dialog = new ToyDetailJoinMtmDialog();
        dialog.setOnJoinMtmListener(new ToyDetailJoinMtmDialog.OnJoinMtmListener() {
            @Override public void onSubmitToMtm(Map<String, String> map) {
                /*提交到小库*/
                bindingModel.submitToyToMtm(SmallStoreActivity.this,map);
            }
        });
        dialog.setToyBean(toyBean);
        // Marks the dialog as editing an entry that is already in this group. A submit goes to the
        // model, which answers through submitMtm, and that triggers a reload.
        dialog.setInMtm(true);
        startDialogFragment(dialog);
    }

    @GT.Annotations.GT_Click({R.id.toBack,R.id.searchToyBtn,R.id.addStore,R.id.showBtn,R.id.clearEditText})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.addStore:
                // mtmGroupAdapter is non-null here, because addStore is hidden at every level
                // where the adapter is not created.
                launcher.launch(new Intent(this, AddMtmGroupActivity.class)
                        .putExtra("parentId",groupBean.getId())
                        .putExtra("size",mtmGroupAdapter.getBeanList().size())
                );
                break;
            case R.id.clearEditText:
                // Clearing resets the key to the empty string, which matches every name, and
                // refilters without a fetch.
                key = "";
                searchToyBtn.setText("");
                clearEditText.setVisibility(View.GONE);
                dataAnalysis();
                break;
            case R.id.searchToyBtn:
                Intent intent = new Intent(this, SearchProductActivity.class);
                // The current key is sent as the starting keyword; the chosen key comes back
                // through keyLauncher.
                intent.putExtra("keyword",searchToyBtn.getText().toString());
                intent.putExtra("viewType","");
                keyLauncher.launch(intent);
                break;
            case R.id.showBtn:
                // Toggles the section adapter between its two display modes and recolors the
                // button to show which mode is on.
                if(mtmGroupingAdapter.isSmall()){
                    mtmGroupingAdapter.setSmall(false);
                    showBtn.setTextColor(0xffb3bec6);
                }else{
                    mtmGroupingAdapter.setSmall(true);
                    showBtn.setTextColor(0xfff8f8f8);
                }
                break;
            case R.id.toBack:
                finish();
                break;
        }
    }

    /*添加小库回调*/
    @Override
    public void submitMtm(Map<String, String> map) {
        // A submitted item reloads everything; the map is not used here.
        onRefresh();
    }


    /**
     * Total number of items across all sections, shown in the title. It is a field because the
     * anonymous Consumer cannot assign to a local variable, and onLongClick lowers it after a
     * removal.
     */
    int count = 0;

    /*获取小库列表*/
    @Override
    public void onGetGroupList(List<MtmGroupBean> allList) {
        // Stops the pull-to-refresh spinner only when the fetch came from a pull; the first load
        // from initView has no spinner to stop.
        if(smartRefreshLayer.isRefreshing()){
            smartRefreshLayer.finishRefresh();
        }

        // count is reset before summing because the field survives earlier loads; sections of 3
        // and 2 items give 'Title(5)'.
        count = 0;
        allList.forEach(new Consumer<MtmGroupBean>() {
            @Override public void accept(MtmGroupBean bean) {
                bean.setCount(bean.getMtmList().size());
                count = count + bean.getCount();
            }
        });

        textView13.setText(String.format(Locale.getDefault(),"%s(%d)",groupBean.getTitle(),count));
        // allList is stored before dataAnalysis runs, because dataAnalysis reads it.
        this.allList = allList;
        dataAnalysis();
    }


    /*删除小库组*/
    @Override
    public void onRemoveMtmGroup() {
        onRefresh();
    }

    /*编辑小库内容*/
    @Override
    public void onClick(int position, ToyMtmBean bean) {
        // A null entry is the slot that dataAnalysis places first in the groupless section.
        // Tapping it opens item selection for this group, and the result reloads through launcher.
        if(bean == null){
            launcher.launch(new Intent(this,SelectToyMtmActivity.class).putExtra("groupId",groupBean.getId()));
        }else{
            showEditDialog(bean);
        }
    }

    /*小库移出*/
    @Override
    public boolean onLongClick(int position,int subPosition, ToyMtmBean bean) {
        if(bean == null){
           // Returning false leaves the press unhandled for the null slot.
           return false;
        }
        MtmGroupRemoveItemDialog dialog = new MtmGroupRemoveItemDialog(groupBean.getId(),bean.getId());
        dialog.setOnRemoveMtmListener(new MtmGroupRemoveItemDialog.OnRemoveMtmListener() {
            @Override public void onRemove() {
                // Positions refer to the adapter's filtered copies, which follow allList's order;
                // the item is removed from both and the counts lowered locally with no reload.
                MtmGroupBean bean = mtmGroupingAdapter.getBeanList().get(position);
                ToyMtmBean removed = bean.getMtmList().remove(subPosition);
                bean.setCount(bean.getCount() - 1);
                MtmGroupBean source = allList.get(position);
                source.getMtmList().remove(removed);
                source.setCount(source.getCount() - 1);
                count = count - 1;
                textView13.setText(String.format(Locale.getDefault(),"%s(%d)",groupBean.getTitle(),count));
                mtmGroupingAdapter.notifyItemChanged(position);
            }
        });
        startDialogFragment(dialog);
        return true;
    }
}
