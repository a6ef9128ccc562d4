/*
 * Handles an announcement-list response for the home screen and re-enables canLoad whichever way
 * it ends. On success it replaces announcementsShown with the whole body and signals mainHandler
 * with 7. Otherwise it puts the server msg, or wfresult on a non-200 statusCode, into pendingText
 * and signals 2.
 */
package me.syrabex.view.model;

import com.model.main.data.model.FindNoticeResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class HomeNoticeCallback implements TaskCallback
{

    HomeNoticeCallback(MDHomeActivity mDHomeActivity)
    {
        activity = mDHomeActivity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse rawResult)
    {
        FindNoticeResponse result = (FindNoticeResponse)rawResult;
        if(statusCode == 200)
        {
            // canLoad is set on both the 200 and non-200 paths, so the flag is restored however
            // the request ends.
            activity.canLoad = true;
            activity.pendingText = result.msg;
            if(result.status == 200)
            {
                activity.announcementsShown.clear();
                activity.announcementsShown.addAll(result.body);
                activity.mainHandler.sendEmptyMessage(7);
            } else
            {
                activity.pendingText = result.msg;
                activity.mainHandler.sendEmptyMessage(2);
            }
        } else
        {
            activity.canLoad = true;
            activity.pendingText = MDHomeActivity.wfresult;
            activity.mainHandler.sendEmptyMessage(2);
            return;
        }
    }

    final MDHomeActivity activity;
}
