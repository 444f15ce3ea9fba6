/*
 * Wraps a two-thumb range seekbar and a label TextView, both inflated from one layout, and turns
 * the selected range into display text and a comma-separated parameter string. Every seekbar
 * change arrives in onRangeChanged. It caches the values, rewrites the label and parameter through
 * setTextViewTxt, tells the slide listener when the selection leaves or returns to the full range,
 * and repositions the label. Label placement waits until the seekbar has been measured, then hands
 * the pixel math to a one-shot global layout listener.
 */
package com.valmevan.app.view.rangebar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;

/**
 * 滑动进度条布局
 */
public class RangeBarLayout extends LinearLayout implements
        RangeChangeListener {

    public static final String TAG = RangeBarLayout.class
            .getSimpleName();
    TextView rangeBarText;
    Context context;
    /**
     * Last values the seekbar reported, unset until the first change callback or a setter call;
     * several methods unbox them as Integer, so they must hold Integer instances by then.
     */
    Number minValue;
    Number maxValue;
    private String rangeParam;
    private SlideListener slideListener;
    private int houseType = 2;
    /**
     * -1 means no change has been seen yet; onRangeChanged sends no slide callback while either is
     * -1, so the first report never notifies.
     */
    private int lastMinValue = -1;
    private int lastMaxValue = -1;
    /**
     * 规定了不同的进度条单位: 16385 万, 16386 元, 16387 ㎡
     */
    private int typeTxt = 16386;
    CrystalRangeSeekbar rangeBar;

    public CrystalRangeSeekbar getRangeBar() {
        return rangeBar;
    }

    public void setRangeBar(CrystalRangeSeekbar rangeBar) {
        this.rangeBar = rangeBar;
    }

    public RangeBarLayout(Context context) {
        super(context);
        initView(context);
    }

    public RangeBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RangeBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int getTypeTxt() {
        return typeTxt;
    }

    public void setTypeTxt(int typeTxt) {
        this.typeTxt = typeTxt;
    }

    /**
     * All three constructors route here, so both child views exist and the change callback is
     * wired before any setter runs.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.range_bar_layout, this, true);
        rangeBarText = (TextView) findViewById(R.id.tv_range_bar_txt);
        rangeBar = (CrystalRangeSeekbar) findViewById(R.id.rangebar_rent_house_condition);
        rangeBar.setOnRangeSeekbarChangeListener(this);
    }

    /**
     * 设置范围值及步长
     *
     * @param min      在进度角度中，最小的刻度
     * @param max      在进度角度中，最大的刻度
     * @param text     文字描述
     * @param duration 步长, 同时加在最大刻度上
     */
    public void setRangeWithAnimation(int min, int max, String text,
                                      float duration) {
        // The upper bound and its start position are raised by one step, so min 0, max 100 and
        // step 10 give a bar from 0 to 110 that starts fully open; the extra step lets
        // setTextViewTxt tell a capped top (at most 100) from the open top (110).
        rangeBar
                .setMaxValue(max + duration)
                .setMaxStartValue(max + duration)
                .setMinValue((float) min)
                .setMinStartValue((float) min)
                .setGap(duration)
                .setSteps(duration)
                .apply();
        rangeBarText.setText(text);
        updateLabelPosition();
    }

    /**
     * 设置范围值
     *
     * @param min  在进度角度中，最小的刻度
     * @param max  在进度角度中，最大的刻度
     * @param text 文字描述
     */
    public void setRange(int min, int max, String text) {
        // Only the thumb start positions move; the bounds and step set earlier stay as they were.
        rangeBar
                .setMinStartValue((float) min)
                .setMaxStartValue((float) max)
                .apply();
        rangeBarText.setText(text);
        updateLabelPosition();
    }

    /**
     * 是否是不限
     */
    public boolean isUnlimited() {
        // True only when the last reported selection covers the whole bar; before any report or
        // setter the cached values are null, and unboxing them throws NullPointerException.
        return rangeBar.getAbsoluteMinValue() == (Integer) minValue
                && rangeBar.getAbsoluteMaxValue() == (Integer) maxValue;
    }

    /**
     * 设置页面刚进来时，进度条的初始位置
     */
    public void setRangeBarState(String[] range) {
        // A missing or wrong-sized pair opens both thumbs to the full range.
        if (range == null || range.length != 2) {
            rangeBar
                    .setMinStartValue(rangeBar.getAbsoluteMinValue())
                    .setMaxStartValue(rangeBar.getAbsoluteMaxValue()).apply();
        } else {
            // The string "0" marks an open side: ["0","500"] puts the low thumb at the absolute
            // minimum and the high one at 500, and ["300","0"] leaves the top open. Non-numeric
            // entries make parseInt throw NumberFormatException.
            if (range[0].equals("0")) {
                rangeBar.setMinStartValue(rangeBar.getAbsoluteMinValue())
                        .setMaxStartValue(Integer.parseInt(range[1])).apply();
            } else if (range[1].equals("0")) {
                rangeBar.setMinStartValue(Integer.parseInt(range[0]))
                        .setMaxStartValue(rangeBar.getAbsoluteMaxValue()).apply();
            } else {
                rangeBar.setMinStartValue((float) Integer.parseInt(range[0]))
                        .setMaxStartValue((float) Integer.parseInt(range[1])).apply();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 设置step
     */
    public void setStep(int enable) {
        rangeBar.setSteps((float) enable);
    }

    public float getStep() {
        return rangeBar.getSteps();
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public SlideListener getOnRangerBarSlideListener() {
        return slideListener;
    }

    /**
     * 结果监听
     */
    public void setOnRangerBarSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setRangeTxt(String txt) {
        this.rangeBarText.setText(txt);
    }

    public String getTextViewTxt() {
        return rangeBarText.getText().toString();
    }

    public String getRangeParam() {
        return rangeParam;
    }

    public void setRangeParam(String rangeParam) {
        this.rangeParam = rangeParam;
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        // Cached first because setTextViewTxt reads these fields, not the parameters.
        this.minValue = minValue;
        this.maxValue = maxValue;
        setTextViewTxt(typeTxt);

        // Notifies only on a transition. If the previous selection was the full range, any
        // narrowing reports true; if it was narrowed, returning to the full range reports false.
        // Moves between two narrowed ranges send nothing.
        if (slideListener != null && lastMinValue != -1 && lastMaxValue != -1) {
            if (lastMaxValue == rangeBar.getAbsoluteMaxValue()
                    && lastMinValue == rangeBar.getAbsoluteMinValue()) {
                if ((Integer) minValue != rangeBar.getAbsoluteMinValue()
                        || (Integer) maxValue != rangeBar.getAbsoluteMaxValue())
                    slideListener.onSlide(true, rangeBar, minValue, maxValue);
            } else {
                if ((Integer) minValue == rangeBar.getAbsoluteMinValue()
                        && (Integer) maxValue == rangeBar.getAbsoluteMaxValue())
                    slideListener.onSlide(false, rangeBar, minValue, maxValue);
            }
        }

        // Recorded after the comparison so the next call compares against this one.
        lastMinValue = (Integer) minValue;
        lastMaxValue = (Integer) maxValue;

        updateLabelPosition();
    }

    /**
     * 计算textview的位置
     */
    private void updateLabelPosition() {
        // A zero width means the seekbar has not been laid out, so the label is just centred;
        // otherwise it is left-aligned and later shifted by translationX once the next layout pass
        // gives the label its width.
        if (rangeBar.getWidth() != 0) {
            final float maxValue = rangeBar.getAbsoluteMaxValue();
            final float minValue = rangeBar.getAbsoluteMinValue();

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rangeBarText
                    .getLayoutParams();
            lp.gravity = Gravity.LEFT;
            rangeBarText.setLayoutParams(lp);

            final LinearLayout.LayoutParams sliderLp = (LinearLayout.LayoutParams) rangeBar
                    .getLayoutParams();
            // Each call adds a new listener, and each one removes itself after its first run.
            ViewTreeObserver vto = rangeBarText.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new TextPositionListener(this, maxValue, minValue, sliderLp));
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rangeBarText
                    .getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            rangeBarText.setLayoutParams(lp);
        }
    }

    /**
     * 设置 textview的文案
     */
    private void setTextViewTxt(int type) {
        int maxValue = (Integer) this.maxValue;
        int minValue = (Integer) this.minValue;
        this.typeTxt = type;

        // With equal values, or with a top above absolute max minus one step but below absolute
        // max, no branch matches and the label and parameter keep their old content.
        if (maxValue != minValue) {
            // 不限
            if (maxValue == rangeBar.getAbsoluteMaxValue()
                    && minValue == rangeBar.getAbsoluteMinValue()) {
                rangeBarText.setText("不限");
                setRangeParam("");
            } else if (maxValue == rangeBar.getAbsoluteMaxValue()
                    && minValue > rangeBar.getAbsoluteMinValue()) {
                // 最高值
                if (type == 16385) {
                    rangeBarText.setText("高于" + minValue + "万");

                } else if (type == 16387) {
                    rangeBarText.setText("大于" + minValue + "㎡");

                } else if (type == 16386) {
                    rangeBarText.setText("高于" + minValue + "元");

                }

                // A 0 upper bound marks an open top, matching how setRangeBarState reads it back;
                // unit codes other than the three leave the text unchanged but still set this
                // parameter.
                setRangeParam(minValue + "," + 0);

            } else if (maxValue <= rangeBar.getAbsoluteMaxValue()
                    - rangeBar.getSteps()
                    && minValue == rangeBar.getAbsoluteMinValue()) {
                // 最低值
                if (type == 16385) {
                    rangeBarText.setText("低于" + maxValue + "万");
                } else if (type == 16387) {
                    rangeBarText.setText("小于" + maxValue + "㎡");

                } else if (type == 16386) {
                    rangeBarText.setText("低于" + maxValue + "元");

                }
                // The minimum here is the absolute minimum, so when that is 0 the string reads
                // back through setRangeBarState as an open low end.
                setRangeParam(minValue + "," + maxValue);

            } else if (maxValue <= rangeBar.getAbsoluteMaxValue()
                    - rangeBar.getSteps()
                    && minValue > rangeBar.getAbsoluteMinValue()) {
                if (type == 16385) {
                    rangeBarText.setText(minValue + "万 - " + maxValue
                            + "万");
                } else if (type == 16387) {
                    rangeBarText.setText(minValue + "㎡ - " + maxValue
                            + "㎡");

                } else if (type == 16386) {
                    rangeBarText.setText(minValue + "元 - " + maxValue
                            + "元");
                }
                setRangeParam(minValue + "," + maxValue);

            }
        }
    }

    /**
     * 动画, 从当前 translationX 移到目标值
     */
    void animateProperty(View object, String propertyName, float to) {
        // The animation runs from the current translationX to the target with zero duration, so
        // the label moves at once instead of sliding.
        ObjectAnimator anim = ObjectAnimator.ofFloat(object, propertyName,
                object.getTranslationX(), to);
        anim.setDuration(0);
        anim.start();
    }

    /**
     * Changes the seekbar's upper bound. The Number overload below only overwrites the cached
     * selection, so the argument type decides which one runs.
     */
    public void setMaxValue(int maxValue) {
        rangeBar.setMaxValue((float) maxValue);

    }

    public String getRangeTxt() {

        // The no-limit label maps to an empty string, matching the empty parameter setTextViewTxt
        // stores for that case.
        if (rangeBarText.getText().toString().equals("不限")) {
            return "";
        } else {
            return rangeBarText.getText().toString();
        }

    }

    public void setMinValue(int minValue) {
        rangeBar.setMinValue((float) minValue);
    }

    public Number getMinValue() {
        return minValue;
    }

    /**
     * Only the cached value changes; the seekbar and label stay as they are until the next change
     * report.
     */
    public void setMinValue(Number minValue) {
        this.minValue = minValue;
    }

    public Number getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Number maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Gets true when the selection first narrows from the full range and false when it returns to
     * it, along with the seekbar and the new values.
     */
    public interface SlideListener {
        void onSlide(boolean isSlided, CrystalRangeSeekbar rangeSeekBar,
                     Number minValue, Number maxValue);
    }
}
