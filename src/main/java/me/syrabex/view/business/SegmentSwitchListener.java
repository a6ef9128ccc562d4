/*
 * Switches the authentication screen between two panels when a segment is chosen, matching by
 * button label rather than index. The label "身份" sets exampleFlag to 0 and shows
 * personalTypeLayout. Any other label sets exampleFlag to 1 and shows userDataLayout. Either way
 * the other panel is hidden.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.Button;

import me.syrabex.widget.SegmentButton;

class SegmentSwitchListener implements SegmentButton.OnSegmentSelectedListener {
    final BNAuthenticationActivity activity;

    SegmentSwitchListener(BNAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSegmentSelected(int index, Button btn) {
        if (btn.getText().toString().equals("身份")) {
            activity.exampleFlag = 0;
            activity.personalTypeLayout.setVisibility(View.VISIBLE);
            activity.userDataLayout.setVisibility(View.GONE);
        } else {
            activity.exampleFlag = 1;
            activity.personalTypeLayout.setVisibility(View.GONE);
            activity.userDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
