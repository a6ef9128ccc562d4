/*
 * Cancel button for the refuse-payment screen. It sets RESULT_CANCELED with an empty Intent and
 * finishes, so the caller gets no reason or list back.
 */
package me.syrabex.view.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RefusePayCancelListener implements View.OnClickListener {
    final RefusePayActivity activity;

    RefusePayCancelListener(RefusePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
