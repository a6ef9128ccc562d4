/*
 * Switches the home screen between two pages from a two-button segmented control. When the checked
 * button changes, it restyles both buttons so the checked one shows the pressed background and
 * white text. It then records the page in the activity's pageIndex, shows one swipe layout and
 * hides the other. It writes the activity's fields directly, so modelSwipeLayout and
 * announcementSwipeLayout must already be set when the listener fires.
 */
package me.syrabex.view.business;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import me.syrabex.model_client.R;
import me.syrabex.widget.SegmentedRadioGroup;

class BNHomeSegmentListener implements RadioGroup.OnCheckedChangeListener {
    final BNHomeActivity activity;

    BNHomeSegmentListener(BNHomeActivity activity, SegmentedRadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    private final SegmentedRadioGroup group;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the group passed to the constructor is handled; a check change from any other group
        // is ignored.
        if (group == this.group) {
            // The first two children are taken as the left and right buttons, so the layout must
            // hold RadioButtons at indexes 0 and 1.
            RadioButton radbtn0 = (RadioButton) group.getChildAt(0);
            RadioButton radbtn2 = (RadioButton) group.getChildAt(1);
            // Checked ids other than button_one and button_three leave the styles, pageIndex and
            // layouts unchanged.
            if (checkedId == R.id.button_one) {
                radbtn0.setBackgroundResource(R.drawable.segment_left_press);
                radbtn2.setBackgroundResource(R.drawable.segment_right_normal);
                radbtn0.setTextColor(Color.parseColor("#ffffff"));
                radbtn2.setTextColor(Color.parseColor("#FF488B"));
                activity.pageIndex = 0;
                activity.modelSwipeLayout.setVisibility(View.VISIBLE);
                activity.announcementSwipeLayout.setVisibility(View.GONE);
            } else if (checkedId == R.id.button_three) {
                radbtn0.setBackgroundResource(R.drawable.segment_left_normal);
                radbtn2.setBackgroundResource(R.drawable.segment_right_press);
                radbtn0.setTextColor(Color.parseColor("#FF488B"));
                radbtn2.setTextColor(Color.parseColor("#ffffff"));
                activity.pageIndex = 1;
                activity.modelSwipeLayout.setVisibility(View.GONE);
                activity.announcementSwipeLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
