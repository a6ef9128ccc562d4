/*
 * Posted by BlacklistRefreshCallback once a blacklist has been stored; it redraws the list
 * activity's contact adapter if one has been created.
 */
package me.syrabex.view;

class BlacklistAdapterRefreshTask implements Runnable
{
    final BlacklistRefreshCallback callback;

    BlacklistAdapterRefreshTask(BlacklistRefreshCallback callback)
    {
        this.callback = callback;
    }

    public void run()
    {
        if (callback.activity.contactAdapter != null)
            callback.activity.contactAdapter.notifyDataSetChanged();
    }
}
