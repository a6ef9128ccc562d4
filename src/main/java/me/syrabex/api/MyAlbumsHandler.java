/*
 * Handles the result of a my-albums request. On HTTP 200 with status field 200, it appends the
 * returned albums to AppState's shared albums collection and starts MyPhotoActivity. Otherwise it
 * posts MyAlbumsErrorTask for a server-reported failure or MyAlbumsNetworkError for a non-200 HTTP
 * code.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetMyAlbumsListResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.MyPhotoActivity;

class MyAlbumsHandler implements TaskCallback {
    final BusinessApi owner;
    private final Activity activity;

    MyAlbumsHandler(BusinessApi owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
        if (statusCode == 200) {
            GetMyAlbumsListResponse response = (GetMyAlbumsListResponse) result;
            if (response.status == 200) {
                AppState.getInstance().dismissOnUiThread(activity);
                // This appends rather than replaces, so albums from an earlier load stay in the
                // collection alongside the new ones.
                AppState.getInstance().albums.addAll(response.body);
                Intent intent = new Intent();
                intent.setClass(activity, MyPhotoActivity.class);
                activity.startActivity(intent);
            } else {
                activity.runOnUiThread(new MyAlbumsErrorTask(this, activity, response));
            }
        } else {
            activity.runOnUiThread(new MyAlbumsNetworkError(this, activity));
        }
    }
}
