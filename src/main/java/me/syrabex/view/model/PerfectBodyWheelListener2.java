/*
 * Wheel listener tied to the body profile activity; it receives old and new values and ignores
 * both.
 */
package me.syrabex.view.model;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class PerfectBodyWheelListener2 implements WheelChangeListener{
	final MDPerfectBodyActivity activity;
	PerfectBodyWheelListener2(MDPerfectBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldInt, int newInt) {
	}
}
