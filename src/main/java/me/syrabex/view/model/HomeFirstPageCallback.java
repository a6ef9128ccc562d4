/*
 * Handles a home page response that is used only for the top-model list. On success it replaces
 * modelUsers when the body has any and signals mainHandler with 6. On a refused body or a non-200
 * statusCode it puts the text to show in pendingText and signals 2.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetFirstPageResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class HomeFirstPageCallback implements TaskCallback
{

    HomeFirstPageCallback(MDHomeActivity mDHomeActivity)
    {
        activity = mDHomeActivity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse rawResult)
    {
        GetFirstPageResponse result = (GetFirstPageResponse)rawResult;
        if(statusCode == 200)
        {
            if(result.status == 200)
            {
                // An empty top_models list leaves the current models in place, and message 6 is
                // still sent.
                if(result.body.top_models.size() > 0)
                {
                    activity.modelUsers.clear();
                    activity.modelUsers.addAll(result.body.top_models);
                }
                activity.mainHandler.sendEmptyMessage(6);
            } else
            {
                activity.pendingText = result.msg;
                activity.mainHandler.sendEmptyMessage(2);
            }
        } else
        {
            activity.pendingText = MDHomeActivity.wfresult;
            activity.mainHandler.sendEmptyMessage(2);
            return;
        }
    }

    final MDHomeActivity activity;
}
