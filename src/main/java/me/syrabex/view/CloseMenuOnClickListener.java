/*
 * Closes the menu popup: MenuItemHandler dismisses it on what 1, and the negative arg1 keeps it
 * from indexing menuItems; the 20 ms delay defers this past the click.
 */
package me.syrabex.view;

import android.os.Message;
import android.view.View;

class CloseMenuOnClickListener implements View.OnClickListener{
	final ModelHomePageActivity activity;
	CloseMenuOnClickListener(ModelHomePageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = -1;
		activity.menuHandler.sendMessageDelayed(msg, 20);
	}
}
