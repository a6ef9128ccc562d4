/*
 * When a letter on the index bar is touched, jumps the contact list to the group whose key is that
 * letter.
 */
package me.syrabex.view;

import me.syrabex.widget.AssortView;

class AssortTouchListener implements AssortView.OnTouchAssortListener {
	final ConversationListActivity activity;

	AssortTouchListener(ConversationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAssortSelected(String str) {
		int position = activity.contactAdapter.getFriendGroups().getGroupList().indexOfKey(str);
		// indexOfKey gives -1 for a letter with no group, and such a touch is ignored.
		if (position != -1) {
			activity.contactListView.setSelectedGroup(position);
		}
	}

	@Override
	public void onAssortReleased() {
	}
}
