/*
 * Shows adapter.keyword as a toast for each result code posted by the follow and unfollow
 * callbacks; codes 4 and 5 also swap adapter.headView's icon to jy_re and jy_gr.
 */
package me.syrabex.view.adapter;

import android.os.Handler;
import android.os.Message;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

class FollowMessageHandler extends Handler {

	final UserListAdapter3 adapter;

	FollowMessageHandler(UserListAdapter3 adapter) {
		super();
		this.adapter = adapter;
	}

	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 3:
			AppUtils.showToastWithDefault("", adapter.keyword);
			break;
		case 4:
			AppUtils.showToastWithDefault("", adapter.keyword);
			adapter.headView.setImageResource(R.drawable.jy_re);
			break;
		case 5:
			AppUtils.showToastWithDefault("", adapter.keyword);
			adapter.headView.setImageResource(R.drawable.jy_gr);
			break;
		case 406:
			AppUtils.showToastWithDefault("", adapter.keyword);
		}
	}
}
