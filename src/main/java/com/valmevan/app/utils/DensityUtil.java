/*
 * Converts between dp and px using the screen density read when an instance is constructed.
 * Density and scale are static, so until a constructor has run, scale is 0 and dp2px returns 0.
 */
package com.valmevan.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    private static final String TAG = DensityUtil.class.getSimpleName();
    private static float densityDpi = 0;
    private static float scale = 0;
    private static DisplayMetrics displayMetrics;

    public DensityUtil(Context context) {
    	displayMetrics = new DisplayMetrics();
    	displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
    	setDensityDpi(displayMetrics.densityDpi);
    	// Scale is density over the 160 dpi baseline; e.g. 480 dpi gives 3.0.
    	scale = getDensityDpi() / 160;
	}

	public static float getDensityDpi() {
		return densityDpi;
	}

	public static void setDensityDpi(float densityDpi) {
		DensityUtil.densityDpi = densityDpi;
	}
	
	public static int dp2px(float pValue) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at scale 3.0 gives 30.
        return (int) (pValue * scale + 0.5f);
    }
    
    /**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public int px2dp(float pxValue) {
		// Same rounding in reverse: 31 px at scale 3.0 gives 10.33 + 0.5, truncated to 10.
		return (int) (pxValue / scale + 0.5f);
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(" dmDensityDpi:" + densityDpi);
		return buffer.toString();
	}

}
