/*
 * On click, reports the viewed user through UserService. The activity's userId is converted with
 * Long.valueOf, and null is passed for the other three arguments.
 */
package me.syrabex.view;

import android.view.View;
import me.syrabex.api.UserService;

class HomePageUserClickListener implements View.OnClickListener {

    final ModelHomePageBaseActivity activity;

    HomePageUserClickListener(ModelHomePageBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserService.getInstance().report(Long.valueOf(activity.userId), null, null, null);
    }


}
