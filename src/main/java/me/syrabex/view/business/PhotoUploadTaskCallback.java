/*
 * Handles the result of one photo upload. On success it counts the upload, appends the returned
 * body to the notice's Photos and posts the success runnable. A rejected status posts the error
 * runnable, and a non-200 HTTP code posts the failure runnable. Every path finishes its UI work on
 * the UI thread.
 */
package me.syrabex.view.business;

import java.util.ArrayList;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.StringResponse;

class PhotoUploadTaskCallback implements TaskCallback {
    final BNMyAnnouncementPreviewActivity activity;
    
    PhotoUploadTaskCallback(BNMyAnnouncementPreviewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTaskResult(int statusCode, BaseResponse response) {
        if (statusCode == 200) {
            StringResponse result = (StringResponse) response;
            if (result.status.intValue() == 200) {
                // The count and Photos are updated here, before the runnable is posted, so the
                // UI-thread step sees the new values.
                this.activity.uploadedCount++;
                // Photos is created on first use; a notice with no uploads yet holds null.
                if (this.activity.notice.Photos == null) {
                    this.activity.notice.Photos = new ArrayList<>();
                }
                this.activity.notice.Photos.add(result.body);
                this.activity.runOnUiThread(new PhotoUploadSuccessRunnable(this));
                return;
            }
            this.activity.runOnUiThread(new PhotoUploadErrorRunnable(this, result));
            return;
        }
        this.activity.runOnUiThread(new PhotoUploadFailureRunnable(this));
    }
}
