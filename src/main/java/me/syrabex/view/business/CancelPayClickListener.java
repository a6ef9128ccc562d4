/*
 * Closes ConfirmPayActivity with result code 0 and an empty Intent, so the caller receives
 * RESULT_CANCELED.
 */
package me.syrabex.view.business;

import android.content.Intent;
import android.view.View;

class CancelPayClickListener implements View.OnClickListener {
    final ConfirmPayActivity activity;

    CancelPayClickListener(ConfirmPayActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        activity.setResult(0, intent);
        activity.finish();
    }
}
