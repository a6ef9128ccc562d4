/*
 * Runs on the UI thread and posts the chat-opening runnable to the activity's handler, which runs
 * it later.
 */
package me.syrabex.view;

class PostContactChatRunnable implements Runnable{
	final AddContactCallback callback;
	PostContactChatRunnable(AddContactCallback callback){
		this.callback = callback;
	}
	@Override
	public void run(){
		callback.activity.handler.post(new StartPrivateChatRunnable2(this));
	}
}
