/*
 * Receives the first-page request started by the splash screen. It stores the response body in
 * AppState.firstPage only when both HTTP and body status are 200. It then schedules message 0 on
 * the activity's delayHandler, with the delay measured from startTime.
 */
package me.syrabex.view;

import com.model.main.data.common.GetFirstPageV5Response;

import java.util.Calendar;

import me.syrabex.api.AppState;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class SplashTaskCallback implements TaskCallback {
    private final long startTime;

    final SplashActivity activity;

    SplashTaskCallback(SplashActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse rsp) {
        long now = Calendar.getInstance().getTimeInMillis();
        long duration = now - startTime;

        GetFirstPageV5Response res = (GetFirstPageV5Response) rsp;
        // The field is reset first, so a failed load leaves null rather than an earlier body.
        AppState.instance.firstPage = null;

        if (statusCode == 200) {
            if (res.status == 200) {
                AppState.instance.firstPage = res.body;
            }
        }

        // keep the splash screen visible for at least one second
        if (duration < 1000) {
            // For example, a reply after 300 ms waits another 700 ms, while one after 1500 ms
            // waits only 20 ms.
            activity.delayHandler.sendEmptyMessageDelayed(0, 1000 - duration);
        } else {
            activity.delayHandler.sendEmptyMessageDelayed(0, 20);
        }
    }
}
