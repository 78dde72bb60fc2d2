/*
 * Connects a library screen fragment to its model. It shows three lists: a grid of type counts, a
 * paged grid of items and a five-column grid of groups. Paging, page size, keyword and sort order
 * all live in responseMtmPattern. Every change to that state resets or advances the page and calls
 * getToyMtmPage again. The model answers through toyMtmListener, which fills the views and
 * adapters. In both the item grid and the group grid, position 0 holds a null entry that stands
 * for "add", so click handlers treat position 0 or a null bean as the add action. Construct this
 * object while the fragment's views are bound and before the fragment reaches STARTED, because
 * initView reads those views at once and registerForActivityResult is only allowed before that
 * state.
 */
package com.obvarix.app.view_model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MtmGroupAdapter;
import com.obvarix.app.Adapter.MyselfToyTypeListAdapter;
import com.obvarix.app.Adapter.ToyMtmBigListAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.LibModel;
import com.obvarix.app.model.entity.index.ParentViewType;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.mtm.GroupBean;
import com.obvarix.app.model.entity.mtm.ResponseMtmPattern;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.model.entity.myself.RequestUserStatisticsBean;
import com.obvarix.app.view.activity.AddMtmGroupActivity;
import com.obvarix.app.view.activity.EditMtmGroupActivity;
import com.obvarix.app.view.activity.NeedPayActivity;
import com.obvarix.app.view.activity.SearchProductActivity;
import com.obvarix.app.view.activity.SmallStoreActivity;
import com.obvarix.app.view.dialog.CreateToyReportDialog;
import com.obvarix.app.view.dialog.MessageDialog;
import com.obvarix.app.view.dialog.MtmAddHintDialog;
import com.obvarix.app.view.dialog.MtmGroupLongClickDialog;
import com.obvarix.app.view.dialog.ToyAuthenticationDialog;
import com.obvarix.app.view.dialog.ToyDetailJoinMtmDialog;
import com.obvarix.app.view.dialog.ToyMtmRemoveDialog;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the fragment and the model, and owns all adapters, the query state and the launcher. No
 * method here is guarded against being called before the constructor has run initView.
 */
public class LibViewModel {
    private MyselfToyTypeListAdapter toyTypeListAdapter;
    private ToyMtmBigListAdapter toyMtmBigListAdapter;
    private MtmGroupAdapter mtmGroupAdapter;
    /**
     * Request body for the statistics call. Only initView writes to it, setting forceRefresh to
     * false, so the first load and every pull-to-refresh send that same body.
     */
    private JSONObject mtmCountFlashMsg = new JSONObject();
    /**
     * Shared query state read by every getToyMtmPage call. The page size of 60 set in initView
     * must stay equal to the 60 used in onToyMtmList to detect the last page.
     */
    private ResponseMtmPattern responseMtmPattern = new ResponseMtmPattern();

    private LibFragment bindingView;
    private LibModel bindingModel;

    /**
     * As onClick uses them, drawableRightDown marks a descending sort, drawableRightUp an
     * ascending one and drawableUnSelect the button that is not active.
     */
    private Drawable drawableRightDown;
    private Drawable drawableRightUp;
    private Drawable drawableUnSelect;

    public LibViewModel(LibFragment fragment, LibModel model) {
        this.bindingView = fragment;
        this.bindingModel = model;
        initView();
    }

    /**
     * Query defaults are set before the first getToyMtmPage call further down, so the first
     * request already has page 1, size 60, an empty keyword and a descending purchase-date sort.
     */
    protected void initView() {
        bindingView.toTopBtn.setVisibility(View.GONE);
        responseMtmPattern.setPage(1);
        responseMtmPattern.setSize(60);
        responseMtmPattern.setKeyWord("");
        responseMtmPattern.setSorts(new HashMap<>());
        // This default matches the UI state set just below: buyDateSortBtn selected with the
        // descending icon and priceSortBtn unselected.
        responseMtmPattern.getSorts().put("purchasingdate", "desc");

        drawableRightDown = bindingView.getActivity().getDrawable(R.mipmap.toy_wiki_sort_up);
        drawableRightUp = bindingView.getActivity().getDrawable(R.mipmap.toy_wiki_sort_down);
        drawableUnSelect = bindingView.getActivity().getDrawable(R.mipmap.sort_unselect_icon);

        bindingView.clearEditText.setVisibility(View.GONE);
        bindingView.buyDateSortBtn.setSelected(true);
        bindingView.priceSortBtn.setSelected(false);
        bindingView.buyDateSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
        bindingView.priceSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,drawableUnSelect, null);

