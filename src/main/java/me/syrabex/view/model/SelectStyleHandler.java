/*
 * Handler for the style picker that forwards message 0 to selectCard with arg1 as the index. Other
 * codes are ignored.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;

class SelectStyleHandler extends Handler {
	
	final SelectMcardStyleActivity activity;
	
	
	SelectStyleHandler(SelectMcardStyleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			activity.selectCard(msg.arg1);
			break;

		}
	}

}
