/*
 * Runs on the UI thread after a successful invite: it closes the wait dialog, then finishes the
 * select screen.
 */
package me.syrabex.view.business;

class InviteFinishRunnable implements Runnable {
    final InviteResponseCallback owner;

    InviteFinishRunnable(InviteResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finishWaitDialog();
        owner.activity.finish();
    }
}
