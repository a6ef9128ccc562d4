/*
 * Handles the reply to the bulk read request. selectedSender takes the server msg, or wfresult on
 * a non-200 statusCode. On success it hands off to MarkAllReadRunnable on the UI thread; on either
 * failure it sends message 2 and closes the wait dialog here.
 */
package me.syrabex.view.model;

import com.model.main.data.user.ReadEmailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ReadEmailLoadCallback
    implements TaskCallback
{

    ReadEmailLoadCallback(MDMessageActivity mDMessageActivity)
    {
        activity = mDMessageActivity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse rawResult)
    {
        ReadEmailResponse result = (ReadEmailResponse)rawResult;
        if(statusCode == 200)
        {
            activity.selectedSender = result.msg;
            if(result.status == 200)
                activity.runOnUiThread(new MarkAllReadRunnable(this));
            else
            {
                activity.messageHandler.sendEmptyMessage(2);
                // The wait dialog is closed on both failure paths, the refused body and the
                // non-200 statusCode.
                activity.finishWaitDialog();
            }
        } else
        {
            activity.selectedSender = MDMessageActivity.wfresult;
            activity.messageHandler.sendEmptyMessage(2);
            activity.finishWaitDialog();
            return;
        }
    }

    final MDMessageActivity activity;
}
