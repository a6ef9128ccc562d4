/*
 * Submits the share to the user service as a work share. It sends a fixed title, the trimmed
 * content text and the uploaded address held in title, and passes 0 or null for the other
 * arguments. It is posted to the UI thread once the upload succeeds.
 */
package me.syrabex.view.model;

import com.model.main.data.user.ShareRequest.Type;

import me.syrabex.api.UserService;

class ShareSubmitTask implements Runnable {
    final ShareUploadCallback callback;

    ShareSubmitTask(ShareUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UserService.getInstance().share(Type.work, "星果档期分享",
                callback.handler.activity.contentText.getText().toString().trim(),
                callback.handler.activity.title, 0L, null, null,
                null, new ShareResultCallback(this));
    }
}
