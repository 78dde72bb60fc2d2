/*
 * Dialog for adding the current toy to an MTM. Setup underlines two text links, finds the form
 * list and buttons, and builds the view model with a ToyJoinMtmModel owned by this dialog. While
 * its view exists, the dialog is subscribed to the event bus and forwards each SelectToyEvent to
 * the view model; on every resume it asks the view model for a label count. The result leaves as a
 * map of form fields through OnJoinMtmListener.
 */
package com.obvarix.app.view.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyJoinMtmModel;
import com.obvarix.app.model.entity.index.SelectToyEvent;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.view_model.ToyJoinMtmViewModel;

import java.util.Map;

/**
 * 添加玩具到形象盒子
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_add_toy_to_mtm_layout)
public class ToyDetailJoinMtmDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    private ToyJoinMtmViewModel viewModel;

    /**
     * Created together with the dialog and passed to the view model once, so both share the same
     * model object for the dialog's lifetime.
     */
    private ToyJoinMtmModel bindingModel = new ToyJoinMtmModel();

    public TextView mainCategoryDialogTitle;

    public RecyclerView formRV;

    public View cancelButton;

    public View confirmButton;

    public Button goToDetailButton;
    public TextView labelManage;
    public TextView album;
    public View nfcLayer;

    private OnJoinMtmListener onJoinMtmListener;

    /**
     * Defaults to false; it is set from outside through setInMtm and read back through isInMtm.
     */
    private boolean isInMtm = false;

    /**
     * 当前的玩具信息
     */
    private ToyBean toyBean;

    public OnJoinMtmListener getOnJoinMtmListener() {
        return onJoinMtmListener;
    }

    public void setOnJoinMtmListener(OnJoinMtmListener onJoinMtmListener) {
        this.onJoinMtmListener = onJoinMtmListener;
    }

    public boolean isInMtm() {
        return isInMtm;
    }

    public void setInMtm(boolean inMtm) {
        isInMtm = inMtm;
    }

    public ToyBean getToyBean() {
        return toyBean;
    }

    public void setToyBean(ToyBean toyBean) {
        this.toyBean = toyBean;
    }

    @GT.Annotations.GT_Click({R.id.confirmButton, R.id.dialogClose, R.id.cancelButton, R.id.goToDetailButton, R.id.labelManage, R.id.album})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();
        setClickExternalNoHideDialog();
        // Registered each time the view is set up and unregistered in onDestroyView, so one
        // registration lasts for one view lifetime.
        GT.EventBus.getDefault().register(this);
        mainCategoryDialogTitle = view.findViewById(R.id.mainCategoryDialogTitle);
        formRV = view.findViewById(R.id.formRV);
        cancelButton = view.findViewById(R.id.cancelButton);
        confirmButton = view.findViewById(R.id.confirmButton);
        goToDetailButton = view.findViewById(R.id.goToDetailButton);
        labelManage = view.findViewById(R.id.labelManage);
        album = view.findViewById(R.id.album);
        nfcLayer = view.findViewById(R.id.nfcLayer);

        // OR-ing in the underline flag keeps any paint flags already set on the text.
        labelManage.setPaintFlags(labelManage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        album.setPaintFlags(album.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        viewModel = new ToyJoinMtmViewModel(this, bindingModel);
    }

    @GT.EventBus.Subscribe
    public void onRecProductInfo(SelectToyEvent event) {
        viewModel.onRecProductInfo(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GT.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the label count while initView has not yet created viewModel.
        if (viewModel != null) {
            viewModel.getLabelCount();
        }
    }

    public interface OnJoinMtmListener {
        void onSubmitToMtm(Map<String, String> formMap);
    }
}
