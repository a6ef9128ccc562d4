/*
 * Opens the contact tapped in the activity's friendList. Business contacts open a business detail,
 * and every other role opens a model profile through a deep link.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.SyrabexApi;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final MyContactActivity activity;

    ContactItemClickListener(MyContactActivity myContactActivity) {
        this.activity = myContactActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.activity.friendList.get(position).Role.equals("business")) {
            // Business viewers use BusinessApi.openBusinessDetail and others use
            // SyrabexApi.loadBusinessDetail. currentUser must be set at this point.
            if (AppState.getInstance().currentUser.Role.equals("business")) {
                BusinessApi.getInstance().openBusinessDetail(this.activity.friendList.get(position).UserID.longValue(), this.activity);
            } else {
                SyrabexApi.getInstance().loadBusinessDetail(this.activity.friendList.get(position).UserID.longValue(), this.activity);
            }
        } else {
            AppState.instance.handleDeepLink(this.activity, "goto://model." + this.activity.friendList.get(position).UserID, false);
        }
    }
}
