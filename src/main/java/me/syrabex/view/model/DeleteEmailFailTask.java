/*
 * Shows the server's msg from a refused remove-email response as a toast on the UI thread. The
 * message list and the cached emails are left as they were.
 */
package me.syrabex.view.model;

import com.model.main.data.user.RemoveEmailResponse;

import me.syrabex.util.AppUtils;

class DeleteEmailFailTask
    implements Runnable
{

    DeleteEmailFailTask(DeleteEmailCallback deleteemailcallback, RemoveEmailResponse removeemailresponse)
    {
        outer = deleteemailcallback;
        response = removeemailresponse;
    }

    @Override
    public void run()
    {
        AppUtils.showToastWithDefault("", response.msg);
    }

    final DeleteEmailCallback outer;
    private final RemoveEmailResponse response;
}
