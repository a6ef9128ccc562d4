/*
 * Reloads friends with argument 0 whenever the event bus delivers the notification event; other
 * event names and both parameters are ignored.
 */
package me.syrabex.view;

import me.syrabex.event.EventListener;

class NotificationEventListener implements EventListener
{
    final ConversationListActivity activity;

    NotificationEventListener(ConversationListActivity activity)
    {
        this.activity = activity;
    }

    public void onEvent(String eventName, String param1, String param2)
    {
        if (eventName.equals("com.model.notifycation"))
            activity.loadFriends(0);
    }
}
