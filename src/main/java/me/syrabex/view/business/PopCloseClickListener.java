/*
 * Hides the rl_pop panel immediately and then calls verifyPayPassword, so the panel is gone before
 * verification begins.
 */
package me.syrabex.view.business;

import android.view.View;

import me.syrabex.model_client.R;

class PopCloseClickListener implements View.OnClickListener {
    final ConfirmPayActivity activity;
    PopCloseClickListener(ConfirmPayActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.rl_pop).setVisibility(View.GONE);
        activity.verifyPayPassword();
    }
}
