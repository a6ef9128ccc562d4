/*
 * Click listener that empties the search field it was built with by setting its text to an empty
 * string, whichever view was clicked.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.EditText;

class ClearSearchListener implements View.OnClickListener {
	final ConversationListActivity activity;
	private final EditText searchInput;

	ClearSearchListener(ConversationListActivity activity, EditText searchInput) {
		this.activity = activity;
		this.searchInput = searchInput;
	}

	@Override
	public void onClick(View v) {
		searchInput.setText("");
	}
}
