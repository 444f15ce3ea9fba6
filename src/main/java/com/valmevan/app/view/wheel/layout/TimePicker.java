/*
 * A horizontal range picker: a start-hour wheel, a "至" label and an end-hour wheel, rebuilt on
 * each setStartHour() call. Start hours run from startHour to 20 and end hours from startHour + 1
 * to 21. When startHour is 8, an extra WheelItem(true) entry is put first in the start list. Each
 * wheel's listener nudges the other wheel when both land on the same hour, then reports both hours
 * through OnTimeChangedListener. While the start wheel sits on the extra entry, the label and end
 * wheel are hidden.
 */
package com.valmevan.app.view.wheel.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.view.wheel.ListWheelAdapter;
import com.valmevan.app.view.wheel.OnWheelChangedListener;
import com.valmevan.app.view.wheel.WheelItem;
import com.valmevan.app.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class TimePicker extends LinearLayout {

	private static final String TAG = TimePicker.class.getSimpleName();
	
    private Calendar calendar = Calendar.getInstance();
    
    private WheelView hourWheel;
    
    private final int hourMargin = 15;
    
    Context context;
    
    public TimePicker(Context context) {
        super(context);
        this.context = context;
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private ArrayList<WheelItem> startHours;
    
    private ArrayList<WheelItem> endHours;
    
    private WheelItem currentHourItem;
    
    /**
     * 8 is both the default and the only value that adds the extra leading entry.
     */
    private int startHour = 8;
    
    public void setStartHour(int startHour) {
    	this.startHour = startHour;
    	// Getters and listeners depend on the lists and wheels built here, so this must be called
    	// first.
    	initWheels();
    }
    
    private void initWheels() {
    	
    	removeAllViews();
    	
        calendar.get(Calendar.HOUR_OF_DAY);//获取24小时
        calendar.get(Calendar.MINUTE);//获取分钟
        
        startHours = new ArrayList<WheelItem>();
        endHours = new ArrayList<WheelItem>();
        
        // With startHour 8, the start list is [extra, 8..20], so start index n is hour n + 7 for n
        // ≥ 1. The end list is 9..21, so end index m is hour m + 9. For other values, both lists
        // have 21 - startHour entries.
        if (this.startHour == 8) {
	    	//预置其它
	    	WheelItem otherItem = new WheelItem(true);
	    	startHours.add(otherItem);
		}

        for (int i = this.startHour; i < 21; i++) {
        	int hourOfDay = i;
            currentHourItem = new WheelItem(hourOfDay);
            startHours.add(currentHourItem);
        }
        
        for (int i = this.startHour + 1; i < 22; i++) {
        	int hourOfDay = i;
        	currentHourItem = new WheelItem(hourOfDay);
            endHours.add(currentHourItem);
        }
        
        //起始小时
        hourWheel = new WheelView(context);

        LayoutParams layoutParams = new LayoutParams(150, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, hourMargin, 0);
        
        hourWheel.setLayoutParams(layoutParams);
        hourWheel.setAdapter(new ListWheelAdapter(startHours, 13));
        hourWheel.setVisibleItems(3);
        hourWheel.addChangingListener(startScrollListener);
        addView(hourWheel);

        //至
        toLabel = new TextView(context);
        toLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        toLabel.setText("至");
        toLabel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        toLabel.setGravity(Gravity.CENTER_VERTICAL);
        addView(toLabel);
        
        //结束小时
        endHourWheel = new WheelView(context);
        LayoutParams layoutParamsEndHour = new LayoutParams(150, LayoutParams.WRAP_CONTENT);
        endHourWheel.setLayoutParams(layoutParamsEndHour);
        endHourWheel.setAdapter(new ListWheelAdapter(endHours, 13));
        endHourWheel.setVisibleItems(3);
        endHourWheel.addChangingListener(endScrollListener);
        addView(endHourWheel);

        // With startHour 8, the end controls start hidden, matching the listener's rule for index
        // 0.
        if (this.startHour == 8) {
	        setLabelsVisible(false);
        } else {
        	setLabelsVisible(true);
        }
    }
    
    public interface OnTimeChangedListener {
		void onTimeChanged(int hourOfDay, int hourEndOfDay);
    }
    
    private OnTimeChangedListener listener;
    public void setOnChangeListener(OnTimeChangedListener listener) {
    	this.listener = listener;
    }
    
    private void notifyChanged() {
    	if (listener != null) {
    		listener.onTimeChanged(getHourOfDay(), getHourEndOfDay());
    	}
    }
    
    //起始小时滚轮滚动监听函数
    private OnWheelChangedListener startScrollListener = (wheel, oldValue, newValue) -> {
		// Index 0 is the extra entry only when startHour is 8.
		if (newValue == 0 && TimePicker.this.startHour == 8) {
			setLabelsVisible(false);
		} else {
			setLabelsVisible(true);
		}
		
		// Stores the raw wheel index as HOUR_OF_DAY.
		TimePicker.this.calendar.set(Calendar.HOUR_OF_DAY, newValue);
		
		// The listener is called before the end wheel is adjusted below.
		notifyChanged();
		
		// Keeps the end one hour past the start when they meet. With startHour 8, choosing index 3
		// (10:00) while the end is on index 1 (10:00) moves the end to index 2 (11:00). Index 13
		// (20:00) equals endHours.size() and moves the end to index 12 (21:00).
		if (newValue < endHours.size()) {
			if (startHours.get(newValue).getHour() == endHours.get(TimePicker.this.endHourWheel.getCurrentItem()).getHour()) {
				if (TimePicker.this.startHour == 8) {
					TimePicker.this.endHourWheel.setCurrentItem(newValue - 1);	
				} else {
					TimePicker.this.endHourWheel.setCurrentItem(newValue);
				}
			}
		} else if (newValue == endHours.size()) {
			if (TimePicker.this.startHour == 8) {
				TimePicker.this.endHourWheel.setCurrentItem(newValue - 1);	
			} else {
				TimePicker.this.endHourWheel.setCurrentItem(newValue);
			}
		}
    };
    
    //结束小时滚轮滚动监听函数
    private OnWheelChangedListener endScrollListener = (wheel, oldValue, newValue) -> {
        // When the end equals the start, the start steps back one index. With startHour 8, this
        // happens only if the start index is above 1, so it never falls onto the extra entry at 0.
        TimePicker.this.calendar.set(Calendar.HOUR_OF_DAY, newValue);
        if (TimePicker.this.startHour == 8) {
	        if (endHours.get(newValue).getHour() == startHours.get(hourWheel.getCurrentItem()).getHour() 
	        		&& hourWheel.getCurrentItem() > 1) {
	        	hourWheel.setCurrentItem(hourWheel.getCurrentItem() - 1);
	        }    
        } else {
	        if (endHours.get(newValue).getHour() == startHours.get(hourWheel.getCurrentItem()).getHour()) {
	        	hourWheel.setCurrentItem(hourWheel.getCurrentItem() - 1);	
	        }    
        }

        notifyChanged();
    };
    
    public int getHourOfDay() {
		return this.startHours.get(hourWheel.getCurrentItem()).getHour();
	}
    
    public int getHourEndOfDay() {
		return this.endHours.get(endHourWheel.getCurrentItem()).getHour();
	}
    
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

    private TextView toLabel;
	private WheelView endHourWheel;
	
	/**
	 * INVISIBLE keeps the hidden views' space, so the layout does not shift when they toggle.
	 */
	public void setLabelsVisible(boolean visible) {
		if (visible) {
			toLabel.setVisibility(View.VISIBLE);
			endHourWheel.setVisibility(View.VISIBLE);
		} else {
			toLabel.setVisibility(View.INVISIBLE);
			endHourWheel.setVisibility(View.INVISIBLE);
		}
	}
}
