/*
 * Shows the app's generic network-error message when the remove-email request came back with a
 * statusCode other than 200.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class DeleteEmailNetworkErrorTask
    implements Runnable
{

    DeleteEmailNetworkErrorTask(DeleteEmailCallback deleteemailcallback)
    {
        outer = deleteemailcallback;
    }

    @Override
    public void run()
    {
        AppUtils.showNetworkError();
    }

    final DeleteEmailCallback outer;
}
