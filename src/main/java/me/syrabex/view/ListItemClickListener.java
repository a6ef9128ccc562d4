/*
 * Reports the chat partner with the reason picked in a list dialog, then closes that dialog.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import me.syrabex.api.UserService;
import me.syrabex.widget.ActionDialog2;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
    final ConversationPrivateActivity activity;
    private final List items;
    private final ActionDialog2 dialog;

    ListItemClickListener(ConversationPrivateActivity activity, List items,
            ActionDialog2 dialog)
    {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // The chosen item's text is the reason. position indexes items directly, so the list must
        // match the one shown in the dialog; the two middle arguments are passed as null.
        UserService.getInstance().report(activity.user.UserID, null, null,
                (String) items.get(position));
        dialog.dismiss();
    }
}
