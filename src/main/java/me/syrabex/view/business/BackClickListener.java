/*
 * Ends the quick-release activity by calling finish whenever the attached view is clicked.
 */
package me.syrabex.view.business;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final QuickReleaseActivity activity;

    BackClickListener(QuickReleaseActivity activity){
        this.activity=activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
