/*
 * Forwards a menu tap to menuHandler as what 1 with the tapped position in arg1, after 100 ms, so
 * the handler closes the popup and acts on that entry.
 */
package me.syrabex.view;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener{

	final ModelHomePageActivity activity;
	MenuItemClickListener(ModelHomePageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = pos;
		activity.menuHandler.sendMessageDelayed(msg, 100);
	}
}
