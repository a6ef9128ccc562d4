/*
 * When clicked, asks the activity to refresh its payment popup with argument 0; refreshPopup
 * decides what changes.
 */
package me.syrabex.view.business;

import android.view.View;

class PayTypeClickListener implements View.OnClickListener {
    final ConfirmPayActivity activity;


    PayTypeClickListener(ConfirmPayActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.refreshPopup(0);
    }
}
