package me.syrabex.view.business;

import android.util.TypedValue;

class TextLineCountChecker implements Runnable {
	final SendAnnouncementActivity activity;

	TextLineCountChecker(SendAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// the unit label must stay on one line: shrink its text until it fits
		if (activity.unitText0.getLineCount() > 1 && activity.unitText0.getTextSize() > 1) {
			activity.unitText0.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.unitText0.getTextSize() - 1);
			// Re-posted so the line count is read again after the next layout. It stops at one
			// line or when the text reaches 1 px.
			activity.unitText0.post(this);
		}
	}
}
