/*
 * Keeps a label in step with a WheelView: on each change it shows the wheel's current index plus
 * NoticeJobAdapter.minNumber.
 */
package me.syrabex.view.adapter;

import android.widget.TextView;

import me.syrabex.widget.WheelView;

class WheelChangeListener implements me.syrabex.widget.WheelChangeListener {

	private final WheelView wheel;
	private final TextView label;
	final NoticeJobAdapter owner;

	WheelChangeListener(NoticeJobAdapter owner, TextView label, WheelView wheel) {
		this.owner = owner;
		this.label = label;
		this.wheel = wheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Reads the stored wheel rather than the event values. With a numeric minNumber, index 2
		// and minNumber 1 show "3", because the sum is formed before + "" turns it into text.
		label.setText(this.wheel.getCurrentItem() + NoticeJobAdapter.minNumber + "");
	}
}
