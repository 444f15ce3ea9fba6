/*
 * Plays one animation at a time from static state. Starting a new one first clears the view
 * animated before, then loads the resource, applies linear timing and the given duration, and
 * attaches a ClearAnimationListener for the view.
 */
package com.valmevan.app.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

/**
 * 动画帮助类
 *
 */
public class AnimationHelper {

	/**
	 * Shared by all callers; only the most recent view and animation are kept.
	 */
	private static Animation animation;

	private static View view;

	/**
	 * 设置动画资源.
	 * USAGE: AnimationHelper.startAnimation(view, anim, duration, repeatCount);
	 * @param <b>view</b> 动画句柄
	 * @param <b>anim</b> 动画资源
	 * @param <b>duration</b> 持续时间
	 * @param <b>repeatCount</b> 未使用
	 */
	public static void startAnimation(View view, int anim, int duration, int repeatCount) {
		clearAnimation();
		AnimationHelper.view = view;
		animation = AnimationUtils.loadAnimation(view.getContext(), anim);
        // With fill-after off, the view returns to its original state when the animation ends.
        animation.setFillAfter(false);
		animation.setDuration(duration);
		animation.setInterpolator(new LinearInterpolator());
		animation.setAnimationListener(new ClearAnimationListener(view));
		view.startAnimation(animation);
	}
	
	/**
	 * 清理资源.
	 */
	public static void clearAnimation() {
		// Does nothing when no view is held, so repeated calls are harmless.
		if (view != null) {
			view.clearAnimation();
			view = null;
			animation = null;
		}
	}
}
