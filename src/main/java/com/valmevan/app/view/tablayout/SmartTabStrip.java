/*
 * A horizontal LinearLayout holding the tab views that paints the tab decorations itself: a
 * selection indicator, a top underline, a bottom border and vertical dividers between tabs. The
 * constructor reads styling by index from the stl_SmartTabLayout attributes, with density-scaled
 * defaults, and most of it stays fixed afterward; only the interpolator and colors can be changed
 * through the setters. setScrollOffset records the selected position and how far the scroll has
 * moved toward the next tab. Each draw then places the indicator between those two children, using
 * the interpolator for edge positions and thickness and the active colorizer for its color.
 */
package com.valmevan.app.view.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.valmevan.app.R;

class SmartTabStrip extends LinearLayout {

    /**
     * These gravity values are matched in drawIndicator against the attribute read at index 4; any
     * other value falls to the bottom branch.
     */
    private static final int DEFAULT_GRAVITY_BOTTOM = 0;
    private static final int GRAVITY_TOP = 1;
    private static final int GRAVITY_CENTER = 2;
    /**
     * Same value as ViewGroup.LayoutParams.MATCH_PARENT, which getLayoutDimension returns for
     * match_parent. It is also the default for indicatorWidth, so by default the indicator spans
     * the tab.
     */
    private static final int MATCH_PARENT = -1;
    private static final int DEFAULT_INDICATOR_GRAVITY = DEFAULT_GRAVITY_BOTTOM;
    private static final byte DEFAULT_TOP_BORDER_ALPHA = (byte) 0x26;
    private static final int DEFAULT_BOTTOM_BORDER_HEIGHT = 2;
    private static final byte DEFAULT_BOTTOM_BORDER_ALPHA = (byte) 0x26;
    private static final int DEFAULT_INDICATOR_HEIGHT = 8;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
    private static final float DEFAULT_CORNER_RADIUS = 0;
    private static final int DEFAULT_DIVIDER_THICKNESS = 1;
    private static final byte DEFAULT_DIVIDER_ALPHA = (byte) 0x20;
    /**
     * Divider height ratio is this constant alone; no attribute overrides it.
     */
    private static final float DEFAULT_DIVIDER_HEIGHT_RATIO = 0.5f;
    private static final boolean DEFAULT_INDICATOR_FOLLOW_CONTENT = false;
    private static final boolean DEFAULT_INDICATOR_IN_CENTER = false;
    private static final boolean DEFAULT_DRAW_BORDERS_FIRST = false;
    private static final int DEFAULT_INDICATOR_POSITION = 0;
    private static final boolean DEFAULT_DRAW_AFTER_CHILDREN = false;

    private final SmartTabColors defaultTabColorizer;
    private final int underlineThickness;
    private final int bottomBorderThickness;
    private final Paint underlinePaint;
    private final boolean indicatorsFollowContent;
    /**
     * Passed to each TabViewUtils start/end lookup when locating tab edges.
     */
    private final boolean fitContentWidth;
    private final boolean drawBordersFirst;
    private final int indicatorThickness;
    private final int indicatorWidth;
    private final Paint indicatorPaint;
    private final float indicatorCornerRadius;
    private final int indicatorGravity;
    private final float dividerHeightRatio;
    private final Paint dividerPaint;
    private final int dividerThickness;
    private final boolean drawAfterChildren;
    private final int underlineColor;
    private final int bottomBorderColor;
    private final RectF indicatorRect = new RectF();
    /**
     * Selected tab index and its 0..1 progress toward the next tab, both written only by
     * setScrollOffset and read on each draw.
     */
    private int selectedPosition;
    private float selectionOffset;
    private TabIndicatorInterpolator indicatorInterpolator;
    private int currentPosition;
    /**
     * When non-null, this takes precedence over defaultTabColorizer; the color setters reset it to
     * null.
     */
    private SmartTabLayout.TabColorProvider customTabColorizer;

