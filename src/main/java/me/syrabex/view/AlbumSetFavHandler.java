/*
 * Handles a tap on a search result: hides the keyboard, then asks the activity to add that user as
 * a contact by id and nickname.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.UserFriend;

class AlbumSetFavHandler implements AdapterView.OnItemClickListener {
	final ConversationListActivity activity;

	AlbumSetFavHandler(ConversationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.hideKeyboard(view);
		// position indexes searchResults directly, so that list must be in the adapter's order.
		UserFriend friend = activity.searchResults.get(position);
		activity.handleAddContact(friend.UserID.longValue(), friend.NickName);
	}
}
