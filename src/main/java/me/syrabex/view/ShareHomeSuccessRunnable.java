/*
 * Runs on the UI thread after a successful request. It calls the activity's share(), then
 * shareService.openShare(activity, false).
 */
package me.syrabex.view;

class ShareHomeSuccessRunnable implements Runnable {
    final ShareHomeTaskCallback owner;

    ShareHomeSuccessRunnable(ShareHomeTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.share();
        owner.activity.shareService.openShare(owner.activity, false);
    }
}
