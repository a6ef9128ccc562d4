/*
 * Maps t in 0..1 to (t - 1)^5 + 1, which moves fast at first and eases into 1.
 */
package me.syrabex.view;

import android.view.animation.Interpolator;

class EaseOutQuartInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float t) {
		// For example, t = 0.5 becomes -0.5, its fifth power is -0.03125, and the result is
		// 0.96875.
		t -= 1.0f;
		return t * t * t * t * t + 1;
	}
}
