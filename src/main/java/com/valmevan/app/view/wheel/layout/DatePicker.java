/*
 * A horizontal layout holding one non-cyclic date wheel with 14 entries, each built from the
 * current year and month plus offsets given to setRange(). Nothing is shown until setRange() is
 * called, and each call rebuilds the wheel. When the wheel scrolls, DatePickerScrollListener moves
 * the shared calendar's day and calls notifyChanged(). That reads the selected item's year, month,
 * day and weekday and passes them to the registered listener. getWeekLabel() is a separate static
 * helper for labelling a day.
 */
package com.valmevan.app.view.wheel.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valmevan.app.view.wheel.ListWheelAdapter;
import com.valmevan.app.view.wheel.OnWheelChangedListener;
import com.valmevan.app.view.wheel.WheelItem;
import com.valmevan.app.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePicker extends LinearLayout {

	/**
	 * 日期
	 */
    Calendar calendar = Calendar.getInstance();
    private WheelView wheel;//滚轮布局

   
    private final int itemCount = 10;
    
    /**
     * Set only by setRange(); entry i uses startOffset + i and endOffset + i.
     */
    int startOffset;
    int endOffset;

    Context context;
    
    public DatePicker(Context context) {
        super(context);
        this.context = context;
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    //滚轮的选项
    private ArrayList<WheelItem> items;
    private WheelItem currentItem;
    
    //设置范围
    public void setRange(int startOffset, int endOffset) {
    	this.startOffset = startOffset;
    	this.endOffset = endOffset;
    	
    	initWheels();
    }
    
    private void initWheels() {

    	// Clears the previous wheel so repeated setRange calls replace it rather than stack.
    	removeAllViews();
    	
        // Reads from the shared calendar, whose day the scroll listener changes. Calendar months
        // are zero-based, so March gives 2 and then becomes 3.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        items = new ArrayList<WheelItem>();
        
        //加入14个日期选项
        for (int i = 0; i < 14; i++) {
        	// For example, setRange(1, 3) gives entry 0 the offsets 1 and 3, and entry 13 the
        	// offsets 14 and 16.
        	int dateOffset = startOffset + i;
        	int dateSpanOffset = endOffset + i;
        	
            currentItem = new WheelItem(year, month, dateOffset, dateSpanOffset);
            items.add(currentItem);
        }
        
        wheel = new WheelView(this.context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 10, 0);
        wheel.setLayoutParams(layoutParams);
        wheel.setAdapter(new ListWheelAdapter(items, 14));
        wheel.setVisibleItems(3);
        wheel.setCyclic(false);
        wheel.addChangingListener(scrollListener);
        addView(wheel);
    }
    
    //日期选择的监听函数
    public interface OnDateChangedListener {

    	/** 日期选择的监听函数
    	 * @param year 年
    	 * @param month 月
    	 * @param day 日
    	 * @param dayOfWeek 星期
    	 */
		void onDateChanged(int year, int month, int day, int dayOfWeek);
    }
    
    //日期选择的监听函数变量
    private OnDateChangedListener listener;
    //设置日期监听函数
    public void setOnChangeListener(OnDateChangedListener listener) {
    	this.listener = listener;
    }
    //通知变化执行监听函数
    final void notifyChanged() {
    	// The wheel index is used directly into items, so this is valid only after setRange() has
    	// built both.
    	if (listener != null) {
    		listener.onDateChanged(
    			items.get(wheel.getCurrentItem()).getYear(), 
    			items.get(wheel.getCurrentItem()).getMonth(), 
    			items.get(wheel.getCurrentItem()).getDay(), 
    			items.get(wheel.getCurrentItem()).getDayOfWeek());
    	}
    }
    
    /**
     * Created while the picker is constructed, before any wheel exists. It is attached to each new
     * wheel in initWheels().
     */
    private OnWheelChangedListener scrollListener = new DatePickerScrollListener(this);
    
    /**
     * The "今天" (today) check compares only the day of month with that of time, ignoring month and
     * year. Otherwise the weekday name is chosen, and a dayOfWeek outside
     * Calendar.SUNDAY..SATURDAY returns null.
     */
    public static String getWeekLabel(int dayOfWeek, int dayOfMonth, long time) {
    	String label = null;
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(time);
		if (dayOfMonth == calendar.get(Calendar.DAY_OF_MONTH)) {
			label = "今天";
		} else {
	    	switch (dayOfWeek) {
			case Calendar.SUNDAY:
				label = "星期日";
				break;
			case Calendar.MONDAY:
				label = "星期一";
				break;
			case Calendar.TUESDAY:
				label = "星期二";
				break;
			case Calendar.WEDNESDAY:
				label = "星期三";
				break;
			case Calendar.THURSDAY:
				label = "星期四";
				break;
			case Calendar.FRIDAY:
				label = "星期五";
				break;
			case Calendar.SATURDAY:
				label = "星期六";
				break;
			}
		}
		return label;
    }
    
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
