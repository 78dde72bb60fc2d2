/*
 * Stand-in for the gzuliyujiang wheel pickers, written for this app from its callers: year, month
 * and day wheels (1-based month and day) with their labels, limited to the range and linked, so
 * month and day follow the year and month (a value out of the new range is clamped to it).
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateWheelLayout extends LinearLayout {
    private final WheelView[] wheels = new WheelView[3];
    private final TextView[] labels = new TextView[3];
    private DateEntity start = DateEntity.today();
    private DateEntity end = start;

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        NumberPicker.OnValueChangeListener relink = (picker, oldValue, newValue) -> link();
        for (int i = 0; i < 3; i++) {
            wheels[i] = new WheelView(context, null);
            wheels[i].setOnValueChangedListener(relink);
            addView(wheels[i]);
            labels[i] = new TextView(context);
            addView(labels[i]);
        }
        setRange(start, end, start);
    }

    /** DateMode.YEAR_MONTH_DAY or DateMode.YEAR_MONTH (the day wheel is hidden). */
    public void setDateMode(int mode) {
        int day = mode == DateMode.YEAR_MONTH ? View.GONE : View.VISIBLE;
        wheels[2].setVisibility(day);
        labels[2].setVisibility(day);
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        labels[0].setText(year);
        labels[1].setText(month);
        labels[2].setText(day);
    }

    public void setRange(DateEntity start, DateEntity end, DateEntity selected) {
        this.start = start;
        this.end = end;
        wheels[0].setMinValue(start.getYear());
        wheels[0].setMaxValue(end.getYear());
        select(wheels[0], selected.getYear());
        link();
        select(wheels[1], selected.getMonth());
        link();
        select(wheels[2], selected.getDay());
    }

    /** A value out of range is clamped (setValue alone would wrap it round). */
    private static void select(WheelView wheel, int value) {
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(value, wheel.getMaxValue())));
    }

    private void link() {
        int y = wheels[0].getValue();
        wheels[1].setMinValue(y == start.getYear() ? start.getMonth() : 1);
        wheels[1].setMaxValue(y == end.getYear() ? end.getMonth() : 12);
        int m = wheels[1].getValue();
        wheels[2].setMinValue(y == start.getYear() && m == start.getMonth() ? start.getDay() : 1);
        wheels[2].setMaxValue(y == end.getYear() && m == end.getMonth() ? end.getDay()
                : new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Month and day always follow the year and month, clamped rather than reset. */
    public void setResetWhenLinkage(boolean reset) {
    }

    public int getSelectedYear() {
        return wheels[0].getValue();
    }

    public int getSelectedMonth() {
        return wheels[1].getValue();
    }

    public int getSelectedDay() {
        return wheels[2].getValue();
    }

    public TextView getYearLabelView() {
        return labels[0];
    }

    public TextView getMonthLabelView() {
        return labels[1];
    }

    public TextView getDayLabelView() {
        return labels[2];
    }

    public void setCurtainEnabled(boolean enabled) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainEnabled(enabled);
        }
    }

    public void setIndicatorEnabled(boolean enabled) {
        for (WheelView wheel : wheels) {
            wheel.setIndicatorEnabled(enabled);
        }
    }

    public void setTextColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setTextColor(color);
        }
    }

    public void setSelectedTextColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setSelectedTextColor(color);
        }
    }
}
