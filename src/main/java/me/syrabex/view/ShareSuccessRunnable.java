/*
 * Runs on the UI thread after a successful share request. It calls the album-set activity's
 * share(), then shareService.openShare(activity, false).
 */
package me.syrabex.view;

class ShareSuccessRunnable implements Runnable {
    final ShareTaskCallback owner;

    ShareSuccessRunnable(ShareTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.share();
        owner.activity.shareService.openShare(owner.activity, false);
    }
}
