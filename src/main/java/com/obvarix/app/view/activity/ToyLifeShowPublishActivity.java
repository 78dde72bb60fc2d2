/*
 * Hosts the publish screen, with a MentionEditText for the body and a plain EditText for the
 * title. initView resolves these and the other views into public fields, then creates
 * ToyLifeShowPublishActivityViewModel from this activity and a new
 * ToyLifeShowPublishActivityModel. The five listed buttons are routed through OnClick to the view
 * model, which receives the clicked View as is.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyLifeShowPublishActivityModel;
import com.obvarix.app.view_model.ToyLifeShowPublishActivityViewModel;
import com.wt.mention.edit.MentionEditText;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_life_show_publish)
public class ToyLifeShowPublishActivity extends GT.GT_Activity.AnnotationActivity {
    private ToyLifeShowPublishActivityModel bindingModel = new ToyLifeShowPublishActivityModel();
    public View statusBarView;
    public View titleLayer;
    public CheckBox checkBox;
    public RecyclerView imageRecyclerView;
    public MentionEditText contentEdit;
    public EditText titleEdit;
    public TextView title;
    private ToyLifeShowPublishActivityViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        titleLayer = findViewById(R.id.titleLayer);
        checkBox = (CheckBox)findViewById(R.id.checkBox);
        imageRecyclerView = (RecyclerView)findViewById(R.id.imageRecyclerView);
        // The layout element with this id must be a MentionEditText; any other widget type makes
        // this cast throw ClassCastException.
        contentEdit = (com.wt.mention.edit.MentionEditText)findViewById(R.id.contentEdit);
        titleEdit = (EditText)findViewById(R.id.titleEdit);
        title = (TextView)findViewById(R.id.title);
        // Placed after every lookup so the view model, which receives this activity, finds all
        // view fields already set.
        viewModel = new ToyLifeShowPublishActivityViewModel(this, bindingModel);
    }

    /**
     * Each id listed here is forwarded as is, with no check in this class.
     */
    @GT.Annotations.GT_Click({
            R.id.toBack,
            R.id.addTopicButton,
            R.id.addAtButton,
            R.id.cancelButton,
            R.id.publishButton
    })
    public void OnClick(View v) {
        viewModel.onClick(v);
    }
}
