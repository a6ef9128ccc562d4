/*
 * Handles an album-list result for the identity-photo screen. On HTTP 200 with status field 200,
 * the album entries are appended to AppState and IdentityPhotoActivity opens for the user id given
 * at construction. Otherwise IdentityPhotoErrorTask or IdentityPhotoNetworkError is posted to the
 * UI thread.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.common.GetModelAlbumsListResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.IdentityPhotoActivity;

class IdentityPhotoHandler implements TaskCallback {
    final BusinessApi owner;
    private final Activity activity;
    /**
     * Passed in by the creator and forwarded unchanged as the "UserID" extra, since nothing in the
     * response supplies it.
     */
    private final long userId;

    IdentityPhotoHandler(BusinessApi owner, Activity activity, long userId) {
        this.owner = owner;
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
        if (statusCode == 200) {
            GetModelAlbumsListResponse response = (GetModelAlbumsListResponse) result;
            if (response.status == 200) {
                AppState.getInstance().dismissOnUiThread(activity);
                // addAll appends to the shared albums collection, so entries already there remain.
                // For example, 3 existing entries plus 2 returned leave 5.
                AppState.getInstance().albums.addAll(response.body);
                Intent intent = new Intent();
                intent.setClass(activity, IdentityPhotoActivity.class);
                intent.putExtra("UserID",userId);
                activity.startActivity(intent);
            } else {
                activity.runOnUiThread(new IdentityPhotoErrorTask(this, activity, response));
            }
        } else {
            activity.runOnUiThread(new IdentityPhotoNetworkError(this, activity));
        }
    }
}
