/*
 * Stores the tapped user as AppState's selected user, then opens the share-model deep link; the
 * user must be set first so that the link's handler can find it in the shared AppState.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.AppState;

class ShareProfileClickListener implements View.OnClickListener {
    final UserListAdapter owner;
    private final VUser_Model user;

    ShareProfileClickListener(UserListAdapter userListAdapter, VUser_Model vUser_Model) {
        this.owner = userListAdapter;
        this.user = vUser_Model;
    }

    @Override
    public void onClick(View view) {
        AppState.instance.selectedUser = this.user;
        AppState.instance.handleDeepLink(this.owner.activity, "goto://sharemodel.", false);
    }
}
