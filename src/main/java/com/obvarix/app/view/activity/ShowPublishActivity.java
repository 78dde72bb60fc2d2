/*
 * Screen for publishing a post, with an image list, mention-aware text, a type and an optional
 * product. It looks up those views and passes itself with a new model to its view model. Seven
 * click targets are forwarded unchanged, so publishing, cancelling and the pickers for topics,
 * mentions, product and type are all handled behind the view model.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.ShowPublishActivityModel;
import com.obvarix.app.view_model.ShowPublishActivityViewModel;
import com.wt.mention.edit.MentionEditText;

@GT.Annotations.GT_AnnotationActivity(R.layout.show_publish)
public class ShowPublishActivity extends GT.GT_Activity.AnnotationActivity {
    private ShowPublishActivityModel bindingModel = new ShowPublishActivityModel();

    public View statusBarView;
    public View productLayer;
    public RecyclerView imageRecyclerView;
    /**
     * A MentionEditText from the mention-edit library, used in place of a plain EditText for the
     * post body.
     */
    public MentionEditText contentEdit;
    public TextView type;
    public TextView productName;
    public ImageView logo;

    private ShowPublishActivityViewModel viewModel;

    @Override
    protected void initView(Bundle mSavedInstance) {
        super.initView(mSavedInstance);

        statusBarView = findViewById(R.id.statusBarView);
        productLayer = findViewById(R.id.productLayer);
        imageRecyclerView = findViewById(R.id.imageRecyclerView);
        contentEdit = findViewById(R.id.contentEdit);
        type = findViewById(R.id.type);
        productName = findViewById(R.id.productName);
        logo = findViewById(R.id.logo);

        // Built after the lookups, so every public view field is assigned when the view model
        // receives this activity.
        viewModel = new ShowPublishActivityViewModel(this, bindingModel);
    }

    /**
     * All listed targets go to the same view model onClick.
     */
    @GT.Annotations.GT_Click({R.id.toBack,
            R.id.addTopicButton,
            R.id.addAtButton,
            R.id.cancelButton,
            R.id.publishButton,
            R.id.selectProductLayer,
            R.id.selectTypeLayer})
    public void OnClick(View view) {
        viewModel.onClick(view);
    }
}
