/*
 * Listens for user-operation events from the event bus and, on the UI thread, asks the list
 * activity to reload the blacklist, passing the event's third argument along.
 */
package me.syrabex.view;

import me.syrabex.event.EventListener;

class UserOperationListener implements EventListener
{
    final ConversationListActivity activity;

    UserOperationListener(ConversationListActivity activity)
    {
        this.activity = activity;
    }

    public void onEvent(String eventName, String param1, String param2)
    {
        if (eventName.equals("com.user.operation"))
            activity.runOnUiThread(new BlacklistRefreshTask(this, param2));
    }
}