        toyTypeListAdapter = new MyselfToyTypeListAdapter(bindingView.getContext());
        // The item grid is created with 4 spans. The showBtn toggle later switches it between 4
        // and 6.
        toyTypeListAdapter.setStaggeredGridLayoutManager_V(bindingView.toyTypeListRV, 4);
        toyMtmBigListAdapter = new ToyMtmBigListAdapter(bindingView.getContext());
        toyMtmBigListAdapter.setStaggeredGridLayoutManager_V(bindingView.mtmListRV, 4);
        toyMtmBigListAdapter.setOnToyMtmListAdapterListener(onToyMtmListAdapterListener);

        mtmGroupAdapter = new MtmGroupAdapter(bindingView.getContext());
        // Stable ids let the group grid keep item views in place across updates instead of
        // rebinding them all.
        mtmGroupAdapter.setHasStableIds(true);
        bindingView.groupRecyclerView.setNestedScrollingEnabled(false);
        bindingView.groupRecyclerView.setAdapter(mtmGroupAdapter);
        GridLayoutManager groupGridLayoutManager = new GridLayoutManager(bindingView.getContext(), 5);
        bindingView.groupRecyclerView.setLayoutManager(groupGridLayoutManager);
        mtmGroupAdapter.setOnItemClickListener(new MtmGroupAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, GroupBean groupBean) {
                // the first item is the "add group" entry
                if (position == 0) {
                    // The size extra leaves out the null add entry. For example, the add entry
                    // plus 3 groups is 4 beans, so 3 is sent.
                    launcher.launch(new Intent(bindingView.getContext(), AddMtmGroupActivity.class)
                            .putExtra("size", mtmGroupAdapter.getBeanList().size() - 1));
                } else {
                    // Unlike the add and edit launches, this passes the full bean count with the
                    // add entry included.
                    bindingView.startActivity(new Intent(bindingView.getContext(), SmallStoreActivity.class)
                            .putExtra("groupBean", groupBean).putExtra("path", groupBean.getTitle())
                            .putExtra("size", mtmGroupAdapter.getBeanList().size())
                    );
                }
            }

