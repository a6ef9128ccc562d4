/*
 * Handles the delete reply and picks one of three outcomes, each posted to the adapter's activity
 * with runOnUiThread.
 */
package me.syrabex.view.adapter;

import com.model.main.data.business.DeleteNoticeResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class DeleteTaskCallback implements TaskCallback {
    final DeleteClickListener owner;

    DeleteTaskCallback(DeleteClickListener deleteClickListener) {
        owner = deleteClickListener;
    }

    @Override
    public void onTaskResult(int code, BaseResponse resp) {
        // Only transport code 200 means a body arrived, and then its own status chooses between
        // reload and error toast. Any other code is a network error.
        if (code == 200) {
            // The cast expects the API to return a DeleteNoticeResponse for this call.
            DeleteNoticeResponse response = (DeleteNoticeResponse) resp;
            if (response.status == 200) {
                owner.adapter.activity.runOnUiThread(new ReloadListRunnable(this));
            } else {
                owner.adapter.activity.runOnUiThread(new ShowDeleteErrorRunnable(this, response));
            }
        } else {
            owner.adapter.activity.runOnUiThread(new ShowNetworkErrorRunnable(this));
        }
    }
}
