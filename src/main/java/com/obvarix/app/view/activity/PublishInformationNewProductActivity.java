/*
 * Publishing form for a new product that adds progress, type, product name, a URL field and a
 * hideLayer view to the cover, title, style, company and content fields. The activity binds these
 * views, builds PublishInformationNewProductActivityViewModel with a fresh model, and forwards
 * clicks to it. The ten listed click ids cover back, cancel, publish, cover, content and the five
 * chooser layers.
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
import com.obvarix.app.model.PublishInformationNewProductActivityModel;
import com.obvarix.app.view_model.PublishInformationNewProductActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_publish_information_new_product)
public class PublishInformationNewProductActivity extends GT.GT_Activity.AnnotationActivity {
    private PublishInformationNewProductActivityModel bindingModel = new PublishInformationNewProductActivityModel();
    private PublishInformationNewProductActivityViewModel viewModel;
    public View statusBarView, hideLayer;
    public TextView styleName, companyName, progressName, typeName, productName;
    public RecyclerView contentRecyclerView;
    public ImageView cover;
    public EditText titleEdit, urlEdit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        styleName = findViewById(R.id.styleName);
        companyName = findViewById(R.id.companyName);
        contentRecyclerView = findViewById(R.id.contentRecyclerView);
        cover = findViewById(R.id.cover);
        titleEdit = findViewById(R.id.titleEdit);
        progressName = findViewById(R.id.progressName);
        typeName = findViewById(R.id.typeName);
        urlEdit = findViewById(R.id.urlEdit);
        productName = findViewById(R.id.productName);
        hideLayer = findViewById(R.id.hideLayer);
        // Created after every view field is bound, since the view model is given this activity.
        viewModel = new PublishInformationNewProductActivityViewModel(this, bindingModel);
    }

    /**
     * This activity does no handling itself. toBack and the other ids all go to the view model's
     * onClick, so adding a clickable view here needs a matching case there.
     */
    @GT.Annotations.GT_Click(value = {R.id.toBack, R.id.cancelButton, R.id.publishButton, R.id.companyLayer, R.id.productLayer,
            R.id.typeLayer, R.id.progressLayer, R.id.addCoverLayer, R.id.addContent, R.id.styleLayer})
    public void OnClick(View view) {
        viewModel.onClick(view);
    }

}
