package me.syrabex.view;

import android.view.View;
import android.widget.ExpandableListView;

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
        String[] nText = mbText.split(",");
        if (nText.length > 0)
        {
            activity.handleAddContact(Long.parseLong(nText[1]), nText[0]);
        }
        return false;
    }
}
