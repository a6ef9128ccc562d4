/*
 * Child click listener for the expandable list in SelectContactActivity; it takes no action of its
 * own.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.ExpandableListView;

class SelectContactChildClickListener implements ExpandableListView.OnChildClickListener {

    final SelectContactActivity activity;

    SelectContactChildClickListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {

        // Returning false leaves the click unconsumed, so the list's default child-click handling
        // still applies.
        return false;
    }

}
