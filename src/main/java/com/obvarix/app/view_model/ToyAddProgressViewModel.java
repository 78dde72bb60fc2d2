/*
 * Wires the add-progress dialog: the constructor loads the state options into a spinner and
 * attaches all click handlers, so the dialog's views must already exist when it is built. Tapping
 * the date text or its icon opens a wheel date picker whose result is written back into the date
 * text. Confirm reads the selected state and that text, rejects an empty value with a toast,
 * passes both to the dialog's listener if one is set, and dismisses. Cancel only dismisses.
 */
package com.obvarix.app.view_model;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view.dialog.ToyDetailAddProgressDialog;

public class ToyAddProgressViewModel {
    private @NonNull
    ToyDetailAddProgressDialog bindingView;

    private String[] items;

    /**
     * One listener is shared by the date text and its icon, so both open the same picker; a new
     * picker is built on each tap.
     */
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatePicker picker = new DatePicker(bindingView.getActivity());
            picker.setBodyWidth(280);

            DateWheelLayout wheelLayout = picker.getWheelLayout();
            // 年-月-日 模式
            wheelLayout.setDateMode(0);
            wheelLayout.setDateLabel("年", "月", "日");
            // The selectable range runs from 2021-01-01 to 2050-12-31, and the wheels start on
            // today's date.
            wheelLayout.setRange(DateEntity.target(2021, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today());
            wheelLayout.setCurtainEnabled(false);
            wheelLayout.setIndicatorEnabled(false);
            wheelLayout.setTextColor(0xFF808080);
            wheelLayout.setSelectedTextColor(0xFF505050);
            wheelLayout.getYearLabelView().setTextColor(0xFF505050);
            wheelLayout.getMonthLabelView().setTextColor(0xFF505050);
            wheelLayout.getDayLabelView().setTextColor(0xFF505050);
            picker.getWheelLayout().setResetWhenLinkage(false);

            picker.setOnDatePickedListener(new OnDatePickedListener() {
                @Override
                public void onDatePicked(int year, int month, int day) {
                    // Month and day are not zero-padded, so picking 5 March 2024 gives 2024-3-5;
                    // the confirm handler later reads this text unchanged.
                    String dateString = year + "-" + month + "-" + day;
                    bindingView.dateTextView.setText(dateString);
                }
            });
            picker.show();
        }
    };

    public ToyAddProgressViewModel(@NonNull ToyDetailAddProgressDialog bindingView) {
        this.bindingView = bindingView;

        initView();
    }

    protected void initView() {
        // 状态
        items = bindingView.getResources().getStringArray(R.array.progress_state_arrays);
        bindingView.selectStateSpinner.setHint(R.string.select_progress_state);
        bindingView.selectStateSpinner.setItems(items);
        bindingView.selectStateSpinner.setSelected(false);

        // 时间
        bindingView.dateTextView.setOnClickListener(dateClickListener);
        bindingView.isDateIV.setOnClickListener(dateClickListener);

        bindingView.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingView.dismiss();
            }
        });

        bindingView.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the label at the spinner's selected index; the cast relies on the items
                // being the strings set in initView.
                String selectStateItem = (String) bindingView.selectStateSpinner.getItems().get(bindingView.selectStateSpinner.getSelectedIndex());

                String dateText = bindingView.dateTextView.getText().toString();

                // An empty date text, as before any date is picked, blocks confirm and keeps the
                // dialog open.
                if (TextUtils.isEmpty(selectStateItem)
                        || TextUtils.isEmpty(dateText)) {
                    GT.toast("请选择时间");

                    return;
                }

                // The dialog closes whether or not a listener is set.
                if (bindingView.getOnToyDetailAddProgressListener() != null) {
                    bindingView.getOnToyDetailAddProgressListener().onConfirm(selectStateItem, dateText);
                }

                bindingView.dismiss();
            }
        });
    }
}
