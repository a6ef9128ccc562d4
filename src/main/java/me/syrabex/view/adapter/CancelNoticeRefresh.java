package me.syrabex.view.adapter;

/**
 * On a successful cancel, calls reload on the adapter's activity so the list is fetched again.
 */
class CancelNoticeRefresh implements Runnable {
    final CancelNoticeCallback owner;

    CancelNoticeRefresh(CancelNoticeCallback onTaskResult) {
        this.owner = onTaskResult;
    }

    @Override
    public void run() {
        owner.owner.activity.reload();
    }
}
