/*
 * Handles a submit task's result by writing the reply text into the activity's imagePath and
 * signalling its handler: message 4 and the second view hidden on success, message 3 when the
 * request fails.
 */
package me.syrabex.view.business;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.AppUtils;

class SubmitFinishCallback implements TaskCallback {
    final BNAuthenticationActivity activity;

    SubmitFinishCallback(BNAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(final int statusCode, BaseResponse record) {
        if (statusCode == 200){
            com.model.main.data.business.UpdateUserInfoResponse updateUserInfoResponse = (com.model.main.data.business.UpdateUserInfoResponse) record;
            activity.imagePath = updateUserInfoResponse.msg;

            // If the body status is not 200, msg is kept but no handler message is sent.
            if (updateUserInfoResponse.status == 200){
                AppState.getInstance().saveUserCache();
                activity.handler.sendEmptyMessage(4);


                activity.runOnUiThread(new HideSecondViewRunnable(this));
            }
        }else{
            // On a non-200 code, imagePath takes the activity's static wfresult text, which is
            // then shown as a toast with an empty default.
            activity.imagePath = BNAuthenticationActivity.wfresult;
            AppUtils.showToastWithDefault("", activity.imagePath);
            activity.handler.sendEmptyMessage(3);
        }
    }
}
