/*
 * Tells the upload activity's photo adapter that its data changed; UploadRefreshHandler posts it
 * through runOnUiThread.
 */
package me.syrabex.view;

class UploadNotifyRunnable implements Runnable {
    final UploadRefreshHandler owner;

    UploadNotifyRunnable(UploadRefreshHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.photoAdapter.notifyDataSetChanged();
    }
}
