/*
 * Switches the home screen between its two list pages when the segmented control changes. The
 * newly checked segment gets the pressed background and white text, and the other gets the normal
 * background and the accent color. pageIndex is set to 0 or 1, and only the matching refresh
 * container is shown. Check changes from any other radio group are ignored.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import me.syrabex.model_client.R;
import me.syrabex.widget.SegmentedRadioGroupMD;

class SegmentedCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final MDHomeActivity activity;
	private final SegmentedRadioGroupMD segmentedGroup;
	
	SegmentedCheckListener(MDHomeActivity a, SegmentedRadioGroupMD b) {
		activity = a;
		segmentedGroup = b;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This listener may be shared by more than one group, so only the group it was built with
        // is handled.
        if (group == this.segmentedGroup) {
            // Children 0 and 1 are taken as the left and right segments, and their backgrounds are
            // styled to match those positions.
            RadioButton button1 = (RadioButton) group
                    .getChildAt(0);
            RadioButton button3 = (RadioButton) group
                    .getChildAt(1);
            if (checkedId == R.id.button_one) {
                button1
                        .setBackgroundResource(R.drawable.segment_left_press);
                button3
                        .setBackgroundResource(R.drawable.segment_right_normal);
                button1.setTextColor(Color.parseColor("#ffffff"));
                button3.setTextColor(Color
                        .parseColor("#FF488B"));
                activity.pageIndex = 0;
                activity.modelRefresh.setVisibility(View.VISIBLE);
                activity.announcementRefresh.setVisibility(View.GONE);
            } else if (checkedId == R.id.button_three) {
                button1
                        .setBackgroundResource(R.drawable.segment_left_normal);
                button3
                        .setBackgroundResource(R.drawable.segment_right_press);
                button1.setTextColor(Color
                        .parseColor("#FF488B"));
                button3.setTextColor(Color.parseColor("#ffffff"));
                activity.pageIndex = 1;
                activity.modelRefresh.setVisibility(View.GONE);
                activity.announcementRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

}
