/*
 * Opens a contact tapped in the grouped contact list. It parses the child's text, not a stored
 * object, to get the user id and role.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.ExpandableListView;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.SyrabexApi;

class ExpandableChildClickListener implements ExpandableListView.OnChildClickListener {
    final MyContactActivity activity;

    ExpandableChildClickListener(MyContactActivity myContactActivity) {
        this.activity = myContactActivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        String itemContent = (String) this.activity.expandAdapter.getChild(groupPosition, childPosition);
        // Entries are split by a full-width comma: index 1 is the user id, index 2 the role
        String[] spilt = itemContent.split("，");
        // The viewer's role only decides which API opens a business: BusinessApi for business
        // viewers and SyrabexApi otherwise. Model entries deep-link the same way for both.
        if (AppState.getInstance().currentUser.Role.equals("business")) {
            if (spilt.length > 0) {
                if (spilt[2].equals("model")) {
                    AppState.instance.handleDeepLink(this.activity, "goto://model." + Long.parseLong(spilt[1]), false);
                } else if (spilt[2].equals("business")) {
                    BusinessApi.getInstance().openBusinessDetail(Long.parseLong(spilt[1]), this.activity);
                }
            }
        } else if (spilt.length > 0) {
            if (spilt[2].equals("model")) {
                AppState.instance.handleDeepLink(this.activity, "goto://model." + Long.parseLong(spilt[1]), false);
            } else if (spilt[2].equals("business")) {
                SyrabexApi.getInstance().loadBusinessDetail(Long.parseLong(spilt[1]), this.activity);
            }
        }
        // Returning false leaves the click unconsumed. Roles other than model and business open
        // nothing.
        return false;
    }
}
