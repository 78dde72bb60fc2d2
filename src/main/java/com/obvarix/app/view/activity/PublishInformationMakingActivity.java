/*
 * Publishing form with a cover image, title field, style and company choices and a content list.
 * The activity only binds these views and then builds PublishInformationMakingActivityViewModel
 * with a fresh model, so every click is handled there.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.PublishInformationMakingActivityModel;
import com.obvarix.app.view_model.PublishInformationMakingActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_publish_information_making)
public class PublishInformationMakingActivity extends GT.GT_Activity.AnnotationActivity {
    private PublishInformationMakingActivityModel bindingModel = new PublishInformationMakingActivityModel();
    private PublishInformationMakingActivityViewModel viewModel;
    public View statusBarView;
    public TextView styleName, companyName;
    public RecyclerView contentRecyclerView;
    public ImageView cover;
    public EditText titleEdit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        styleName = findViewById(R.id.styleName);
        companyName = findViewById(R.id.companyName);
        contentRecyclerView = findViewById(R.id.contentRecyclerView);
        cover = findViewById(R.id.cover);
        titleEdit = findViewById(R.id.titleEdit);
        // Built last, after every view field is bound, because it receives this activity.
        viewModel = new PublishInformationMakingActivityViewModel(this, bindingModel);
    }

    /**
     * Forwards every listed id, including back and cancel, to the view model's onClick unchanged.
     */
    @GT.Annotations.GT_Click(value = {R.id.toBack, R.id.cancelButton, R.id.publishButton, R.id.addCoverLayer, R.id.addContent, R.id.styleLayer, R.id.companyLayer})
    public void OnClick(View view) {
        viewModel.onClick(view);
    }

}
