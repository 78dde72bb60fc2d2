/*
 * Hosts a correction form screen. initView registers the activity on the GT event bus, binds two
 * views and creates a ToyDetailCorrectionViewModel from this activity and a new
 * ToyDetailCorrectionModel. Clicks on the four listed ids, SelectToyEvent objects from the bus and
 * the loadData step all go to that view model. The bus registration ends in onDestroy.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyDetailCorrectionModel;
import com.obvarix.app.model.entity.index.SelectToyEvent;
import com.obvarix.app.view_model.ToyDetailCorrectionViewModel;

@GT_DataBinding(setBindingType = "Activity",setLayout = "activity_toy_detail_correction")
@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_detail_correction)
public class ToyDetailCorrectionActivity extends GT.GT_Activity.AnnotationActivity {
    public RecyclerView formSnapshotList;
    public View view;

    private ToyDetailCorrectionModel bindingModel = new ToyDetailCorrectionModel();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This registration is paired with the unregister in onDestroy. While it is in place,
        // SelectToyEvent posts reach onRecProductInfo.
        GT.EventBus.getDefault().register(this);
        view = findViewById(R.id.view);
        formSnapshotList = (RecyclerView) findViewById(R.id.formSnapshotList);
        viewModel = new ToyDetailCorrectionViewModel(this,bindingModel);
    }

    @GT.Annotations.GT_Click({
            R.id.addLayer,
            R.id.cancelButton,
            R.id.submitButton,
            R.id.back
    })
    public void OnClick(View view){
        viewModel.OnClick(view);
    }

    @GT.EventBus.Subscribe
    public void onRecProductInfo(SelectToyEvent selectToyEvent){
        viewModel.onRecProductInfo(selectToyEvent);
    }

    /**
     * loadData calls through this field, so initView must have set it first.
     */
    private ToyDetailCorrectionViewModel viewModel;

    @Override
    public void loadData() {
        super.loadData();
        // The base class's loadData runs before the view model's loadData.
        viewModel.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GT.EventBus.getDefault().unregister(this);
    }

}
