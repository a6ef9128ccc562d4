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
        if (activity.groupAdapter != null)
            activity.groupAdapter.notifyDataSetChanged();
    }
}
