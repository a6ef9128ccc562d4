/*
 * Handles the share-link request for ShareAlbumsSetActivity. When both HTTP and body status are
 * 200, it saves body as shareUrl and shorturl as shareLink, then posts ShareSuccessRunnable. A
 * non-200 body status posts ShareErrorRunnable with the response, and a failed request posts
 * ShareDismissRunnable, each through runOnUiThread.
 */
package me.syrabex.view;

import com.model.main.data.user.ShareResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class ShareTaskCallback implements TaskCallback {
    final ShareAlbumsSetActivity activity;

    ShareTaskCallback(ShareAlbumsSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse rsp) {
        ShareResponse response = (ShareResponse) rsp;
        if (statusCode == 200) {
            if (response.status == 200) {
                activity.shareUrl = response.body;
                activity.shareLink = response.shorturl;
                // A null shorturl is replaced by an empty string.
                if(activity.shareLink==null){
                    activity.shareLink="";
                }
                System.out.println("-----------"+activity.shareUrl);
                activity.runOnUiThread(new ShareSuccessRunnable(this));
            } else {
                activity.runOnUiThread(new ShareErrorRunnable(this, response));
            }
        } else {
            activity.runOnUiThread(new ShareDismissRunnable(this));
        }
    }
}
