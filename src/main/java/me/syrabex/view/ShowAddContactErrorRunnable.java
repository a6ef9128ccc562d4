/*
 * After a rejected add-contact request, shows the activity's confirm dialog built from the
 * response's msg and url.
 */
package me.syrabex.view;

import com.model.main.data.user.AddContactResponse;

class ShowAddContactErrorRunnable implements Runnable{
	final AddContactCallback callback;
	private final AddContactResponse response;
	ShowAddContactErrorRunnable(AddContactCallback callback,AddContactResponse response){
		this.callback = callback;
		this.response = response;
	}
	@Override
	public void run(){
		callback.activity.showConfirmDialog(response.msg, response.url);
	}
}
