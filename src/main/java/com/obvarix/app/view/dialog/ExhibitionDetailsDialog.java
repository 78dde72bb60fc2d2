/*
 * Shows the details of one exhibition in a full-width dialog. The bean comes from the constructor
 * or from setExhibitionBean. initView binds the cover, text, detail and two list views and then
 * creates the view model with this dialog, so the view model can read the bean and all the public
 * views. Clicks on the close button and on the view-details view go to the view model.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.information.ExhibitionBean;
import com.obvarix.app.view_model.ExhibitionDetailsDialogViewModel;

/**
 * 展会详情。
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_exhibition_details)
@GT_DataBinding(setBindingType = "DialogFragment", setLayout = "dialog_exhibition_details")
public class ExhibitionDetailsDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    private ExhibitionDetailsDialogViewModel viewModel;

    private ExhibitionBean exhibitionBean;
    public ImageView cover;
    public TextView title;
    public TextView startDate;
    public TextView endDate;
    public TextView address;
    public TextView organizer;
    public TextView contractor;
    public View viewDetails;
    public View detailsLayer;
    public TextView text1;
    public TextView text2;
    public RecyclerView productRecyclerView;
    public RecyclerView companyRecyclerView;

    public ExhibitionBean getExhibitionBean() {
        return exhibitionBean;
    }

    public void setExhibitionBean(ExhibitionBean exhibitionBean) {
        this.exhibitionBean = exhibitionBean;
    }

    /**
     * A convenience constructor. When the system recreates the fragment it calls the no-argument
     * constructor instead, so the bean must then be supplied through setExhibitionBean.
     */
    public ExhibitionDetailsDialog(ExhibitionBean exhibitionBean) {
        this.exhibitionBean = exhibitionBean;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must
     * exist.
     */
    public ExhibitionDetailsDialog() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Only the width is changed. Unlike the bottom sheets, gravity is left alone, so the
        // dialog keeps its default position.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        setHideBackground();

        cover = view.findViewById(R.id.cover);
        title = view.findViewById(R.id.title);
        startDate = view.findViewById(R.id.startDate);
        endDate = view.findViewById(R.id.endDate);
        address = view.findViewById(R.id.address);
        organizer = view.findViewById(R.id.organizer);
        contractor = view.findViewById(R.id.contractor);
        viewDetails = view.findViewById(R.id.viewDetails);
        detailsLayer = view.findViewById(R.id.detailsLayer);
        productRecyclerView = view.findViewById(R.id.productRecyclerView);
        companyRecyclerView = view.findViewById(R.id.companyRecyclerView);
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);

        // Built last, so every view field is already bound when the view model is constructed.
        viewModel = new ExhibitionDetailsDialogViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.viewCloseBtn, R.id.viewDetails})
    public void onClick(View view) {
        viewModel.onClick(view);
    }
}
