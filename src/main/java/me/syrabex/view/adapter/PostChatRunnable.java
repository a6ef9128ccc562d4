/*
 * Runs on the UI thread after a contact is added and posts a StartChatRunnable to the adapter's
 * handler, so the chat opens in a later message.
 */
package me.syrabex.view.adapter;

import com.model.main.entities.output.VModelWork;

class PostChatRunnable implements Runnable {
	final AddContactCallback3 parent;
	private final VModelWork work;
	PostChatRunnable(final AddContactCallback3 parent,final VModelWork work) {
		this.parent=parent;
		this.work=work;
	}
	
	@Override
	public void run() {
		parent.parent.adapter.handler.post(new StartChatRunnable(this,work));
	}
}
