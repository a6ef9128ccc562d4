package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.AppState;

class SearchUserItemClickListener implements
		AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchUserItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		try {
			VUser_Model localVUser_Model = activity.userAdapter
					.getUsers().get(paramInt);
			AppState.instance.handleDeepLink(activity, "goto://model."
					+ localVUser_Model.UserID, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
