/*
 * Switches PiazzaActivity's tab from the selected segment's label: "关注" selects tab 0, and any
 * other label selects tab 1.
 */
package me.syrabex.view;

import android.widget.Button;

import me.syrabex.widget.SegmentButton;

class SegmentSwitchListener implements SegmentButton.OnSegmentSelectedListener {
	final PiazzaActivity activity;

	SegmentSwitchListener(PiazzaActivity piazzaActivity) {
		this.activity = piazzaActivity;
	}

	@Override
	public void onSegmentSelected(int index, Button button) {
		if (button.getText().toString().equals("关注"))
			activity.switchTab(0);
		else
			// 最新
			activity.switchTab(1);
	}
}
