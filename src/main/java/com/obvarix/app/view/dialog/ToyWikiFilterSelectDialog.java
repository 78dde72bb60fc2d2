/*
 * Filter-picking dialog. A caller fills in the pattern data, the parent pattern, the column count
 * and single or multiple choice through setters. Setup finds the title, search text, list and
 * refresh layout, then builds the view model with a FilterSelectModel owned by the dialog; the
 * confirm, close and search clicks go to that view model. A finished choice is reported through
 * OnFilterSelectConfirmListener as a name, a list of ids, the parent pattern and the selected
 * details.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.FilterSelectModel;
import com.obvarix.app.model.entity.index.PatternBean;
import com.obvarix.app.model.entity.index.PatternDetailBean;
import com.obvarix.app.model.entity.index.ResponsePattern;
import com.obvarix.app.view_model.FilterSelectViewModel;

import java.util.List;

/**
 * wiki 筛选选择弹框
 * 注意使用参数 {@link ToyWikiFilterSelectDialog#isSelectOne} 单选多选的赋值
 */

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.toy_wiki_search_manufacturer_layout)
public class ToyWikiFilterSelectDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    private FilterSelectViewModel viewModel;

    /**
     * One instance per dialog, passed to the view model once in initView.
     */
    private FilterSelectModel bindingModel = new FilterSelectModel();

    public TextView filterParentTitle;

    public RecyclerView filterRV;

    public SmartRefreshLayout filterSRl;

    public TextView filterNameSearch;

    /**
     * 数据集合
     */
    private ResponsePattern pattern;

    /**
     * 判断开启几列的数据
     */
    private int culItems = 1;

    /**
     * 单选多选
     */
    private boolean isSelectOne = false;

    /**
     * Null until setParentPattern is called; it is also one of the values the confirm callback
     * carries.
     */
    private PatternBean parentPattern;

    /**
     * Only stored here; this class never calls it.
     */
    private OnFilterSelectConfirmListener confirmListener;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();
        setClickExternalNoHideDialog();
        filterRV = view.findViewById(R.id.filterRV);
        filterParentTitle = view.findViewById(R.id.filterParentTitle);
        filterNameSearch = view.findViewById(R.id.filterNameSearch);
        filterSRl = view.findViewById(R.id.filterSRl);
        // Built after the four views are found, so they are set when the view model's constructor
        // runs.
        viewModel = new FilterSelectViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.confirmButton, R.id.filterDialogClose, R.id.searchFilterBtn})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    public void setPattern(ResponsePattern pattern) {
        this.pattern = pattern;
    }

    /**
     * Stored as given with no range check; the default is one column.
     */
    public void setCulItems(int culItems) {
        this.culItems = culItems;
    }

    public ResponsePattern getPattern() {
        return pattern;
    }

    public int getCulItems() {
        return culItems;
    }

    public boolean isSelectOne() {
        return isSelectOne;
    }

    /**
     * The default of false means multiple choice; pass true for single choice.
     */
    public void setSelectOne(boolean selectOne) {
        isSelectOne = selectOne;
    }

    public PatternBean getParentPattern() {
        return parentPattern;
    }

    public void setParentPattern(PatternBean parentPattern) {
        this.parentPattern = parentPattern;
    }

    public OnFilterSelectConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(OnFilterSelectConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnFilterSelectConfirmListener {
        void onConfirmClick(String name, List<String> id, PatternBean parentPattern, List<PatternDetailBean> details);
    }
}
