package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

/**
 * 打开艺人主页
 */
class ModelItemClickListener implements AdapterView.OnItemClickListener {
	final BNSearchActivity activity;

	ModelItemClickListener(BNSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.users directly, with no header offset.
		AppState.instance.handleDeepLink(activity, "goto://model." + activity.users.get(position).UserID, false);
	}
}
