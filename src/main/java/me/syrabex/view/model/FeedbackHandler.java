/*
 * Reacts to the codes posted by SuggestionCallback. Code 1 shows a success toast and finishes the
 * FeedbackActivity, code 2 shows its resultMessage, and any other code is ignored.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class FeedbackHandler extends Handler {

	final FeedbackActivity feedbackActivity;
	
	
	
	FeedbackHandler(FeedbackActivity feedbackActivity) {
		super();
		this.feedbackActivity = feedbackActivity;
	}



	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			AppUtils.showToastWithDefault("", "提交成功");
			this.feedbackActivity.finish();
			break;
		case 2:
			AppUtils.showToastWithDefault("", this.feedbackActivity.resultMessage);
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}

}
