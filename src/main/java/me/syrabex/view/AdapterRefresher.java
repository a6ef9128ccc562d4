/*
 * Redraws the activity's contact list adapter when run, and does nothing while that adapter is
 * still null.
 */
package me.syrabex.view;

class AdapterRefresher implements Runnable
{
    final ConversationListActivity activity;

    AdapterRefresher(ConversationListActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if (activity.contactAdapter != null)
            activity.contactAdapter.notifyDataSetChanged();
    }
}
