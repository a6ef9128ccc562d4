/*
 * Drives the friend-list screen by message code. Code 1 copies the shared friend list into the
 * adapter and either shows the empty view or starts a background ConversationLoader. That loader
 * sends code 4 through the activity's uiHandler, which shows the list and expands every group.
 * Code 2 shows a toast built from the activity's pendingKey. The requesting flag is cleared once
 * the list is shown or found empty.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class ConversationListHandler extends Handler
{
    final ConversationListActivity activity;

    ConversationListHandler(ConversationListActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 1:
                // Clearing before addAll makes the adapter hold exactly the shared list, with
                // nothing left over from an earlier load.
                activity.contactAdapter.getFriends().clear();
                activity.contactAdapter.getFriends().addAll(
                        AppState.getInstance().friendList);
                if (activity.contactAdapter.getFriends().size() == 0)
                {
                    AppState.getInstance().dismissOnUiThread(activity);
                    activity.requesting = false;
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                    activity.assortView.setVisibility(View.GONE);
                } else
                {
                    // Grouping runs off the main thread, and its result is applied when code 4
                    // arrives.
                    new Thread(new ConversationLoader(this)).start();
                }
                break;
            case 4:
                AppState.getInstance().dismissOnUiThread(activity);
                activity.emptyView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.assortView.setVisibility(View.VISIBLE);
                int count = activity.contactAdapter.getGroupCount();
                // Every group is expanded so all friends are visible; for example, with 3 groups,
                // positions 0, 1 and 2 are expanded.
                for (int position = 0; position < count; position++)
                    activity.contactListView.expandGroup(position);
                Log.i("con_list", System.currentTimeMillis() + "");
                activity.contactAdapter.notifyDataSetChanged();
                activity.requesting = false;
                break;
            // Case 2 falls through into the empty default, so the toast is its only effect.
            case 2:
                AppUtils.showToastWithDefault("",
                        activity.pendingKey);
            default:
        }
        super.handleMessage(message);
    }
}
