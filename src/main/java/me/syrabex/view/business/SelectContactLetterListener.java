/*
 * Jumps the contact list to the group for a letter picked on the AssortView index bar.
 */
package me.syrabex.view.business;

import me.syrabex.widget.AssortView;

class SelectContactLetterListener implements AssortView.OnTouchAssortListener {

    final SelectContactActivity activity;

    SelectContactLetterListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAssortSelected(String str) {
        // indexOfKey returns -1 when no group has that key, and in that case the list is left
        // where it is.
        int position = activity.adapter.getTree().getGroupList().indexOfKey(str);
        if (position != -1) {
            activity.listView.setSelectedGroup(position);
        }
    }

    @Override
    public void onAssortReleased() {
    }
}
