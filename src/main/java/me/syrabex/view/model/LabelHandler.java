/*
 * Turns LabelActivity's result codes into UI steps. Codes 2 and 406 show labelText, so it must be
 * set before they are sent; any other code only reaches the base handler.
 */
package me.syrabex.view.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class LabelHandler extends Handler {
	final LabelActivity activity;

	LabelHandler(LabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case 2:
			AppUtils.showToastWithDefault("", activity.labelText);
			break;
		case 406:
			AppUtils.showToastWithDefault("", activity.labelText);
			activity.exitActivity(activity);
			break;
		}
		super.handleMessage(msg);
	}
}
