/*
 * Body profile wheel listener whose onChanged body is empty, so every value change is dropped.
 */
package me.syrabex.view.model;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class PerfectBodyWheelListener4 implements WheelChangeListener {
	final MDPerfectBodyActivity activity;
	PerfectBodyWheelListener4(MDPerfectBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldInt, int newInt) {
	}
}
