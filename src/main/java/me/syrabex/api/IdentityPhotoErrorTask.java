/*
 * Runnable that IdentityPhotoHandler posts on the UI thread when the parsed albums response has a
 * status field other than 200; it calls dismissOnUiThread for the activity and toasts
 * response.msg.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.common.GetModelAlbumsListResponse;

import me.syrabex.util.AppUtils;

class IdentityPhotoErrorTask implements Runnable {

    private final Activity activity;
    private final GetModelAlbumsListResponse response;
    final IdentityPhotoHandler owner;

    IdentityPhotoErrorTask(IdentityPhotoHandler owner, Activity activity, GetModelAlbumsListResponse response) {
        this.owner = owner;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("", response.msg);
    }
}
