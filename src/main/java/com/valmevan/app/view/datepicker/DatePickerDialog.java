/*
 * Shows a dialog at the bottom of the screen with three wheels for year, month and day. Each
 * show() builds it anew from the stored selection and the start and end limits. Before the wheels
 * are built, the selection is clamped into range, so every adapter position derived from it is
 * zero or more. Moving the year or month wheel rewrites the selection, clamps it again and refills
 * the month and day wheels, whose ranges depend on it. The title text follows every move, and
 * cancel and confirm both dismiss, but only confirm reports the date.
 */
package com.valmevan.app.view.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.view.wheel.OnWheelChangedListener;
import com.valmevan.app.view.wheel.WheelView;
import com.valmevan.app.view.wheel.adapter.ArrayWheelAdapter;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日滚轮选择对话框：在起止日期之间选择，标题显示当前日期，点确定回调所选的年月日（月、日补零）。
 */
public class DatePickerDialog {

    public interface OnDatePickedListener {
        void onDatePicked(String year, String month, String day);
    }

    /**
     * Optional notice of each wheel move: index is the wheel position and value the text shown
     * there, read before any refill.
     */
    public interface OnWheelChangeListener {
        void onYearChanged(int index, String value);

        void onMonthChanged(int index, String value);

        void onDayChanged(int index, String value);
    }

    private final Activity activity;
    private int visibleItems = 5;
    /**
     * Inclusive limits as {year, month counted from 1, day}, read by clampSelection and the
     * wheel-range helpers.
     */
    private int[] start = {1900, 1, 1};
    private int[] end = {2100, 12, 31};
    /**
     * The selection, month counted from 1; it may lie outside the limits until show() clamps it.
     */
    private int year;
    private int month;
    private int day;
    private OnDatePickedListener datePickerListener;
    private OnWheelChangeListener wheelListener;
    private Dialog dialog;
    private TextView titleView;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    public DatePickerDialog(Activity activity) {
        this.activity = activity;
        // Calendar.MONTH counts from 0, hence the +1, so the dialog opens on today.
        Calendar today = Calendar.getInstance();
        setSelectedDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
    }

    public void setStartDate(int year, int month, int day) {
        this.start = new int[]{year, month, day};
    }

    public void setEndDate(int year, int month, int day) {
        this.end = new int[]{year, month, day};
    }

    public void setSelectedDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setDatePickerListener(OnDatePickedListener listener) {
        this.datePickerListener = listener;
    }

    public void setWheelListener(OnWheelChangeListener listener) {
        this.wheelListener = listener;
    }

    /** 标题文字 */
    public void setDate(String text) {
        // titleView exists only once show() has run; before that the text is dropped, and the next
        // show() overwrites any set text with the selected date.
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public String getYear() {
        return String.valueOf(year);
    }

    public String getMonth() {
        // Zero-padded to two digits, so month 3 gives "03"; getDay pads the same way.
        return String.format(Locale.getDefault(), "%02d", month);
    }

    public String getDay() {
        return String.format(Locale.getDefault(), "%02d", day);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        // Clamping comes first because the wheel builders subtract the first allowed year, month
        // and day from the selection, and an out-of-range value would give a negative position.
        clampSelection();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消");
        titleView = barText(getYear() + "-" + getMonth() + "-" + getDay());
        TextView confirm = barText("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        yearWheel = wheel(wheels);
        monthWheel = wheel(wheels);
        dayWheel = wheel(wheels);
        root.addView(wheels);
        fillWheels();
        yearWheel.addChangingListener(new WheelChange());
        monthWheel.addChangingListener(new WheelChange());
        dayWheel.addChangingListener(new WheelChange());

        cancel.setOnClickListener(new ButtonClick(false));
        confirm.setOnClickListener(new ButtonClick(true));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView barText(String text) {
        TextView view = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private WheelView wheel(LinearLayout parent) {
        WheelView wheel = new WheelView(activity);
        wheel.setVisibleItems(visibleItems);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** 第一个可选的月（日）和最后一个可选的月（日），受起止日期限制 */
    private int firstMonth() {
        // start[1] applies only in the start year, e.g. 5 for start {2020, 5, 10} when year is
        // 2020; any other year starts at month 1.
        return year == start[0] ? start[1] : 1;
    }

    private int lastMonth() {
        return year == end[0] ? end[1] : 12;
    }

    private int firstDay() {
        return year == start[0] && month == start[1] ? start[2] : 1;
    }

    private int lastDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so month - 1; the actual maximum is 28 to 31, e.g. 29 for
        // month 2 of a leap year, and is capped by end[2] only in the end month.
        calendar.set(year, month - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == end[0] && month == end[1] ? Math.min(end[2], max) : max;
    }

    private void clampSelection() {
        // Order matters: the month bounds depend on the clamped year, and the day bounds depend on
        // year and month. Example: start {2020, 5, 10} with selection 2020, month 3, day 1 gives
        // month 5, then day 10.
        year = Math.max(start[0], Math.min(end[0], year));
        month = Math.max(firstMonth(), Math.min(lastMonth(), month));
        day = Math.max(firstDay(), Math.min(lastDay(), day));
    }

    private static String[] range(int from, int to, String format) {
        // Inclusive list, so from 3 to 12 with %02d gives 10 items, "03" to "12".
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.format(Locale.getDefault(), format, from + i);
        }
        return items;
    }

    private void fillWheels() {
        // year - start[0] is the selection's position in the year list, e.g. 1990 with start 1900
        // is 90; the month and day wheels use the same offset from their first item.
        yearWheel.setAdapter(new ArrayWheelAdapter<>(range(start[0], end[0], "%d"), year - start[0]));
        fillMonthAndDay();
    }

    private void fillMonthAndDay() {
        monthWheel.setAdapter(new ArrayWheelAdapter<>(range(firstMonth(), lastMonth(), "%02d"), month - firstMonth()));
        dayWheel.setAdapter(new ArrayWheelAdapter<>(range(firstDay(), lastDay(), "%02d"), day - firstDay()));
    }

    class WheelChange implements OnWheelChangedListener {
        @Override
        public void onScrollChanged(WheelView wheel, int oldValue, int newValue) {
            // The text is read now, from the adapter that raised the move, because a year or month
            // move replaces the month and day adapters below.
            String value = wheel.getAdapter().getItem(newValue);
            if (wheel == yearWheel) {
                year = start[0] + newValue;
            } else if (wheel == monthWheel) {
                month = firstMonth() + newValue;
            } else {
                day = firstDay() + newValue;
            }
            if (wheel != dayWheel) {
                // A year or month move can shift the month and day ranges, so the selection is
                // clamped and both wheels are refilled; e.g. day 31 becomes 30 after moving to a
                // 30-day month. A day move changes no range.
                clampSelection();
                fillMonthAndDay();
            }
            titleView.setText(getYear() + "-" + getMonth() + "-" + getDay());
            if (wheelListener == null) {
                return;
            }
            if (wheel == yearWheel) {
                wheelListener.onYearChanged(newValue, value);
            } else if (wheel == monthWheel) {
                wheelListener.onMonthChanged(newValue, value);
            } else {
                wheelListener.onDayChanged(newValue, value);
            }
        }
    }

    class ButtonClick implements View.OnClickListener {
        final boolean confirm;

        ButtonClick(boolean confirm) {
            this.confirm = confirm;
        }

        @Override
        public void onClick(View v) {
            // Both buttons close the dialog; only confirm reports, with month and day zero-padded.
            dialog.dismiss();
            if (confirm && datePickerListener != null) {
                datePickerListener.onDatePicked(getYear(), getMonth(), getDay());
            }
        }
    }
}
