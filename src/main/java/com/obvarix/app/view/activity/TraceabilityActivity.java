/*
 * Hosts a traceability screen that resolves many text, image and edit views into public fields in
 * initView. It then builds TraceabilityViewModel from this activity and a new TraceabilityModel,
 * and routes clicks on the nine listed ids to that view model. It can also show a live clock:
 * startTimer schedules a once-per-second Timer whose task posts a label update to the UI thread.
 * onDestroy cancels that Timer, and at most one Timer is kept, since each call to startTimer first
 * cancels the previous one.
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
import com.obvarix.app.model.TraceabilityModel;
import com.obvarix.app.view_model.TraceabilityViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_traceability)
public class TraceabilityActivity extends GT.GT_Activity.AnnotationActivity {
    /**
     * Created with the activity and handed to the view model at the end of initView.
     */
    private TraceabilityModel bindModel = new TraceabilityModel();
    public TextView timeCount;
    public TextView name;
    public TextView remark;
    public TextView productId;
    public TextView codeText;
    public TextView proxyNameText;
    public TextView batchText;
    public TextView supplinfoText;
    public TextView bindStatusText;
    public TextView bindRecordText;
    public TextView entityCompanyName;
    public TextView entityToyName;
    public View statusBarView;
    public View contentLayer;
    public View bottomLayer;
    public View addPartButton;
    public View partTitleLayer;
    public EditText nameEdit;
    public ImageView logo;
    public ImageView entityLogo;
    public RecyclerView recyclerView;
    private TraceabilityViewModel viewModel;

    /**
     * Null until startTimer first runs; it holds the only live Timer, because startTimer cancels
     * the old one before making a new one.
     */
    private Timer timer;
    /**
     * Formats the year, month and day, each followed by a fixed character, then the time as
     * hour:minute:second on a 24-hour clock. SimpleDateFormat is not thread-safe, but it is only
     * used inside the runnable posted to the UI thread.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");

    /**
     * Safe to call more than once: any running Timer is cancelled and dropped first, so ticks
     * never stack from two timers.
     */
    public void startTimer(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first tick comes 1000 ms after scheduling and then repeats every 1000 ms, so for the
        // first second the label keeps whatever text it already had.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, while TextView may only be
                // changed on the main thread, so the update is posted there.
                GT.Thread.getUiThread().post(new Runnable() {
                    @Override
                    public void run() {
                        // timeCount is assigned in initView, so startTimer must only be called
                        // after initView, or this line would hit a null field.
                        timeCount.setText("当前时间：" + timeFormat.format(new Date()));
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        timeCount = (TextView)findViewById(R.id.timeCount);
        name = (TextView)findViewById(R.id.name);
        remark = (TextView)findViewById(R.id.remark);
        productId = (TextView)findViewById(R.id.productId);
        codeText = (TextView)findViewById(R.id.codeText);
        proxyNameText = (TextView)findViewById(R.id.proxyNameText);
        batchText = (TextView)findViewById(R.id.batchText);
        supplinfoText = (TextView)findViewById(R.id.supplinfoText);
        bindStatusText = (TextView)findViewById(R.id.bindStatusText);
        bindRecordText = (TextView)findViewById(R.id.bindRecordText);
        entityCompanyName = (TextView)findViewById(R.id.entityCompanyName);
        entityToyName = (TextView)findViewById(R.id.entityToyName);
        statusBarView = findViewById(R.id.statusBarView);
        contentLayer = findViewById(R.id.contentLayer);
        bottomLayer = findViewById(R.id.bottomLayer);
        addPartButton = findViewById(R.id.addPartButton);
        partTitleLayer = findViewById(R.id.partTitleLayer);
        nameEdit = (EditText)findViewById(R.id.nameEdit);
        logo = (ImageView)findViewById(R.id.logo);
        entityLogo = (ImageView)findViewById(R.id.entityLogo);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        // Built after every lookup so all view fields are set when the view model receives this
        // activity.
        viewModel = new TraceabilityViewModel(this, bindModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Timer exists only if startTimer ran. Cancelling it stops further ticks, though a
        // runnable already posted to the UI thread may still run once.
        if (timer != null){
            timer.cancel();
        }
    }

    /**
     * Each listed id is forwarded unchanged to the view model; the handler does no checking of its
     * own.
     */
    @GT.Annotations.GT_Click({
            R.id.toBack,
            R.id.logoLayer,
            R.id.addPartButton,
            R.id.transferButton,
            R.id.logoutButton,
            R.id.unbindButton,
            R.id.nameLayer,
            R.id.toEntityDetails,
            R.id.remarkLayer
    })
    public void onClick(View v) {
        viewModel.onClick(v);
    }
}
