/*
 * Handles the result of the card share request. On success it stores the share URL and short link
 * on the activity and opens the share panel on the UI thread. Otherwise it shows either the server
 * message or a network error.
 */
package me.syrabex.view.model;

import com.model.main.data.user.ShareResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ShareMcardCallback implements TaskCallback {
    final ShareMcardActivity activity;

    ShareMcardCallback(ShareMcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int result, BaseResponse ret) {
        ShareResponse out = (ShareResponse) ret;
        if (result == 200) {
            if (out.status == 200) {//成功
                activity.shareUrl = out.body;
                activity.shareLink = out.shorturl;
                // A missing short link becomes an empty string, so shareLink is not null after a
                // successful response.
                if (activity.shareLink == null) {
                    activity.shareLink = "";
                }
                // Prints the share URL to standard output before sharing starts.
                System.out.println("-----------" + activity.shareUrl);
                //开始分享
                activity.runOnUiThread(new ShareMcardSuccessRunnable(this));
            } else {
                //返回错误
                activity.runOnUiThread(new ShareMcardErrorRunnable(this, out));
            }
        } else {
            //返回错误
            activity.runOnUiThread(new ShareMcardFailRunnable(this));
        }
    }
}
