/*
 * Processes the share-link request for ShareHomePageActivity. A 200 response with body status 200
 * stores body as shareUrl and shorturl as appUrl, then hands off to ShareHomeSuccessRunnable. A
 * non-200 body status goes to the error runnable, and a failed request goes to the dismiss
 * runnable. Each outcome's UI work is posted through runOnUiThread.
 */
package me.syrabex.view;

import com.model.main.data.user.ShareResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class ShareHomeTaskCallback implements TaskCallback {
    final ShareHomePageActivity activity;

    ShareHomeTaskCallback(ShareHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse rsp) {
        ShareResponse response = (ShareResponse) rsp;
        if (statusCode == 200) {
            if (response.status == 200) {
                activity.shareUrl = response.body;
                activity.appUrl = response.shorturl;
                // A missing shorturl is stored as an empty string rather than null.
                if(activity.appUrl==null){
                    activity.appUrl="";
                }
                System.out.println("-----------"+activity.shareUrl);
                activity.runOnUiThread(new ShareHomeSuccessRunnable(this));
            } else {
                activity.runOnUiThread(new ShareHomeErrorRunnable(this, response));
            }
        } else {
            activity.runOnUiThread(new ShareHomeDismissRunnable(this));
        }
    }
}
