/*
 * Keeps the adapter's shared alarmMinute in step with the minute wheel as a two-digit string, so
 * minute 5 becomes "05". It reads the stored wheel rather than the one passed to onChanged.
 */
package me.syrabex.view.adapter;

import java.text.DecimalFormat;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class MinuteWheelListener implements WheelChangeListener {
	final AlarmTimeClickListener parent;
	private final DecimalFormat format;
	private final WheelView wheel;

	MinuteWheelListener(AlarmTimeClickListener parent, DecimalFormat format, WheelView wheel) {
		this.parent = parent;
		this.format = format;
		this.wheel = wheel;
	}

	@Override
	public void onChanged(WheelView wheel1, int oldValue,
							   int newValue) {

		parent.adapter.alarmMinute = format.format(
				wheel.getCurrentItem()) + "";
	}
}
