package me.syrabex.view.business;

class InvitationListRefreshRunnable implements Runnable {
    final InvitationListCallback owner;

    InvitationListRefreshRunnable(InvitationListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.adapter.getItems().clear();
        owner.activity.adapter.getItems().addAll(owner.activity.sentNotices);
        owner.activity.adapter.notifyDataSetChanged();
    }
}
