/*
 * Handles the banner detail reply requested through GuestApi, used when no user is signed in or
 * the role is neither model nor business. On success it opens the banner's HTML in
 * AdWebViewActivity. Server errors and transport failures go to the guest error and fail runnables
 * on the UI thread, which end the progress.
 */
package me.syrabex.view;

import android.content.Intent;

import com.model.main.data.user.GetBannerDetailResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.guest.AdWebViewActivity;

class BannerGuestCallback implements TaskCallback {
    final BannerClickListener2 listener;

    BannerGuestCallback(BannerClickListener2 bannerClickListener2) {
        this.listener = bannerClickListener2;
    }

    @Override
    public void onTaskResult(int code, BaseResponse response) {
        GetBannerDetailResponse apiResponse = (GetBannerDetailResponse) response;
        if (code == 200) {
            // Both the transport code and the body status must be 200. A null body only dismisses
            // the progress and opens nothing.
            if (apiResponse.status == 200) {
                AppState.getInstance().dismissOnUiThread(this.listener.adapter.activity);
                if (apiResponse.body != null) {
                    Intent intent = new Intent();
                    intent.setClass(this.listener.adapter.activity, AdWebViewActivity.class);
                    // The title extra is skipped when the title is null, empty or the literal
                    // string "null".
                    if (!(apiResponse.body.Title == null || apiResponse.body.Title.equals("") || apiResponse.body.Title.equals("null"))) {
                        intent.putExtra("Title", apiResponse.body.Title);
                    }
                    intent.putExtra("HtmlContent", apiResponse.body.HtmlContent);
                    this.listener.adapter.activity.startActivity(intent);
                    return;
                }
                return;
            }
            this.listener.adapter.activity.runOnUiThread(new BannerGuestErrorRunnable(this, apiResponse));
            return;
        }
        this.listener.adapter.activity.runOnUiThread(new BannerGuestFailRunnable(this));
    }
}
