/*
 * Receives the result of a remove-email request and hands each of its three outcomes to a Runnable
 * on the UI thread. Success goes with the row position, a server refusal goes with the response,
 * and a non-200 statusCode becomes a network error. The activity is reached through the chain of
 * outer references back to the message screen.
 */
package me.syrabex.view.model;

import com.model.main.data.user.RemoveEmailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class DeleteEmailCallback
    implements TaskCallback
{

    DeleteEmailCallback(DeleteEmailClickListener deleteemailclicklistener, int i)
    {
        outer = deleteemailclicklistener;
        position = i;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse rawResult)
    {
        if(statusCode == 200)
        {
            RemoveEmailResponse result = (RemoveEmailResponse)rawResult;
            // A 200 statusCode with any other status in the body counts as a refusal, and its msg
            // is shown instead of the network error.
            if(result.status == 200)
                outer.outer.activity.runOnUiThread(new DeleteEmailSuccessTask(this, position));
            else
                outer.outer.activity.runOnUiThread(new DeleteEmailFailTask(this, result));
        } else
        {
            outer.outer.activity.runOnUiThread(new DeleteEmailNetworkErrorTask(this));
            return;
        }
    }

    private final int position;
    final DeleteEmailClickListener outer;
}
