/*
 * Receives the share-link reply for BNShareModelDetailActivity and posts one of three runnables on
 * the UI thread. ShareSuccessRunnable runs when transport and body status are both 200.
 * ShareErrorRunnable runs for any other body status, and ShareNetworkErrorRunnable for any other
 * transport code.
 */
package me.syrabex.view.business;

import com.model.main.data.user.ShareResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ShareTaskListener implements TaskCallback {
    final BNShareModelDetailActivity activity;

    ShareTaskListener(BNShareModelDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse baseresponse) {
        ShareResponse shareResponse = (ShareResponse) baseresponse;
        if (statusCode == 200) {
            if (shareResponse.status == 200) {
                // These fields are set before posting, so the success runnable sees them. A
                // missing shorturl becomes an empty string.
                activity.targetUrl = shareResponse.body;
                activity.shareText = shareResponse.shorturl;
                if (activity.shareText == null)
                    activity.shareText = "";
                System.out.println("-----------" + activity.targetUrl);
                activity.runOnUiThread(new ShareSuccessRunnable(this));
            } else {
                activity.runOnUiThread(new ShareErrorRunnable(this,shareResponse));
            }
        } else {
            activity.runOnUiThread(new ShareNetworkErrorRunnable(this));
        }
    }
}
