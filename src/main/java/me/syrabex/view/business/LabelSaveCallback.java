/*
 * Handles the save reply for label details. On task code 200 with status 200, the returned user
 * becomes both currentUser and savedUser, and the cache is saved before the success runnable is
 * posted. A different status posts the failure message, and any other task code posts the network
 * error, each on the activity's UI thread.
 */
package me.syrabex.view.business;

import com.model.main.data.business.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class LabelSaveCallback implements TaskCallback {
    final LabelSaveClickListener parent;

    LabelSaveCallback(LabelSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTaskResult(int code, BaseResponse result) {
        if (code == 200) {
            final UpdateUserInfoResponse rsp = (UpdateUserInfoResponse) result;
            if (rsp.status == 200) {
                AppState.getInstance().currentUser = rsp.body;
                AppState.getInstance().savedUser = rsp.body;
                AppState.getInstance().saveUserCache();
                parent.activity.runOnUiThread(new LabelSaveSuccessRunnable(this));
            } else {
                parent.activity.runOnUiThread(new LabelSaveFailRunnable(this, rsp));
            }
        } else {
            parent.activity.runOnUiThread(new LabelSaveHideLoadingRunnable(this));
        }
    }
}
