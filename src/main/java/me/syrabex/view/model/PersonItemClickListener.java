package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

/**
 * 打开艺人主页
 */
class PersonItemClickListener implements AdapterView.OnItemClickListener {
	final MDSearchActivity activity;

	PersonItemClickListener(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.personData directly, with no header offset.
		AppState.instance.handleDeepLink(activity, "goto://model." + activity.personData.get(position).UserID, false);
	}
}
