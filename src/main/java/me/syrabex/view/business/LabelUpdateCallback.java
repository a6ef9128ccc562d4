/*
 * Handles the reply to updating the user's labels and signals the label screen through
 * labelHandler. labelText is set before each send because the handler reads it for its toast. It
 * gets the reply's msg on task code 200, otherwise wfresult. On status 200, UserLabel becomes
 * labelsString with every "null" removed ("nullA" becomes "A"), and the cache is saved before
 * message 1 closes the screen.
 */
package me.syrabex.view.business;

import com.model.main.data.business.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class LabelUpdateCallback implements TaskCallback {
    final BNLabelActivity activity;

    LabelUpdateCallback(BNLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int code, BaseResponse result) {
        if (code == 200) {
            UpdateUserInfoResponse rsp = (UpdateUserInfoResponse) result;
            activity.labelText = rsp.msg;
            if (rsp.status == 200) {
                AppState.getInstance().currentUser.UserLabel = activity.labelsString.replaceAll("null", "");
                AppState.getInstance().saveUserCache();
                activity.labelHandler.sendEmptyMessage(1);
            } else {
                activity.labelHandler.sendEmptyMessage(2);
            }
        } else {
            activity.labelText = BNLabelActivity.wfresult;
            activity.labelHandler.sendEmptyMessage(2);
        }
    }
}
