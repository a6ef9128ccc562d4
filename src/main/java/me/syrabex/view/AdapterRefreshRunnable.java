/*
 * Redraws the list activity's contact adapter on the UI thread after a blacklist load, and skips
 * the redraw while no adapter exists yet.
 */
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
        if (callback.activity.contactAdapter != null)
            callback.activity.contactAdapter.notifyDataSetChanged();
    }
}
