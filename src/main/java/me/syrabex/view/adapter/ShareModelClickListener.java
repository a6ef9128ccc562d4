package me.syrabex.view.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.AppState;

/**
 * Shares the user by storing it in AppState and then handling the share deep link.
 */
class ShareModelClickListener implements OnClickListener {
    final ApplicantAdapter adapter;
    private final VUser_Model user;

    ShareModelClickListener(ApplicantAdapter adapter, VUser_Model user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Set before handleDeepLink so the selection is in place when the link runs.
        AppState.instance.selectedUser = user;
        AppState.instance.handleDeepLink(adapter.activity, "goto://sharemodel.", false);
    }
}
