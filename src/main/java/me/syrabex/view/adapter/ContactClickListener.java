/*
 * Handles the chat choice in the contact dialog. It asks UserService to add work.UserRef as a
 * contact, with AddContactCallback3 reporting back, and it dismisses the dialog at once without
 * waiting for the reply.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

import com.model.main.entities.output.VModelWork;

import me.syrabex.api.UserService;

class ContactClickListener implements View.OnClickListener {
	
	final MyWorkAdapter adapter;
	private final VModelWork work;
	private final Dialog dialog;
	ContactClickListener(final MyWorkAdapter adapter, final VModelWork work,final Dialog dialog) {
		this.adapter=adapter;
		this.work=work;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		UserService.getInstance().addContact(work.UserRef, new AddContactCallback3(this,work));
		dialog.dismiss();
	}
}
