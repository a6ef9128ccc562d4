/*
 * Turns the notice-detail network result into messages for AnnouncementDetailActivity's handler.
 * It first stores the notice or an error text on the activity, so DetailHandler can read it when
 * the message runs. The cast comes before any status test, so ret must be a
 * GetNoticeDetailResponse.
 */
package me.syrabex.view.guest;

import com.model.main.data.guest.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class NoticeDetailCallback implements TaskCallback
{
    final AnnouncementDetailActivity activity;

    NoticeDetailCallback(AnnouncementDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int status, BaseResponse ret)
    {
        GetNoticeDetailResponse res = (GetNoticeDetailResponse) ret;
        // Both status and res.status must be 200 for what 1; any other pair sends what 2 with
        // pendingText set to res.msg or wfresult.
        if (status == 200)
        {
            activity.pendingText = res.msg;
            if (res.status == 200)
            {
                activity.notice = res.body;
                activity.handler.sendEmptyMessage(1);
            }
            else
            {
                activity.handler.sendEmptyMessage(2);
            }
        }
        else
        {
            activity.pendingText = AnnouncementDetailActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }

    }

}
