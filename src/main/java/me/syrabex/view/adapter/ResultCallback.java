/*
 * Handles the result of the albums-set list request that TouchListener sends for a row. It hands
 * each outcome to the UI thread through the adapter's activity: UpdateViewRunnable on success,
 * ErrorMessageRunnable when the body reports an error, and NetworkErrorRunnable2 when the request
 * status is not 200.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class ResultCallback implements TaskCallback {
    final TouchListener owner;
    private final int position;
    private final View view;

    ResultCallback(TouchListener owner, int position, View view) {
        this.owner = owner;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onTaskResult(int status, BaseResponse data) {
        GetAlbumsSetListResponse response = (GetAlbumsSetListResponse) data;
        // Both the request status and the body's own status must be 200. data is cast before
        // either check, so it must be a GetAlbumsSetListResponse or null even when the request
        // fails.
        if (status == 200) {                // receive data OK
            if (response.status == 200) {

                owner.owner.activity.runOnUiThread(new UpdateViewRunnable(this, response, position, view));

            } else {        // response error
                owner.owner.activity.runOnUiThread(new ErrorMessageRunnable(this, response));
            }
        } else { // status error
            owner.owner.activity.runOnUiThread(new NetworkErrorRunnable2(this));
        }
    }
}
