/*
 * On click, sends a report request through UserService for the viewed user's id, passing null for
 * the other three arguments.
 */
package me.syrabex.view;

import android.view.View;

import me.syrabex.api.UserService;

class FollowUserClickListener implements View.OnClickListener {
    final BusinessHomePageBaseActivity activity;

    FollowUserClickListener(BusinessHomePageBaseActivity businessHomePageBaseActivity) {
        activity = businessHomePageBaseActivity;
    }

    public void onClick(View v) {
        UserService.getInstance().report(activity.userId, null, null, null);
    }
}
