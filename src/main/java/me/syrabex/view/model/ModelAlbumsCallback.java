/*
 * Receives the album-list request result, possibly off the main thread, and posts one of three
 * runnables to the UI thread. It posts the loader when both the transport code and the body status
 * are 200, the server message when the body status is not 200, and the network error otherwise.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetModelAlbumsListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ModelAlbumsCallback implements TaskCallback {
    final ShareLastActivity activity;

    ModelAlbumsCallback(ShareLastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int error, BaseResponse result) {
        GetModelAlbumsListResponse ret = (GetModelAlbumsListResponse) result;
        // error is the transport code, and ret is only read when it is 200.
        if (error == 200) {
            if (ret.status == 200) {//成功
                activity.runOnUiThread(new AlbumsLoadRunnable2(this, ret));
            } else {
                activity.runOnUiThread(new AlbumsErrorRunnable(this, ret));
            }
        } else {
            activity.runOnUiThread(new AlbumsFailRunnable(this));
        }
    }
}
