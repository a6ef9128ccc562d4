/*
 * Turns the suggestion request's result into state on FeedbackActivity. It stores the text to show
 * in resultMessage, then posts 1 to the handler when both the transport code and status are 200,
 * or 2 otherwise. On a transport failure the text is the static wfresult value.
 */
package me.syrabex.view.model;

import com.model.main.data.model.SuggestionResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class SuggestionCallback implements TaskCallback{

	final FeedbackActivity feedbackActivity;
	
	
	
	SuggestionCallback(FeedbackActivity feedbackActivity) {
		super();
		this.feedbackActivity = feedbackActivity;
	}



	@Override
	public void onTaskResult(int taskResult, BaseResponse response) {
		
		
		if (taskResult==200) {
			// The cast happens only after taskResult is 200, so the response is not touched on a
			// transport failure.
			SuggestionResponse suggestionResponse = (SuggestionResponse)response;
			
			this.feedbackActivity.resultMessage = suggestionResponse.msg;
			
			if (suggestionResponse.status==200) {
				this.feedbackActivity.handler.sendEmptyMessage(1);
			}else {
				this.feedbackActivity.handler.sendEmptyMessage(2);
			}
			
		}else {
			this.feedbackActivity.resultMessage = FeedbackActivity.wfresult;
			this.feedbackActivity.handler.sendEmptyMessage(2);
		}
		
	}

}