            @Override
            public boolean onLongClick(int position, GroupBean groupBean) {
                // Position 0 is the add entry and has no menu. Returning false leaves the long
                // press unhandled there.
                if (position > 0) {
                    MtmGroupLongClickDialog dialog = new MtmGroupLongClickDialog();
                    dialog.setOnMtmGroupListener(new MtmGroupLongClickDialog.OnMtmGroupListener() {
                        @Override
                        public void onRemove() {
                            MessageDialog messageDialog = new MessageDialog();
                            messageDialog.setMsg("确定是否删除");
                            messageDialog.setOnConfirmClickListener(new MessageDialog.OnConfirmClickListener() {
                                @Override
                                public void onClick() {
                                    // Only the model call happens here. The row leaves the grid
                                    // later, in onRemoveMtmGroup, which receives this same adapter
                                    // position.
                                    bindingModel.removeMtmGroup(position, groupBean.getId());
                                }
                            });
                            bindingView.startDialogFragment(messageDialog);
                        }

                        @Override
                        public void onEdit() {
                            // The sort extra is the adapter position, which counts the add entry,
                            // so the first real group is sent as 1.
                            launcher.launch(new Intent(bindingView.getContext(), EditMtmGroupActivity.class)
                                    .putExtra("groupBean", groupBean)
                                    .putExtra("sort", position).putExtra("size", mtmGroupAdapter.getBeanList().size() - 1));
                        }
                    });
                    bindingView.startDialogFragment(dialog);
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The listener is registered before the three loads below so that their responses have a
        // receiver.
        bindingModel.setToyMtmListener(toyMtmListener);
        mtmCountFlashMsg.put("forceRefresh", false);
        bindingModel.getUserStaticsMsg(mtmCountFlashMsg);
        bindingModel.getToyMtmPage(responseMtmPattern);
        bindingModel.getMtmGroupList();

        bindingView.mtmListSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the statistics and the groups and restarts the items at
                // page 1. The current keyword and sort are kept.
                bindingModel.getUserStaticsMsg(mtmCountFlashMsg);
                responseMtmPattern.setPage(1);
                bindingModel.getToyMtmPage(responseMtmPattern);
                bindingModel.getMtmGroupList();
            }
        });
        bindingView.mtmListSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so onToyMtmList sees a page
                // other than 1 and appends instead of replacing.
                responseMtmPattern.setPage(responseMtmPattern.getPage() + 1);
                bindingModel.getToyMtmPage(responseMtmPattern);
            }
        });
        bindingView.mtmListRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // StaggeredGridLayoutManager needs an array at least as long as its span count,
                // and 6 is the largest span count used here.
                int[] ints = new int[6];
                ((StaggeredGridLayoutManager) bindingView.mtmListRV.getLayoutManager()).findFirstCompletelyVisibleItemPositions(ints);
                // show the "to top" button once more than 6 rows have been scrolled past
                int num = toyMtmBigListAdapter.isSmall() ? 6 : 4;
                // Only the first span's position is checked. With 6 spans, position 42 gives 42/6
                // = 7, which is over 6, so the button shows. Position 36 gives exactly 6, so it
                // hides.
                if (ints[0] / num > 6) {
                    bindingView.toTopBtn.setVisibility(View.VISIBLE);
                } else {
                    bindingView.toTopBtn.setVisibility(View.GONE);
                }
            }
        });
        // The launcher is assigned last. The click handlers above only read it when they fire,
        // after initView has finished. An OK result from the add or edit screen reloads the
        // groups.
        launcher = bindingView.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                bindingModel.getMtmGroupList();
            }
        });
    }

    /**
     * Applies a keyword coming from outside this screen. The list restarts at page 1 with the
     * current sort kept, and the clear button becomes visible.
     */
    public void onReceiveSearchString(String key) {
        responseMtmPattern.setPage(1);
        responseMtmPattern.setKeyWord(key);
        bindingModel.getToyMtmPage(responseMtmPattern);
        bindingView.searchToyBtn.setText(key);
        bindingView.clearEditText.setVisibility(View.VISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buyDateSortBtn:
                // Tapping the active sort button flips between desc and asc. Tapping the inactive
                // one makes it active and starts it at desc.
                if (bindingView.buyDateSortBtn.isSelected()) {
                    if (Objects.equals(responseMtmPattern.getSorts().get("purchasingdate"), "desc")) {
                        responseMtmPattern.getSorts().put("purchasingdate", "asc");
                        bindingView.buyDateSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightUp, null);
                    } else {
                        responseMtmPattern.getSorts().put("purchasingdate", "desc");
                        bindingView.buyDateSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    }
                } else {
                    // A fresh map replaces the old one, so any totalprices key is dropped and only
                    // one sort key is sent.
                    HashMap<String, String> hashMap = new HashMap<>();
                    responseMtmPattern.setSorts(hashMap);
                    responseMtmPattern.getSorts().put("purchasingdate", "desc");
                    bindingView.buyDateSortBtn.setSelected(true);
                    bindingView.priceSortBtn.setSelected(false);
                    bindingView.priceSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.buyDateSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                }
                // Every sort change restarts paging, so rows from the old order are not mixed with
                // the new one.
                responseMtmPattern.setPage(1);
                bindingModel.getToyMtmPage(responseMtmPattern);
                break;
            case R.id.priceSortBtn:
                if (bindingView.priceSortBtn.isSelected()) {
                    // A missing key compares as not equal to "desc", so the else branch sets desc.
                    if (Objects.equals(responseMtmPattern.getSorts().get("totalprices"), "desc"))
                    {
                        responseMtmPattern.getSorts().put("totalprices", "asc");
                        bindingView.priceSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightUp, null);
                    } else {
                        responseMtmPattern.getSorts().put("totalprices", "desc");
                        bindingView.priceSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    }
                } else {
                    // This mirrors the purchase-date branch: it drops the purchasingdate key and
                    // makes price the only sort.
                    HashMap<String, String> hashMap = new HashMap<>();
                    responseMtmPattern.setSorts(hashMap);
                    responseMtmPattern.getSorts().put("totalprices", "desc");
                    bindingView.buyDateSortBtn.setSelected(false);
                    bindingView.priceSortBtn.setSelected(true);
                    bindingView.buyDateSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.priceSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                }
                responseMtmPattern.setPage(1);
                bindingModel.getToyMtmPage(responseMtmPattern);
                break;
            case R.id.searchToyBtn:
                Intent intent = new Intent(bindingView.getActivity(), SearchProductActivity.class);
                // The search screen is opened with the current keyword text and the view type of
                // this list.
                intent.putExtra("keyword", bindingView.searchToyBtn.getText().toString());
                intent.putExtra("viewType", ParentViewType.TOY_MTM.getViewType());
                bindingView.startActivity(intent);
                break;
            case R.id.clearEditText:
                // Clearing resets to page 1 with an empty keyword, keeps the sort, and hides the
                // clear button again.
                responseMtmPattern.setPage(1);
                responseMtmPattern.setKeyWord("");
                bindingModel.getToyMtmPage(responseMtmPattern);
                bindingView.searchToyBtn.setText("");
                bindingView.clearEditText.setVisibility(View.GONE);
                break;
            case R.id.showBtn:
                // Small mode uses 6 spans and the normal mode uses 4. The scroll listener reads
                // the same flag to decide when to show the to-top button. notifyDataSetChanged
                // rebinds every item in the new mode.
                boolean isSmall = toyMtmBigListAdapter.isSmall();
                if (isSmall) {
                    toyMtmBigListAdapter.setSmall(false);
                    ((StaggeredGridLayoutManager) bindingView.mtmListRV.getLayoutManager()).setSpanCount(4);
                    bindingView.showBtn.setTextColor(0xffb3bec6);
                } else {
                    toyMtmBigListAdapter.setSmall(true);
                    ((StaggeredGridLayoutManager) bindingView.mtmListRV.getLayoutManager()).setSpanCount(6);
                    bindingView.showBtn.setTextColor(0xfff8f8f8);
                }
                toyMtmBigListAdapter.notifyDataSetChanged();
                break;
            case R.id.payBehalfBalanceTV:
                Intent intent1 = new Intent(bindingView.getContext(), NeedPayActivity.class);
                bindingView.startActivity(intent1);
                break;
            case R.id.toCreateReportButton:
                CreateToyReportDialog createToyReportDialog = new CreateToyReportDialog();
                bindingView.startDialogFragment(createToyReportDialog);
                break;
            case R.id.toAuthenticationBtn:
                ToyAuthenticationDialog toyAuthenticationDialog = new ToyAuthenticationDialog();
                bindingView.startDialogFragment(toyAuthenticationDialog);
                break;
            case R.id.toTopBtn:
                // Jumps straight to the top without a smooth scroll. The scroll listener then
                // hides the button.
                bindingView.mtmListRV.scrollToPosition(0);
                break;
        }
    }

    /**
     * Builds a ToyBean from a list entry. The product id becomes the bean id and the entry's own
     * id goes into mtmId. setInMtm(true) marks it as already in the list. After submitToyToMtm,
     * the model calls submitMtm, which reloads page 1.
     */
    public void showEditDialog(ToyMtmBean toyMtmBean) {
        ToyBean toyBean = new ToyBean();
        toyBean.setId(toyMtmBean.getProductid());
        toyBean.setMtmId(toyMtmBean.getId());
        toyBean.setCreatedate(toyMtmBean.getCreatedate());
        toyBean.setShowName(toyMtmBean.getName());
        ToyDetailJoinMtmDialog joinMtmDialog = new ToyDetailJoinMtmDialog();
        joinMtmDialog.setOnJoinMtmListener(new ToyDetailJoinMtmDialog.OnJoinMtmListener() {
            @Override
            public void onSubmitToMtm(Map<String, String> params) {
                bindingModel.submitToyToMtm(bindingView.getActivity(), params);
            }
        });
        joinMtmDialog.setToyBean(toyBean);
        joinMtmDialog.setInMtm(true);
        bindingView.startDialogFragment(joinMtmDialog);
    }

    /**
     * Handles taps on the item grid. A null bean is the add entry and opens the add dialog; any
     * other bean opens the edit dialog.
     */
    private ToyMtmBigListAdapter.OnToyMtmListAdapterListener onToyMtmListAdapterListener = new ToyMtmBigListAdapter.OnToyMtmListAdapterListener() {
        @Override
        public void onItemClick(ToyMtmBean toyMtmBean) {
            // a null item is the "add" entry at the head of the list
            if (toyMtmBean == null) {
                MtmAddHintDialog mtmAddHintDialog = new MtmAddHintDialog();
                mtmAddHintDialog.setOnJoinMtmListener(new ToyDetailJoinMtmDialog.OnJoinMtmListener() {
                    @Override
                    public void onSubmitToMtm(Map<String, String> params) {
                        bindingModel.submitToyToMtm(bindingView.getActivity(), params);
                    }
                });
                bindingView.startDialogFragment(mtmAddHintDialog);
            } else {
                showEditDialog(toyMtmBean);
            }
        }

        @Override
        public void onLongClick(int position, ToyMtmBean bean) {
            // The add entry has no remove action.
            if (bean == null) return;
            ToyMtmRemoveDialog dialog = new ToyMtmRemoveDialog();
            // The remove dialog gets only the entry id. The local row is removed through the
            // position captured when the item was long-pressed.
            dialog.setMtmId(bean.getId());
            dialog.setOnRemoveMtmListener(new ToyMtmRemoveDialog.OnRemoveMtmListener() {
                @Override
                public void onRemove() {
                    // position was captured at long-press time and includes the null head entry.
                    // The row is removed locally rather than reloading the page, and the rows
                    // below it are rebound, because their listeners hold their positions.
                    toyMtmBigListAdapter.getBeanList().remove(position);
                    toyMtmBigListAdapter.notifyItemRemoved(position);
                    toyMtmBigListAdapter.notifyItemRangeChanged(position, toyMtmBigListAdapter.getBeanList().size() - position);
                }
            });
            bindingView.startDialogFragment(dialog);
        }
    };
    /**
     * Receives the model's results and writes them into the views and adapters.
     */
    private LibModel.ToyMtmListener toyMtmListener = new LibModel.ToyMtmListener() {
        @Override
        public void onGetToyTypeInfo(RequestUserStatisticsBean bean) {
            // Counts get a unit suffix and amounts a currency prefix. Values are joined exactly as
            // the bean returns them.
            bindingView.toyTotalCountTV.setText(bean.getTotalCount() + "件");
            bindingView.toyTotalBalanceTV.setText("￥" + bean.getTotalMoney());
            bindingView.toyTransferOutTV.setText(bean.getRolloutCount() + "件");
            bindingView.toyTransferOutBalanceTV.setText("￥" + bean.getRolloutMoney());
            bindingView.toySaleAmountTV.setText("￥" + bean.getSaleamountMoney());
            bindingView.toyRemainingTV.setText(bean.getResidueCount() + "件");
            bindingView.toyInLoadTV.setText(bean.getOnthewayCount() + "件");
            bindingView.toyRemainingBalanceTV.setText("￥" + bean.getResidueMoney());
            bindingView.payBehalfBalanceTV.setText("￥" + bean.getSupplementaryPayment());
            toyTypeListAdapter.setBeanList(bean.getCountlist(), 0);
        }

        @Override
        public void onToyMtmList(List<ToyMtmBean> additionalList) {
            // The null check only covers the log line. Everything below it uses additionalList
            // directly.
            if (additionalList != null) {
                GT.log("receive mtm list size:" + additionalList.size());
            }
            // Page 1 replaces the whole list and inserts the null add entry at index 0 of the list
            // it received. Later pages are appended without that entry.
            if (responseMtmPattern.getPage() == 1) {
                additionalList.add(0, null);
                toyMtmBigListAdapter.setBeanList(additionalList);
            } else {
                toyMtmBigListAdapter.setBeanLists(additionalList);
            }
            // Stops whichever indicator started this request, refresh or load-more.
            if (bindingView.mtmListSRL.isRefreshing()) {
                bindingView.mtmListSRL.finishRefresh();
            }
            if (bindingView.mtmListSRL.isLoading()) {
                bindingView.mtmListSRL.finishLoadMore();
            }
            // A page shorter than the size of 60 marks the end of the list. On page 1 the count
            // includes the inserted add entry, so 45 items become 46 and stop loading more, while
            // 59 items become 60 and do not.
            if (additionalList.size() < 60) {
                bindingView.mtmListSRL.finishLoadMoreWithNoMoreData();
            }
        }

        @Override
        public void submitMtm(Map<String, String> params) {
            // After a submit, the list reloads from page 1 with the current keyword and sort.
            responseMtmPattern.setPage(1);
            bindingModel.getToyMtmPage(responseMtmPattern);
        }

        @Override
        public void onGetGroupList(List<GroupBean> beanList) {
            // A null entry is inserted at the head of the received list, where the group grid
            // shows its add entry.
            beanList.add(0, null);
            mtmGroupAdapter.setBeanList(beanList);
            setGroupHeight();
        }

        @Override
        public void onRemoveMtmGroup(int position) {
            // The position counts the add entry, matching the adapter position passed to
            // removeMtmGroup on long press.
            mtmGroupAdapter.getBeanList().remove(position);
            mtmGroupAdapter.notifyItemRemoved(position);
            setGroupHeight();
        }
    };

    private void setGroupHeight() {
    }

    /**
     * Assigned at the end of initView. Group clicks use it to open the add and edit screens, and
     * an OK result reloads the groups.
     */
    private ActivityResultLauncher launcher;
}
