/*
 * Multi-select option picker that loads pages of options from OptionSelectModel into one list and
 * mirrors the ticked options in a second list. The JSONObject response holds the shared request:
 * initView fills mainId and optionTypeId from the SnapshotBean, an empty keyword, page 1 and size
 * 30, and refresh, load-more and search each rewrite it before asking the model again. Results
 * arrive through optionSelectModelListener, which re-ticks options already chosen and gives the
 * page to the option adapter. Confirm hands the chosen list to onSelectListData and closes.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.OptionAdapter;
import com.obvarix.app.Adapter.SelectedOptionAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.OptionSelectModel;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.model.entity.myself.SnapshotBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_option_select_list)
public class OptionSelectListDialog extends GT.GT_Dialog.AnnotationDialogFragment{

    private OptionSelectModel bindingModel= new OptionSelectModel();

    public EditText optionSearch;
    public RecyclerView optionRV;
    public SmartRefreshLayout optionLayoutSRL;
    public TextView optionSelectDialogTitle;
    public RecyclerView selectedRecyclerView;
    public View selectedLayer;

    /**
     * Holds the chosen options; its list is what confirm returns and what decides whether
     * selectedLayer is shown.
     */
    private SelectedOptionAdapter selectedOptionAdapter;

    private OptionAdapter optionAdapter;

    /**
     * Request parameters kept between calls, so the keyword and page survive a refresh or a
     * load-more.
     */
    private JSONObject response = new JSONObject();

    private SnapshotBean snapshotBean;
    private OptionSelectDialog.OnOptionSelectListener optionSelectListener;
    private OptionBean selectedOption;
    private List<OptionBean> selectOptionBeanList;
    private String title;

    public OptionSelectListDialog() {
    }

    public OptionSelectListDialog(String title) {
        this.title = title;
    }

    private boolean isSelectOne = false;

    public SnapshotBean getSnapshotBean() {
        return snapshotBean;
    }

    public void setSnapshotBean(SnapshotBean snapshotBean) {
        this.snapshotBean = snapshotBean;
    }

    public OptionSelectDialog.OnOptionSelectListener getOptionSelectListener() {
        return optionSelectListener;
    }

    public void setOptionSelectListener(OptionSelectDialog.OnOptionSelectListener optionSelectListener) {
        this.optionSelectListener = optionSelectListener;
    }

    public OptionBean getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(OptionBean selectedOption) {
        this.selectedOption = selectedOption;
    }

    public List<OptionBean> getSelectOptionBeanList() {
        return selectOptionBeanList;
    }

    /**
     * A null list is replaced by an empty one, so the selected adapter gets a list it can add to;
     * set this before showing, because initView passes the current value straight to that adapter.
     */
    public void setSelectOptionBeanList(List<OptionBean> selectOptionBeanList) {
        this.selectOptionBeanList = selectOptionBeanList;

        if(this.selectOptionBeanList == null){
            this.selectOptionBeanList = new ArrayList<>();
        }
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        setHideBackground();
        setClickExternalNoHideDialog();

        optionSearch = view.findViewById(R.id.optionSearch);
        optionRV = view.findViewById(R.id.optionRV);
        optionLayoutSRL = view.findViewById(R.id.optionLayoutSRL);
        selectedRecyclerView = view.findViewById(R.id.selectedRecyclerView);
        selectedLayer = view.findViewById(R.id.selectedLayer);
        optionSelectDialogTitle = view.findViewById(R.id.optionSelectDialogTitle);
        if(title != null){
            optionSelectDialogTitle.setText("请选择" + title);
        }

        // Hidden until something is selected; the result listener shows it again when a loaded
        // page meets an existing selection.
        selectedLayer.setVisibility(View.GONE);

        selectedOptionAdapter = new SelectedOptionAdapter(getContext(),getSelectOptionBeanList());
        selectedOptionAdapter.setLinearLayoutManager_H(selectedRecyclerView);
        selectedOptionAdapter.setOnItemDeleteListener(new SelectedOptionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position, OptionBean bean) {
                // The option is removed from the selected list by position, then unticked in the
                // main list by matching id.
                selectedOptionAdapter.getBeanList().remove(position);
                selectedOptionAdapter.notifyDataSetChanged();

                // Hide the bar once nothing is left, so an empty selection is never shown.
                if(selectedOptionAdapter.getBeanList().size() == 0){
                    selectedLayer.setVisibility(View.GONE);
                }

                List<OptionBean> optionAdapterBeanList = optionAdapter.getBeanList();
                // Only the first option with a matching id is unticked; if that option is not on a
                // loaded page, the main list stays as it is.
                int_for:for(int j=0;j<optionAdapterBeanList.size();j++){
                    OptionBean optionAdapterBean = optionAdapterBeanList.get(j);
                    if(optionAdapterBean.getId().equals(bean.getId())){
                        optionAdapterBean.setChecked(false);
                        optionAdapter.notifyItemChanged(j);
                        break int_for;
                    }
                }
            }
        });


        optionAdapter = new OptionAdapter(getContext());
        optionAdapter.setOnItemClickListener(new OptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OptionBean bean) {
                // The bean's checked flag decides the direction: checked appends it and announces
                // only the new last position, unchecked removes it through List.remove(Object),
                // which matches by equals.
                if(bean.isChecked()){
                    selectedOptionAdapter.getBeanList().add(bean);
                    selectedOptionAdapter.notifyItemInserted(selectedOptionAdapter.getBeanList().size() - 1);
                    selectedLayer.setVisibility(View.VISIBLE);
                }else{
                    selectedOptionAdapter.getBeanList().remove(bean);
                    selectedOptionAdapter.notifyDataSetChanged();

                    if(selectedOptionAdapter.getBeanList().size() == 0){
                        selectedLayer.setVisibility(View.GONE);
                    }
                }
            }
        });
        optionAdapter.setLinearLayoutManager_V(optionRV);

        optionLayoutSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1 but keeps the current keyword.
                response.put("page",1);
                bindingModel.getOptionList(response);
            }
        });
        optionLayoutSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; starting from page 1, two load-mores request
                // page 3.
                response.put("page",response.getInteger("page") + 1);
                bindingModel.getOptionList(response);
            }
        });


        // getSnapshotBean() is dereferenced here, so setSnapshotBean must be called before the
        // dialog is shown or this throws NullPointerException.
        response.put("mainId",getSnapshotBean().getMainid());
        response.put("optionTypeId",getSnapshotBean().getOptiontype());
        response.put("keyWord","");
        response.put("page",1);
        response.put("size",30);
        // The listener is registered before the first fetch so that the first page reaches the
        // adapter.
        bindingModel.setSelectModelListener(optionSelectModelListener);
        bindingModel.getOptionList(response);
    }

    /**
     * Called with each fetched page of options, which is merged with the current selection before
     * display.
     */
    private OptionSelectModel.OptionSelectModelListener optionSelectModelListener = new OptionSelectModel.OptionSelectModelListener() {
        @Override
        public void onSelectOneData(List<OptionBean> list) {
            // Any fetched option whose id equals a selected one is marked checked, so ticks
            // survive paging and searching. For example, with ids 4 and 9 selected and a page
            // holding ids 1 to 30, only beans 4 and 9 come back ticked.
            if(selectedOptionAdapter.getBeanList().size() > 0){
                list.forEach(new Consumer<OptionBean>() {
                    @Override
                    public void accept(OptionBean bean) {
                        for(int i=0;i<selectedOptionAdapter.getBeanList().size();i++){
                            if(bean.getId().equals(selectedOptionAdapter.getBeanList().get(i).getId())){
                                bean.setChecked(true);
                            }
                        }
                    }
                });

                selectedLayer.setVisibility(View.VISIBLE);
            }

            // The current page number goes to the adapter along with the list.
            optionAdapter.setBeanLists(list,response.getInteger("page"));

            // Ends whichever refresh or load-more gesture started this fetch; neither call is made
            // when no gesture is active.
            if(optionLayoutSRL.isRefreshing()){
                optionLayoutSRL.finishRefresh();
            }
            if(optionLayoutSRL.isLoading()){
                optionLayoutSRL.finishLoadMore();
            }
        }
    };

    @GT.Annotations.GT_Click({R.id.optionDialogClose, R.id.searchOptionBtn, R.id.confirmButton, R.id.optionSelectDialogTitle})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.optionDialogClose:
                dismiss();
                break;
            case R.id.searchOptionBtn:
                // A new search keeps the current selection and starts again at page 1 with the
                // typed text.
                response.put("keyWord",optionSearch.getText().toString());
                response.put("page",1);
                bindingModel.getOptionList(response);
                break;
            case R.id.confirmButton:
                List<OptionBean> optionBeans = selectedOptionAdapter.getBeanList();
                // With nothing selected a toast asks for a choice and the dialog stays open.
                if(optionBeans.isEmpty()){
                    GT.toast("请选择");
                    return;
                }
                if(getOptionSelectListener() != null){
                    // Only the list callback is used here; this dialog never calls the listener's
                    // onSelectOneData.
                    getOptionSelectListener().onSelectListData(getSnapshotBean(),optionBeans);
                }
                dismiss();
                break;
        }
    }

}
