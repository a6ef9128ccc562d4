/*
 * Removes the row captured at construction from addLayout, whichever view was actually clicked.
 * Removing a view that is no longer a child does nothing.
 */
package me.syrabex.view.business;

import android.view.View;

class RemoveViewClickListener implements View.OnClickListener {
    final BNSendWorkActivity activity;

    private final View view;

    RemoveViewClickListener(BNSendWorkActivity activity1, View v) {
        activity = activity1;
        view = v;
    }

    @Override
    public void onClick(View clickedView) {
        activity.addLayout.removeView(view);
    }

}
