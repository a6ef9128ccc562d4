/*
 * Jumps the grouped contact list to the group for the letter touched on the AssortView index.
 */
package me.syrabex.view;

import me.syrabex.widget.AssortView;

class LetterSelectListener implements AssortView.OnTouchAssortListener {
    final MyContactActivity activity;

    LetterSelectListener(MyContactActivity myContactActivity) {
        this.activity = myContactActivity;
    }

    @Override
    public void onAssortSelected(String str) {
        int position = this.activity.expandAdapter.getFriendGroups().getGroupList().indexOfKey(str);
        // -1 means no group exists for that letter, so the current selection is left as it was.
        if (position != -1) {
            this.activity.contactList.setSelectedGroup(position);
        }
    }

    @Override
    public void onAssortReleased() {
    }
}
