/*
 * On a tap in the grouped friend list, splits the child's comma-joined string and passes a numeric
 * id and a rejoined name to the activity's handleAddContact.
 */
package me.syrabex.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.Arrays;

class GroupChildClickListener implements ExpandableListView.OnChildClickListener
{
    final ConversationListActivity activity;

    GroupChildClickListener(ConversationListActivity activity)
    {
        this.activity = activity;
    }

    public boolean onChildClick(ExpandableListView arg0, View arg1,
            int groupPosition, int childPosition, long arg4)
    {
        String mbText = (String) activity.contactAdapter.getChild(
                groupPosition, childPosition);
        // Limit -1 keeps trailing empty fields, so empty values at the end still count.
        String[] nText = mbText.split(",", -1);
        if (nText.length > 0)
        {
            // The id is the fourth field from the end, and the fields before it are rejoined. For
            // example, "a,b,7,x,y,z" gives id 7 and name "a,b"; fewer than four fields makes the
            // index negative and throws.
            int id = nText.length - 4;
            activity.handleAddContact(Long.parseLong(nText[id]), TextUtils.join(",", Arrays.copyOfRange(nText, 0, id)));
        }
        return false;
    }
}
