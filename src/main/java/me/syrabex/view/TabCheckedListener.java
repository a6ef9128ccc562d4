/*
 * Switches the conversation list screen between its two tabs when the segmented radio group
 * changes. Checking button_one styles the left button as pressed, sets pageIndex to 0 and shows
 * the fragment layout. Checking button_three styles the right button as pressed, sets pageIndex to
 * 1, shows the view layout, and loads friends if the shared list is empty.
 */
package me.syrabex.view;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.widget.SegmentedRadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    final ConversationListActivity activity;
    private final SegmentedRadioGroup tabGroup;

    TabCheckedListener(ConversationListActivity activity,
            SegmentedRadioGroup tabGroup)
    {
        this.activity = activity;
        this.tabGroup = tabGroup;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Events from any other radio group are ignored, and any other checked id changes nothing.
        if (group == tabGroup)
        {
            // Assumes the group's first two children are the left and right RadioButtons; any
            // other layout breaks these casts.
            RadioButton button = (RadioButton) group.getChildAt(0);
            RadioButton button2 = (RadioButton) group.getChildAt(1);
            if (checkedId == R.id.button_one)
            {
                button.setBackgroundResource(R.drawable.segment_left_press);
                button2.setBackgroundResource(R.drawable.segment_right_normal);
                button.setTextColor(Color.parseColor("#ffffff"));
                button2.setTextColor(Color.parseColor("#FF488B"));
                activity.pageIndex = 0;
                activity.fragmentLayout.setVisibility(View.VISIBLE);
                activity.viewLayout.setVisibility(View.GONE);
            } else if (checkedId == R.id.button_three)
            {
                // Friends are fetched only while the shared friend list is empty; otherwise the
                // list already held is reused.
                if (AppState.getInstance().friendList.size() == 0)
                {
                    activity.loadFriends(0);
                }
                button.setBackgroundResource(R.drawable.segment_left_normal);
                button2.setBackgroundResource(R.drawable.segment_right_press);
                button.setTextColor(Color.parseColor("#FF488B"));
                button2.setTextColor(Color.parseColor("#ffffff"));
                activity.pageIndex = 1;
                activity.fragmentLayout.setVisibility(View.GONE);
                activity.viewLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
