/*
 * Runs finishWaitDialog on the activity of the owning callback, which ends that screen's waiting
 * dialog.
 */
package me.syrabex.view.business;

class InviteFailRunnable implements Runnable {
    final InviteResponseCallback owner;

    InviteFailRunnable(InviteResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finishWaitDialog();
    }
}
