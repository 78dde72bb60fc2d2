/*
 * Bottom-anchored, full-width dialog that lists image strings given through the constructor, with
 * a close button whose click goes to the view model. Whenever the dialog is dismissed, it tells
 * the optional OnResultListener; that callback takes no arguments, so callers learn only that the
 * dialog closed.
 */
package com.obvarix.app.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.ToyLifePublishImageShowAllDialogViewModel;

import java.util.List;

/**
 * 查看全部的图片
 */

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_toy_life_publish_image_show_all)
public class ToyLifePublishImageShowAllDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    public RecyclerView imageRecyclerView;

    public TextView title;

    private List<String> data;

    private OnResultListener onResultListener;

    /**
     * The no-argument form leaves data null, and getData then returns null.
     */
    public ToyLifePublishImageShowAllDialog() {
    }

    /**
     * Stores the caller's list reference; there is no setter, so this constructor is the only way
     * to give the dialog its data.
     */
    public ToyLifePublishImageShowAllDialog(List<String> data) {
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }

    public OnResultListener getOnResultListener() {
        return onResultListener;
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    private ToyLifePublishImageShowAllDialogViewModel viewModel;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Gravity BOTTOM and a MATCH_PARENT width are written into the window attributes before
        // the view model is built.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        setHideBackground();
        imageRecyclerView = view.findViewById(R.id.imageRecyclerView);
        title = view.findViewById(R.id.title);
        viewModel = new ToyLifePublishImageShowAllDialogViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.close})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base class's dismissal handling, and only when a listener has been set.
        if (onResultListener != null) {
            onResultListener.onResult();
        }
    }

    public interface OnResultListener {
        void onResult();
    }
}
