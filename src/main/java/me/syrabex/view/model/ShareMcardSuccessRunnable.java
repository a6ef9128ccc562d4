/*
 * On the UI thread, prepares the share content for each platform first and only then opens the
 * share panel.
 */
package me.syrabex.view.model;

class ShareMcardSuccessRunnable implements Runnable {
    final ShareMcardCallback callback;

    ShareMcardSuccessRunnable(ShareMcardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.shareToPlatforms();
        callback.activity.socialService.openShare(callback.activity, false);
    }
}
