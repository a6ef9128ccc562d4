/*
 * Routes message 0 to ModelHomePageActivity.updateTitleBar on the handler's looper and ignores
 * every other code.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;

class ModelHomePageHandler extends Handler {
	final ModelHomePageActivity activity;

	ModelHomePageHandler(ModelHomePageActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			this.activity.updateTitleBar();
			break;
		}
	}
}
