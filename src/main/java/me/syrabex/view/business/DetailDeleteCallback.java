/*
 * Handles the reply to deleting one email from the detail list and carries the pressed row's
 * position through to the success step. Task code 200 with status 200 posts
 * DetailDeleteSuccessRunnable, another status posts the failure toast, and any other task code
 * posts the network error. Each runs on the detail activity's UI thread, reached through the
 * parent chain.
 */
package me.syrabex.view.business;

import com.model.main.data.user.RemoveEmailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class DetailDeleteCallback implements TaskCallback {
    final DetailDeleteClickListener parent;
    private final int position;

    DetailDeleteCallback(DetailDeleteClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onTaskResult(int code, BaseResponse result) {
        if (code == 200) {
            final RemoveEmailResponse rsp = (RemoveEmailResponse) result;
            if (rsp.status == 200) {
                parent.parent.activity.runOnUiThread(new DetailDeleteSuccessRunnable(this, position));
            } else {
                parent.parent.activity.runOnUiThread(new DetailDeleteFailRunnable(this, rsp));
            }
        } else {
            parent.parent.activity.runOnUiThread(new DetailDeleteHideLoadingRunnable(this));
        }
    }
}
