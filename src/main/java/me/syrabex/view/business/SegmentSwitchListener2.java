/*
 * Maps a segment tap to a tab by the button's text: the button labelled 报名 switches to tab 0, and
 * any other button switches to tab 1.
 */
package me.syrabex.view.business;

import android.widget.Button;

import me.syrabex.widget.SegmentButton;

class SegmentSwitchListener2 implements SegmentButton.OnSegmentSelectedListener {

    final SelectMDActivity activity;

    SegmentSwitchListener2(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSegmentSelected(int index, Button button) {
        String title = button.getText().toString();

        if (title.equals("报名")) {
            activity.switchTab(0);
        } else {
            activity.switchTab(1);
        }
    }
}
