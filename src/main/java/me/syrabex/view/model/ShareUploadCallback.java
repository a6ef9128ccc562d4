/*
 * Handles the upload of the captured image. On success it stores the returned address in the
 * activity's title and posts ShareSubmitTask to the UI thread, which submits the share. Otherwise
 * it posts an error or network-failure runnable.
 */
package me.syrabex.view.model;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.StringResponse;

class ShareUploadCallback implements TaskCallback {
    final ShareLastHandler handler;

    ShareUploadCallback(ShareLastHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTaskResult(int error, BaseResponse httpBaseResponse) {
        StringResponse result = (StringResponse) httpBaseResponse;
        if (error == 200) {
            // status is unboxed, so a response with transport code 200 must carry a status.
            if (result.status.intValue() == 200) {
                handler.activity.title = result.body;
                handler.activity.runOnUiThread(new ShareSubmitTask(this));
            } else {
                //返回错误
                handler.activity.runOnUiThread(new UploadErrorRunnable(this, result));
            }
        } else {
            //返回错误
            handler.activity.runOnUiThread(new UploadFailRunnable(this));
        }
    }
}
