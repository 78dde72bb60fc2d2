/*
 * Hosts a report screen. The GT annotation binds the layout, and initView resolves the header
 * images, text fields and list into public fields. It then builds ToyReportActivityViewModel from
 * this activity and a new ToyReportActivityModel. The three listed buttons are forwarded through
 * OnClick to the view model, so any action behind them lives there rather than in this class.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyReportActivityModel;
import com.obvarix.app.view_model.ToyReportActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_report)
public class ToyReportActivity extends GT.GT_Activity.AnnotationActivity {
    /**
     * Created along with the activity, before initView, so it is ready to hand to the view model.
     */
    private ToyReportActivityModel bindingModel = new ToyReportActivityModel();
    public View statusBarView;
    public View layer;
    public ImageView head;
    public ImageView logo;
    public ImageView qrcode;
    public TextView reportTitle;
    public TextView brand;
    public TextView role;
    public TextView ip;
    public TextView price;
    public TextView allSize;
    public TextView reportCount;
    public RecyclerView recyclerView;
    private ToyReportActivityViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base setup must run first, because the findViewById calls below depend on the
        // content view being present.
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        layer = findViewById(R.id.layer);
        head = (ImageView)findViewById(R.id.head);
        logo = (ImageView)findViewById(R.id.logo);
        qrcode = (ImageView)findViewById(R.id.qrcode);
        reportTitle = (TextView)findViewById(R.id.reportTitle);
        brand = (TextView)findViewById(R.id.brand);
        role = (TextView)findViewById(R.id.role);
        ip = (TextView)findViewById(R.id.ip);
        price = (TextView)findViewById(R.id.price);
        allSize = (TextView)findViewById(R.id.allSize);
        reportCount = (TextView)findViewById(R.id.reportCount);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        // Kept last so every view field is already assigned when the view model receives this
        // activity.
        viewModel = new ToyReportActivityViewModel(this, bindingModel);
    }

    /**
     * Every id in this list is forwarded as is; an id missing from it never reaches the view
     * model.
     */
    @GT.Annotations.GT_Click({
            R.id.toBack,
            R.id.cancelButton,
            R.id.saveButton
    })
    public void OnClick(View v) {
        viewModel.onClick(v);
    }
}
