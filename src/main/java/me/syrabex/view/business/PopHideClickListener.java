/*
 * Hides the rl_pop panel indirectly: it posts message 0 to the activity's handler 50 ms later, and
 * ConfirmPayHandler sets the panel to GONE.
 */
package me.syrabex.view.business;

import android.view.View;

class PopHideClickListener implements View.OnClickListener {
    final ConfirmPayActivity activity;

    PopHideClickListener(ConfirmPayActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessageDelayed(0, 50L);
    }
}
