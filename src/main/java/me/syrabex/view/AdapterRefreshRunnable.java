package me.syrabex.view;

class AdapterRefreshRunnable implements Runnable
{
    final BlacklistLoadCallback callback;

    AdapterRefreshRunnable(BlacklistLoadCallback callback)
    {
        this.callback = callback;
    }

    public void run()
    {
        if (callback.activity.groupAdapter != null)
            callback.activity.groupAdapter.notifyDataSetChanged();
    }
}
