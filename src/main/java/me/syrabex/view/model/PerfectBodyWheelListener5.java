/*
 * Wheel listener for the body profile screen that ignores every change passed to onChanged.
 */
package me.syrabex.view.model;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class PerfectBodyWheelListener5 implements WheelChangeListener {
	final MDPerfectBodyActivity activity;
	PerfectBodyWheelListener5(MDPerfectBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldInt, int newInt) {
	}
}
