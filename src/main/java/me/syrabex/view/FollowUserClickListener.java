package me.syrabex.view;

import android.view.View;

import me.syrabex.api.UserService;

class FollowUserClickListener implements View.OnClickListener {
    final BusinessHomePageBaseActivity activity;

    FollowUserClickListener(BusinessHomePageBaseActivity paramBusinessHomePageBaseActivity) {
        activity = paramBusinessHomePageBaseActivity;
    }

    public void onClick(View paramView) {
        UserService.getInstance().report(activity.userId, null, null, null);
    }
}
