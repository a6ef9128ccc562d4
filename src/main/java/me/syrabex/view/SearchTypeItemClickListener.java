/*
 * Switches SearchActivity between its two search modes from the type popup. Position 0 sets
 * searchMode 0 and shows userList with modelOrderLayout. Position 1 sets searchMode 1 and shows
 * announcementList with annOrderLayout. Each mode also sets its own title and keyword hint.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

class SearchTypeItemClickListener implements
		AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchTypeItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (position == 0) {
			activity.searchMode = 0;
			activity.titleText.setText("\u827a\u4eba");
			activity.keywordEdit.setHint("\u8f93\u5165\u6635\u79f0\u6216\u8005\u732b\u8c46\u53f7");
			activity.userList.setVisibility(View.VISIBLE);
			activity.announcementList.setVisibility(View.GONE);
			activity.modelOrderLayout.setVisibility(View.VISIBLE);
			activity.annOrderLayout.setVisibility(View.GONE);
		} else if (position == 1) {
			activity.searchMode = 1;
			activity.titleText.setText("\u901a\u544a");
			activity.keywordEdit
					.setHint("\u8f93\u5165\u5173\u952e\u8bcd");
			activity.userList.setVisibility(View.GONE);
			activity.announcementList.setVisibility(View.VISIBLE);
			activity.modelOrderLayout.setVisibility(View.GONE);
			activity.annOrderLayout.setVisibility(View.VISIBLE);
		}
		// Any other position changes nothing above, yet the search panel still opens and the popup
		// is dismissed.
		activity.toggleSearchPanel(true);
		activity.typePopup.dismiss();
	}

}
