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

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Exceptions, such as a position outside the adapter's users, are printed and the tap is
		// ignored.
		try {
			VUser_Model user = activity.userAdapter
					.getUsers().get(position);
			AppState.instance.handleDeepLink(activity, "goto://model."
					+ user.UserID, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
