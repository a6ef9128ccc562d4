/*
 * Handles the add-contact result and moves the UI work to the activity's thread. Transport and
 * body status both 200 start the chat, a body error shows a confirm dialog, and any other
 * transport status shows the network error.
 */
package me.syrabex.view;

import com.model.main.data.user.AddContactResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AddContactCallback implements TaskCallback{
	final ModelHomePageActivity activity;
	AddContactCallback(ModelHomePageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		if(statusCode == 200){
			AddContactResponse r = (AddContactResponse)response;
			if(r.status == 200){
				activity.runOnUiThread(new PostContactChatRunnable(this));
			}else{
				activity.runOnUiThread(new ShowAddContactErrorRunnable(this,r));
			}
		}else{
			activity.runOnUiThread(new HideLoadingRunnable(this));
		}
	}
}
