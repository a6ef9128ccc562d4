/*
 * Handles the reply to a notice-detail request. It first calls AppState's dismissOnUiThread, then
 * acts only when both statuses are 200. requestId 0 opens EvaluationBusinessActivity with the
 * notice ID. requestId 1 opens EvaluationDetailActivity with the whole notice, or shows a message
 * when modelEvaluate is null.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.model.main.data.model.GetNoticeDetailResponse;
import com.model.main.entities.Notice;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.AppUtils;
import me.syrabex.view.model.EvaluationBusinessActivity;
import me.syrabex.view.business.EvaluationDetailActivity;

class NoticeDetailTaskHandler implements TaskCallback {
    final SyrabexApi client;

    /**
     * Picks the branch in onTaskResult; values other than 0 and 1 do nothing after the dismissal.
     */
    private final int requestId;
    private final Activity activity;

    NoticeDetailTaskHandler(SyrabexApi client, int requestId, Activity activity) {
        this.client = client;
        this.requestId = requestId;
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse response) {
        // Runs before any status check, so it also happens on failure.
        AppState.getInstance().dismissOnUiThread(activity);
        // A response of another type throws ClassCastException here.
        GetNoticeDetailResponse result = (GetNoticeDetailResponse) response;
        // Both must match: HTTP 200 with body status 500 does nothing.
        if (statusCode == 200 && result.status == 200) {
            Notice notice = result.body;
            if (requestId == 0) // open the screen for evaluating the business
            {
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), EvaluationBusinessActivity.class);
                intent.putExtra("noticeId", notice.NoticeID);
                activity.startActivity(intent);
            } else if (requestId == 1) // show the business's evaluation, if there is one
            {
                if (notice.modelEvaluate != null) {
                    Intent Intent = new Intent();
                    Bundle BB = new Bundle();
                    Intent.setClass(activity.getApplicationContext(), EvaluationDetailActivity.class);
                    // Notice must be Serializable for this call to compile.
                    BB.putSerializable("GoodObj", notice);
                    Intent.putExtras(BB);
                    activity.startActivity(Intent);
                } else {
                    AppUtils.showLoadingDialog(activity.getApplicationContext(), "提示信息", "商家尚未评价您！");
                }
            }

        }

    }
}
