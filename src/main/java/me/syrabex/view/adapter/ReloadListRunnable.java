/*
 * Reloads the activity's list after a successful delete, reaching it through the callback and its
 * listener.
 */
package me.syrabex.view.adapter;

class ReloadListRunnable implements Runnable {
    final DeleteTaskCallback owner;

    ReloadListRunnable(DeleteTaskCallback deleteTaskCallback) {
        owner = deleteTaskCallback;
    }

    @Override
    public void run() {
        owner.owner.adapter.activity.reload();
    }
}
