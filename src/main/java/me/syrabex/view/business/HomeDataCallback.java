/*
 * Handles the add-notice-message result that the save listener starts. It stores the server
 * message in inputTag and sends handler message 1 only when both statuses are 200; any other
 * outcome sends nothing.
 */
package me.syrabex.view.business;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.Response;

class HomeDataCallback implements TaskCallback {
    final SaveClickListener listener;

    HomeDataCallback(SaveClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onTaskResult(int status, BaseResponse response) {
        if (status == 200) {
            Response actionResult = (Response) response;
            listener.activity.inputTag = actionResult.msg;
            if (actionResult.status == 200) {
                listener.activity.handler.sendEmptyMessage(1);
            }
        }

    }
}
