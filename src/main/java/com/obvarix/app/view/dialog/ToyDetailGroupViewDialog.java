/*
 * Paged dialog showing the items of a product group. The list of ProductGroupValue entries and an
 * item-click listener come in through the constructor or setters. Setup looks up the pager,
 * indicator, info text views and close view, and loadData then hands over to the view model. The
 * view model is created in initView and used again in loadData, so initView has to run first.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.ProductGroupValue;
import com.obvarix.app.view_model.ToyDetailGroupViewModel;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 组合详情
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.toy_detail_group_dialog_layout)
public class ToyDetailGroupViewDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    /**
     * Null when the dialog is created through the no-argument constructor, until setGroupValueList
     * is called.
     */
    private List<ProductGroupValue> groupValueList;

    /**
     * Public and also settable through a setter; this class stores it but calls it nowhere.
     */
    public OnClickGroupItemListener onClickGroupItemListener;

    public ViewPager contentViewPager;
    public CircleIndicator indicator;
    public TextView versionInfo;
    public TextView resourceInfo;
    public TextView nameInfo;
    public View constraintLayout2;
    public View viewCloseBtn;

    private ToyDetailGroupViewModel viewModel;

    /**
     * Keeps the given list reference as is, so later changes the caller makes to that list show up
     * here.
     */
    public ToyDetailGroupViewDialog(List<ProductGroupValue> groupValueList, OnClickGroupItemListener onClickGroupItemListener) {
        this.groupValueList = groupValueList;
        this.onClickGroupItemListener = onClickGroupItemListener;
    }

    /**
     * Used by the system when it recreates the dialog; both values start as null.
     */
    public ToyDetailGroupViewDialog() {
        this(null, null);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();
        setClickExternalNoHideDialog();
        contentViewPager = view.findViewById(R.id.contentViewPager);
        indicator = view.findViewById(R.id.indicator);
        versionInfo = view.findViewById(R.id.versionInfo);
        resourceInfo = view.findViewById(R.id.resourceInfo);
        nameInfo = view.findViewById(R.id.nameInfo);
        constraintLayout2 = view.findViewById(R.id.constraintLayout2);
        viewCloseBtn = view.findViewById(R.id.viewCloseBtn);

        viewModel = new ToyDetailGroupViewModel(this);
    }

    public void setOnClickGroupItemListener(OnClickGroupItemListener onClickGroupItemListener) {
        this.onClickGroupItemListener = onClickGroupItemListener;
    }

    public List<ProductGroupValue> getGroupValueList() {
        return groupValueList;
    }

    public void setGroupValueList(List<ProductGroupValue> groupValueList) {
        this.groupValueList = groupValueList;
    }

    @Override
    public void loadData() {
        // The base class's loadData runs first, then the view model's, which needs the viewModel
        // field assigned in initView.
        super.loadData();
        viewModel.loadData();
    }

    /**
     * 监听组合详情里item的点击事件
     */
    public interface OnClickGroupItemListener {
        void onClick(ProductGroupValue data);
    }
}
