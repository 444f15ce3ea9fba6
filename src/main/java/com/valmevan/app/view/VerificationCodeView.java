/*
 * Builds a four-character code from CHARS when the view is created and on each refreshCode, and
 * paints it over four random lines. The code string stays the same until the next refresh, while
 * the colours and line positions are drawn anew on every redraw.
 */
package com.valmevan.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * A picture code: four random lower-case letters and digits drawn with noise lines. refreshCode
 * draws a new one; getCodeValue gives the code shown.
 */
public class VerificationCodeView extends View {

    /**
     * This set has 31 characters; 0, 1, i, l and o are not among them.
     */
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyz";
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshCode();
    }

    public void refreshCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();
        invalidate();
    }

    public String getCodeValue() {
        return code;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (90 * density), widthMeasureSpec), resolveSize((int) (36 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(Color.rgb(235, 240, 250));
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            // The w + 1 and h + 1 bounds keep nextInt's argument positive even for a zero-sized
            // view.
            canvas.drawLine(random.nextInt(w + 1), random.nextInt(h + 1), random.nextInt(w + 1), random.nextInt(h + 1), paint);
        }
        paint.setTextSize(h * 0.6f);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Characters start at 10% of the width and step by 20%: in a 180 px view they sit at
            // 18, 54, 90 and 126, on a baseline at 70% of the height.
            canvas.drawText(String.valueOf(code.charAt(i)), w * (0.1f + 0.2f * i), h * 0.7f, paint);
        }
    }
}
