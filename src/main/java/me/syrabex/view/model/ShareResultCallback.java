/*
 * Handles the result of the share submission. On success it picks the URL to share and posts
 * ShareSuccessRunnable. Otherwise it posts ShareErrorRunnable with the server message, or
 * ShareFailRunnable for a transport error. The activity is reached through the task, its upload
 * callback and the handler.
 */
package me.syrabex.view.model;

import com.model.main.data.user.ShareResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ShareResultCallback implements TaskCallback {
    final ShareSubmitTask task;

    ShareResultCallback(ShareSubmitTask task) {
        this.task = task;
    }

    @Override
    public void onTaskResult(int error, BaseResponse httpBaseResponse) {
        ShareResponse result = (ShareResponse) httpBaseResponse;
        if (error == 200) {

            if (result.status == 200) {

                //获取分享的链接
                if (result.body == null) {
                    // Without a body, the value the upload callback stored in title is shared
                    // instead, and shareLink keeps its previous value.
                    task.callback.handler.activity.shareUrl = task.callback.handler.activity.title;
                } else {
                    task.callback.handler.activity.shareUrl = result.body;
                    task.callback.handler.activity.shareLink = result.shorturl;
                    // A null short link becomes an empty string.
                    if (task.callback.handler.activity.shareLink == null) {
                        task.callback.handler.activity.shareLink = "";
                    }
                }
                // Prints the chosen share URL to standard output.
                System.out.println("-----------" + task.callback.handler.activity.shareUrl);


                //分享到第三方
                task.callback.handler.activity.runOnUiThread(new ShareSuccessRunnable(this));
            } else {
                //返回错误
                task.callback.handler.activity.runOnUiThread(new ShareErrorRunnable(this, result));
            }
        } else {
            //返回错误
            task.callback.handler.activity.runOnUiThread(new ShareFailRunnable(this));
        }
    }
}
