/*
 * Drives the create-toy-report dialog. A click handler checks which view was tapped and opens a
 * year wheel picker, a month wheel picker or a favorite-toy selection dialog. Each choice is
 * stored in a field and shown in the dialog's text views. The year is required and the month is
 * optional, holding 0 when unset; both are passed to the toy dialog. That dialog's callback
 * supplies the year, month, toy and full toy list that the confirm button sends to the report
 * activity. Confirm therefore works only after a toy has been picked, and the report uses the year
 * and month returned with that pick.
 */
package com.obvarix.app.view_model;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.CreateToyReportDialogModel;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.view.activity.ToyReportActivity;
import com.obvarix.app.view.dialog.CreateToyReportDialog;
import com.obvarix.app.view.dialog.SelectFavoriteToyDialog;
import com.obvarix.app.widget.MyNumberPicker;

import java.util.List;

public class CreateToyReportDialogViewModel implements CreateToyReportDialogModel.OnToyReportListener {
    private CreateToyReportDialog bindingView;
    private CreateToyReportDialogModel bindingModel;
    /**
     * Picker choices, where 0 means not yet picked: the pickers then default to today, and a year
     * of 0 blocks the toy dialog.
     */
    private int year = 0;
    private int month = 0;
    /**
     * Year and month as returned by the toy selection callback; these, not year and month, are
     * what the report activity receives.
     */
    private int rYear = 0;
    private int rMonth = 0;
    /**
     * Toy list and chosen toy, set only by the toy dialog callback; confirm refuses to proceed
     * while toyMtmBean is still null.
     */
    private List<ToyMtmBean> data;
    private ToyMtmBean toyMtmBean;

    public CreateToyReportDialogViewModel(CreateToyReportDialog bindingView, CreateToyReportDialogModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        bindingModel.setOnToyReportListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                bindingView.dismiss();
                break;
            case R.id.confirmButton:
                if (toyMtmBean == null) {
                    GT.toast("请选择玩具");
                    return;
                }

                // The toy list goes in as a JSON string under "all" and the toy itself as an extra
                // object; the dialog is dismissed once the report activity is started.
                Intent intent = new Intent(bindingView.requireActivity(), ToyReportActivity.class);
                intent.putExtra("year", rYear);
                intent.putExtra("month", rMonth);
                intent.putExtra("favoriteToy", toyMtmBean);
                intent.putExtra("all", JSON.toJSONString(data));
                bindingView.startActivity(intent);
                bindingView.dismiss();
                break;
            case R.id.yearLayer:
                NumberPicker yearPicker = new NumberPicker(bindingView.requireActivity());
                yearPicker.setBodyWidth(280);
                // Years run from 1970 to the current year in steps of 1; with no earlier pick the
                // wheel starts on the current year, otherwise on the last picked year.
                yearPicker.setRange(1970, DateEntity.today().getYear(), 1);
                yearPicker.setDefaultValue(year == 0 ? DateEntity.today().getYear() : year);
                yearPicker.setTitle("请选择年份");
                NumberWheelLayout yearWheelLayout = yearPicker.getWheelLayout();
                yearWheelLayout.setCurtainEnabled(false);
                yearWheelLayout.setIndicatorEnabled(false);
                yearWheelLayout.setTextColor(0xFF808080);
                yearWheelLayout.setSelectedTextColor(0xFF505050);
                yearWheelLayout.getLabelView().setTextColor(0xFF505050);
                yearPicker.setOnNumberPickedListener(new OnNumberPickedListener() {
                    @Override
                    public void onNumberPicked(int position, Number item) {
                        year = item.intValue();
                        bindingView.year.setText(String.valueOf(year));
                    }
                });
                yearPicker.show();
                break;
            case R.id.monthLayer:
                NumberPicker monthPicker = new MyNumberPicker(bindingView.requireActivity());
                monthPicker.setBodyWidth(280);
                monthPicker.setRange(1, 12, 1);
                // With no earlier pick (month 0) the wheel starts on the current month; unlike the
                // year picker, cancelling clears the month back to 0 and empties its text.
                monthPicker.setDefaultValue(month == 0 ? DateEntity.today().getMonth() : month);
                monthPicker.setTitle("请选择月份");
                NumberWheelLayout monthWheelLayout = monthPicker.getWheelLayout();
                monthWheelLayout.setCurtainEnabled(false);
                monthWheelLayout.setIndicatorEnabled(false);
                monthWheelLayout.setTextColor(0xFF808080);
                monthWheelLayout.setSelectedTextColor(0xFF505050);
                monthWheelLayout.getLabelView().setTextColor(0xFF505050);
                monthPicker.setOnNumberPickedListener(new OnNumberPickedListener() {
                    @Override
                    public void onNumberPicked(int position, Number item) {
                        month = item.intValue();
                        bindingView.month.setText(String.valueOf(month));
                    }
                });
                monthPicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        month = 0;
                        bindingView.month.setText("");
                    }
                });
                monthPicker.show();
                break;
            case R.id.toyLayer:
                // A year is required before choosing a toy, but the month is passed as it stands,
                // so 0 reaches the selection dialog when no month was picked.
                if (year == 0){
                    GT.toast("请选择年份");
                    return;
                }
                SelectFavoriteToyDialog selectFavoriteToyDialog = new SelectFavoriteToyDialog(year,month);
                selectFavoriteToyDialog.setOnSelectFavoriteToyListener(new SelectFavoriteToyDialog.OnSelectFavoriteToyListener() {
                    @Override
                    public void onSelectFavoriteToy(int year, int month, List<ToyMtmBean> data, ToyMtmBean toyMtmBean) {
                        // The four values are stored together, so confirm sends a year, month, toy
                        // and list from the same selection; changing the year or month pickers
                        // afterwards does not affect the report until a toy is picked again.
                        rYear = year;
                        rMonth = month;
                        CreateToyReportDialogViewModel.this.data = data;
                        CreateToyReportDialogViewModel.this.toyMtmBean = toyMtmBean;
                        bindingView.toy.setText(CreateToyReportDialogViewModel.this.toyMtmBean.getName());
                    }
                });
                bindingView.startDialogFragment(selectFavoriteToyDialog);
                break;
        }
    }

    @Override
    public void onGetToyStatisticsReport(List<ToyMtmBean> mtmBeans) {

    }
}
