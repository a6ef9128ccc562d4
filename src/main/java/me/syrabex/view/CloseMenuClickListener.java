/*
 * Posts what 1 with arg1 -1 to menuHandler after 20 ms. MenuItemHandler reads this as dismissing
 * the popup, and because arg1 is negative it runs no menu item.
 */
package me.syrabex.view;

import android.os.Message;
import android.view.View;

class CloseMenuClickListener implements View.OnClickListener{
	final ModelHomePageActivity activity;
	CloseMenuClickListener(ModelHomePageActivity activity){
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
