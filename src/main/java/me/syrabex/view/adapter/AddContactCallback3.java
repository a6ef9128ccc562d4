/*
 * Receives the result of an add-contact request and hands each outcome to the activity's UI thread
 * as a runnable: start a chat, show the server's message, or show a network error.
 */
package me.syrabex.view.adapter;

import com.model.main.data.user.AddContactResponse;
import com.model.main.entities.output.VModelWork;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AddContactCallback3 implements TaskCallback {
	final ContactClickListener parent;
	private final VModelWork work;
	
	AddContactCallback3(final ContactClickListener parent,final VModelWork work) {
		this.parent=parent;
		this.work=work;
	}
	
	@Override
	public void onTaskResult(final int status, final BaseResponse response) {
		// The transport status is checked first, and the response is cast to AddContactResponse
		// only when it is 200.
		if (status == 200) {
			final AddContactResponse r = ((AddContactResponse) response);
			if (r.status == 200) {
				parent.adapter.activity.runOnUiThread(new PostChatRunnable(this,work));								
			}
			else {
				parent.adapter.activity.runOnUiThread(new ShowErrorRunnable3(this,r));
			}
		}
		else {
			// network error
			parent.adapter.activity.runOnUiThread(new ShowNetworkErrorRunnable3(this));
		}
	}
}