    SmartTabStrip(Context context, AttributeSet attrs) {
        super(context);
        // A LinearLayout skips onDraw by default, and this call is what lets onDraw paint the
        // strip.
        this.setWillNotDraw(false);

        // 获取屏幕密度
        final float density = this.getResources().getDisplayMetrics().density;

        TypedValue typedValue = new TypedValue();
        // 前景色
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, typedValue, true);
        // Used as the base RGB for the underline, bottom-border and divider defaults, each given
        // its own alpha constant.
        final int colorForeground = typedValue.data;

        final int defaultIndicatorColor = DEFAULT_INDICATOR_COLOR;
        // Dp defaults become pixels here; at density 2 the indicator defaults to 16 px thick and
        // the bottom border to 4 px.
        final int defaultIndicatorThickness = (int) (DEFAULT_INDICATOR_HEIGHT * density);
        final float defaultCornerRadius = DEFAULT_CORNER_RADIUS * density;
        final int defaultUnderlineColor = setColorAlpha(colorForeground, DEFAULT_TOP_BORDER_ALPHA);
        // Zero thickness means no underline is drawn unless the attribute sets one.
        final int defaultUnderlineThickness = (int) (0 * density);
        final int defaultBottomBorderColor = setColorAlpha(colorForeground, DEFAULT_BOTTOM_BORDER_ALPHA);
        final int defaultBottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_HEIGHT * density);
        final int defaultDividerColor = setColorAlpha(colorForeground, DEFAULT_DIVIDER_ALPHA);
        final int defaultDividerThickness = (int) (DEFAULT_DIVIDER_THICKNESS * density);

        // Attributes are read by position within the styleable array, so the indices below must
        // follow its declaration order. The array is recycled once every value has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.stl_SmartTabLayout);
        final boolean indicatorFollowContent = typedArray.getBoolean(0, DEFAULT_INDICATOR_FOLLOW_CONTENT);
        final boolean indicatorInCenter = typedArray.getBoolean(1, DEFAULT_INDICATOR_IN_CENTER);
        final boolean drawBordersFirst = typedArray.getBoolean(2, DEFAULT_DRAW_BORDERS_FIRST);

        final int indicatorInterpolatorIndex = typedArray.getInt(3, 0);
        final int indicatorGravity = typedArray.getInt(4, DEFAULT_INDICATOR_GRAVITY);

        final int indicatorColor = typedArray.getColor(5, defaultIndicatorColor);
        final int indicatorColorResourceId = typedArray.getResourceId(6, -1);
        final int indicatorThickness = typedArray.getDimensionPixelSize(7, defaultIndicatorThickness);
        // getLayoutDimension also accepts match_parent or wrap_content keywords, returning their
        // negative constants instead of a size.
        final int indicatorWidth = typedArray.getLayoutDimension(8, -1);
        final float indicatorCornerRadius = typedArray.getDimension(9, defaultCornerRadius);


        final int underlineColor = typedArray.getColor(10, defaultUnderlineColor);

        final int underlineThickness = typedArray.getDimensionPixelSize(11, defaultUnderlineThickness);
        // Indices 12 and 13 feed the fields used to draw the bottom border.
        final int topBorderColor = typedArray.getColor(12, defaultBottomBorderColor);
        final int topBorderThickness = typedArray.getDimensionPixelSize(13, defaultBottomBorderThickness);

        final int dividerColor = typedArray.getColor(14, defaultDividerColor);
        final int dividerColorResourceId = typedArray.getResourceId(15, -1);
        final int dividerThickness = typedArray.getDimensionPixelSize(16, defaultDividerThickness);
        final float dividerHeight = DEFAULT_DIVIDER_HEIGHT_RATIO;
        boolean drawAfterChildren = typedArray.getBoolean(28, DEFAULT_DRAW_AFTER_CHILDREN);
        typedArray.recycle();

        // A resource id of -1 means no color array was given, so the single color becomes a
        // one-element array. Otherwise the integer array is loaded and SmartTabColors cycles
        // through it per position.
        int[] indicatorColors = indicatorColorResourceId == -1 ? new int[]{indicatorColor} : getResources().getIntArray(indicatorColorResourceId);
        int[] dividerColors = dividerColorResourceId == -1 ? new int[]{dividerColor} : getResources().getIntArray(dividerColorResourceId);

        defaultTabColorizer = new SmartTabColors();
        defaultTabColorizer.setIndicatorColors(indicatorColors);
        defaultTabColorizer.setDividerColors(dividerColors);

        this.underlineThickness = underlineThickness;
        this.underlineColor = underlineColor;
        this.bottomBorderThickness = topBorderThickness;
        this.bottomBorderColor = topBorderColor;
        this.underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.indicatorsFollowContent = indicatorFollowContent;
        this.fitContentWidth = indicatorInCenter;
        this.drawBordersFirst = drawBordersFirst;
        this.indicatorThickness = indicatorThickness;
        this.indicatorWidth = indicatorWidth;
        this.indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.indicatorCornerRadius = indicatorCornerRadius;
        this.indicatorGravity = indicatorGravity;
        this.dividerHeightRatio = dividerHeight;
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dividerPaint.setStrokeWidth(dividerThickness);
        this.dividerThickness = dividerThickness;
        this.drawAfterChildren = drawAfterChildren;
        // The interpolator type is chosen from an index, with 0 as the default.
        this.indicatorInterpolator = TabIndicatorInterpolator.of(indicatorInterpolatorIndex);
    }

    /**
     * ratio weights color1 and 1 - ratio weights color2. With ratio 0.25, reds 200 and 0 give 50.
     * Alpha is dropped, so the result is always opaque.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Keeps color's RGB and replaces only its alpha.
     */
    private static int setColorAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color),
                Color.green(color), Color.blue(color));
    }

    void setIndicatorInterpolator(TabIndicatorInterpolator interpolator) {
        indicatorInterpolator = interpolator;
        invalidate();
    }

    void setCustomTabColorizer(SmartTabLayout.TabColorProvider customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Clearing customTabColorizer makes these colors take effect; an earlier custom provider would
     * otherwise still win.
     */
    void setIndicatorColors(int... colors) {
        this.customTabColorizer = null;
        this.defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        this.customTabColorizer = null;
        this.defaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    /**
     * Called as scrolling proceeds. For example, position 2 with offset 0.4 draws the indicator
     * 40% of the way toward tab 3 on the next frame.
     */
    void setScrollOffset(int position, float offset) {
        this.selectedPosition = position;
        this.selectionOffset = offset;
        if (offset == 0 && currentPosition != selectedPosition) {
            currentPosition = selectedPosition;
        }
        invalidate();
    }

    boolean isIndicatorsFollowContent() {
        return indicatorsFollowContent;
    }

    /**
     * Custom provider if set, otherwise the colors built from attributes or the setters.
     */
    SmartTabLayout.TabColorProvider getTabColorizer() {
        return customTabColorizer != null ? customTabColorizer : defaultTabColorizer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawAfterChildren picks exactly one of these two hooks. In onDraw the strip paints
        // beneath the tab views; after super.dispatchDraw it paints over them.
        if (!drawAfterChildren) {
            drawTabStrip(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (drawAfterChildren) {
            drawTabStrip(canvas);
        }
    }

    /**
     * Draw order is indicator, then borders, then dividers, unless drawBordersFirst moves the
     * borders to the front. Later layers cover earlier ones where they overlap.
     */
    private void drawTabStrip(Canvas canvas) {
        int height = this.getHeight();
        int width = this.getWidth();
        int childCount = this.getChildCount();
        SmartTabLayout.TabColorProvider colorizer = this.getTabColorizer();
        boolean isLayoutRtl = TabViewUtils.isLayoutRtl(this);

        if (drawBordersFirst) {
            // draw underline (top for horizontal Also shadow)
            drawUnderline(canvas, 0, width);
            // draw bottom border to separate the indicator
            drawBottomBorder(canvas, 0, width, height);
        }

        // Thick indicator
        if (childCount > 0) {
            // selectedPosition is not range-checked here; it relies on setScrollOffset receiving a
            // valid child index.
            View view = this.getChildAt(selectedPosition);
            // The getStart result first sits in selectedRight and the getEnd result in
            // selectedLeft. The swap below reverses this for left-to-right layouts.
            int selectedRight = TabViewUtils.getStart(view, fitContentWidth);
            int selectedLeft = TabViewUtils.getEnd(view, fitContentWidth);

            if (!isLayoutRtl) {
                // swap, for Left To Right
                int swap = selectedLeft;
                selectedLeft = selectedRight;
                selectedRight = swap;
            }

            //draw indicator line
            int indicatorLeft;
            int indicatorRight;
            // The color comes from the colorizer by position, so a three-color array repeats every
            // three tabs.
            int indicatorColor = colorizer.getIndicatorColor(selectedPosition);
            float indicatorThicknessFactor = indicatorThickness;

            // Draw the selection partway between the tabs
            if (selectionOffset > 0f && this.selectedPosition < (this.getChildCount() - 1)) {
                // Interpolation only runs with a positive offset and a next child to move toward;
                // the last tab always draws at rest.
                int nextColor = colorizer.getIndicatorColor(selectedPosition + 1);
                if (indicatorColor != nextColor) {
                    // The next tab's color is weighted by the offset. At offset 0.25 the blend is
                    // a quarter next color and three quarters current.
                    indicatorColor = blendColors(nextColor, indicatorColor, selectionOffset);
                }

                // Draw the selection partway between the tabs
                float factorLeft = indicatorInterpolator.getLeftEdge(selectionOffset);
                // Each factor goes from 0 at rest to 1 at the next tab. The interpolator can move
                // the two edges at different rates, making the indicator stretch in transit.
                float factorRight = indicatorInterpolator.getRightEdge(selectionOffset);
                float thicknessFactor = indicatorInterpolator.getThickness(selectionOffset);

                View nextView = this.getChildAt(selectedPosition + 1);
                int nextLeft = TabViewUtils.getStart(nextView, fitContentWidth);
                int nextRight = TabViewUtils.getEnd(nextView, fitContentWidth);

                // In right-to-left layouts the left edge follows factorRight toward nextRight and
                // the right edge follows factorLeft toward nextLeft.
                if (isLayoutRtl) {
                    indicatorLeft = (int) (selectedLeft * (1.0f - factorRight) + nextRight * factorRight);
                    indicatorRight = (int) (selectedRight * (1.0f - factorLeft) + nextLeft * factorLeft);
                } else {
                    // Left-to-right example: selectedLeft 0, nextLeft 100, factorLeft 0.5 gives
                    // indicatorLeft 50.
                    indicatorLeft = (int) (selectedLeft * (1.0f - factorLeft) + nextLeft * factorLeft);
                    indicatorRight = (int) (selectedRight * (1.0f - factorRight) + nextRight * factorRight);
                }
                // Thickness is scaled by the interpolator, so an 8 px indicator at factor 0.5
                // draws 4 px thick mid-transition.
                indicatorThicknessFactor *= thicknessFactor;
            } else {
                // With no offset, or on the last tab, the indicator sits exactly on the selected
                // tab's edges.
                indicatorLeft = selectedLeft;
                indicatorRight = selectedRight;
            }

            drawIndicator(canvas, indicatorLeft, indicatorRight, height, indicatorThicknessFactor, indicatorColor);
        }

        if (!drawBordersFirst) {
            // draw underline (top for horizontal Also shadow)
            drawUnderline(canvas, 0, getWidth());
            // draw bottom border to separate the indicator
            drawBottomBorder(canvas, 0, getWidth(), height);
        }

        //goes ahead to draw the Dividers between the tabs
        drawDividers(canvas, height, childCount);
    }

    private void drawDividers(Canvas canvas, int height, int tabCount) {
        if (dividerThickness > 0) {
            // The ratio is clamped to 0..1 and applied to the strip height. With height 48 and
            // ratio 0.5, the divider is 24 px, running from 12 to 36 and centered vertically.
            int dividerHeight = (int) (height * Math.min(Math.max(0f, dividerHeightRatio), 1f));
            SmartTabLayout.TabColorProvider colorizer = this.getTabColorizer();
            int dividerTop = (height - dividerHeight) / 2;
            int left;
            int dividerBottom = dividerTop + dividerHeight;

            // from view gets the coordinate and draw it
            boolean isLayoutRtl = TabViewUtils.isLayoutRtl(this);

            // Only tabCount - 1 dividers are drawn, one after each tab but the last, so a single
            // tab gets none.
            for (int i = 0; i < (tabCount - 1); i++) {
                View view = this.getChildAt(i);
                int paddingLeft = TabViewUtils.getTabEnd(view);
                int marginWidth = TabViewUtils.getMarginEnd(view);

                // The x position combines the tab's end and end margin from TabViewUtils: margin
                // subtracted in right-to-left layouts, added otherwise.
                if (isLayoutRtl) {
                    left = paddingLeft - marginWidth;
                } else {
                    left = marginWidth + paddingLeft;
                }

                // Each divider takes its color by the index of the tab before it.
                dividerPaint.setColor(colorizer.getDividerColor(i));
                canvas.drawLine(left, dividerTop, left, dividerBottom, dividerPaint);
            }
        }
    }

    private void drawIndicator(Canvas canvas, int left, int right, int height, float thicknessFactor, int color) {
        // Zero or negative thickness, or a zero width, means no indicator is drawn.
        if (indicatorThickness <= 0 || indicatorWidth == 0) {
            return;
        }

        // draw the indicator according to the parameters
        float indicatorTop;
        float indicatorBottom;

        // yCenter is placed from the full indicatorThickness, while the drawn extent uses
        // thicknessFactor. A thinner in-transit indicator therefore stays centered on the same
        // line.
        switch (indicatorGravity) {
            case GRAVITY_CENTER:
                float yCenter = height / 2f;
                indicatorTop = yCenter - thicknessFactor / 2;
                indicatorBottom = yCenter + thicknessFactor / 2;
                break;
            case GRAVITY_TOP:
                yCenter = indicatorThickness / 2f;
                indicatorTop = yCenter - thicknessFactor / 2;
                indicatorBottom = yCenter + thicknessFactor / 2;
                break;
            default:
                // Bottom and unknown gravity: height 48, thickness 8 and factor 8 give yCenter 44
                // and a rect from 40 to 48.
                yCenter = height - indicatorThickness / 2f;
                indicatorTop = yCenter - thicknessFactor / 2;
                indicatorBottom = yCenter + thicknessFactor / 2;
                break;
        }

        indicatorPaint.setColor(color);
        if (indicatorWidth == MATCH_PARENT) {
            indicatorRect.set(left, indicatorTop, right, indicatorBottom);
        } else {
            // A fixed indicator width is centered within the tab span. With left 100, right 300
            // and width 40, diff is 80, giving 180 to 220.
            float diff = (Math.abs(left - right) - indicatorWidth) / 2f;
            indicatorRect.set(left + diff, indicatorTop, right - diff, indicatorBottom);
        }
        // A positive corner radius rounds the ends; otherwise a plain rectangle is drawn.
        if (indicatorCornerRadius > 0f) {
            canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
        } else {
            canvas.drawRect(indicatorRect, indicatorPaint);
        }
    }

    private void drawUnderline(Canvas canvas, int left, int right) {
        // draw underline (top for horizontal Also shadow)
        if (underlineThickness > 0) {
            underlinePaint.setColor(underlineColor);
            // The underline is a band of underlineThickness along the top edge.
            canvas.drawRect(left, 0, right, underlineThickness, underlinePaint);
        }
    }

    private void drawBottomBorder(Canvas canvas, int left, int right, int height) {
        if (bottomBorderThickness > 0) {
            underlinePaint.setColor(bottomBorderColor);
            // The bottom border is the last bottomBorderThickness pixels of the strip height. It
            // shares underlinePaint, so the color is set right before each draw.
            canvas.drawRect(left, height - bottomBorderThickness, right, height, underlinePaint);
        }
    }

    /**
     * Default color provider built from the attribute colors or the setters.
     */
    private static class SmartTabColors implements SmartTabLayout.TabColorProvider {
        private int[] indicatorColors; // array of Indicator color
        private int[] dividerColors; // array of divider color

        @Override
        public final int getIndicatorColor(int position) {
            // Positions wrap with modulo, so with three colors tab 4 uses index 1. An empty array
            // makes the modulo throw ArithmeticException, so each array needs at least one color.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            this.dividerColors = colors;
        }
    }
}
