/*
 * Shows a version-check dialog whose button handling lives in an UpdateDialog view model. The
 * dialog builds that view model in initView and forwards both button clicks to it, while the
 * version data is held here behind a getter and setter.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.VersionBean;
import com.obvarix.app.view_model.UpdateDialogViewModel;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_check_version)
public class UpdateDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        setHideBackground();
        // The view model receives the dialog itself, so it is created only once the view exists;
        // clicks before initView would hit a null view model.
        viewModel = new UpdateDialogViewModel(this);
    }



    @GT.Annotations.GT_Click(value = {R.id.cancel, R.id.confirm})
    public void onClick(View v) {
        viewModel.onClick(v);
    }



    public VersionBean getVersionBean() {
        return versionBean;
    }

    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }



    /**
     * Only stored here; this class never reads it itself.
     */
    private VersionBean versionBean;
    private UpdateDialogViewModel viewModel;
}
