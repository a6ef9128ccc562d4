/*
 * On the UI thread, replaces the notice adapter's list with the activity's sends list and notifies
 * the adapter. The shown rows then match the last successful load.
 */
package me.syrabex.view.business;

class InvitationListRefreshRunnable implements Runnable {
    final InvitationListCallback owner;

    InvitationListRefreshRunnable(InvitationListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.adapterNotice.getNotices().clear();
        owner.activity.adapterNotice.getNotices().addAll(owner.activity.sends);
        owner.activity.adapterNotice.notifyDataSetChanged();
    }
}
