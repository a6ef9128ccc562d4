/*
 * Applies the pay unit picked in SendAnnouncementActivity's popup: unitType 0, 1 or 2 for per
 * person, per person per day and per person per hour, each with matching price and duration
 * labels.
 */
package me.syrabex.view.business;

import android.view.View;

import me.syrabex.model_client.R;

class UnitRadioClickListener implements View.OnClickListener {
	final SendAnnouncementActivity activity;

	UnitRadioClickListener(SendAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_radio_0:
			// A flat per-person price needs no working time, so the time line and time rows are
			// hidden; units 1 and 2 show them again.
			activity.unitType = 0;
			activity.unitText0.setText("元/人");
			activity.findViewById(R.id.line_time).setVisibility(View.GONE);
			activity.durationLabel.setText("工作天数");
			activity.durationUnitText.setText("天");
			activity.timeLayout.setVisibility(View.GONE);
			break;
		case R.id.pop_radio_1:
			activity.unitType = 1;
			activity.unitText0.setText("元/人/天");
			activity.findViewById(R.id.line_time).setVisibility(View.VISIBLE);
			activity.durationLabel.setText("工作天数");
			activity.durationUnitText.setText("天");
			activity.timeLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.pop_radio_2:
			activity.unitType = 2;
			activity.unitText0.setText("元/人/小时");
			activity.findViewById(R.id.line_time).setVisibility(View.VISIBLE);
			activity.durationLabel.setText("工作时数");
			activity.durationUnitText.setText("小时");
			activity.timeLayout.setVisibility(View.VISIBLE);
			break;
		}
		// Sent for every click, even one whose id is outside the cases; SendAnnouncementHandler
		// hides the popup 200 ms later.
		activity.classifierHandler.sendEmptyMessageDelayed(0, 200);
	}
}
