/*
 * Applies a confirmed per-sender delete locally. It removes every global email whose sender
 * matches lastTime, then the adapter row at the tapped position, and saves the cache.
 */
package me.syrabex.view.business;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class EmailDeleteSuccessRunnable implements Runnable {
    final EmailDeleteCallback parent;
    private final int position;

    EmailDeleteSuccessRunnable(EmailDeleteCallback parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        for (int i = 0; i < AppState.getInstance().emails.size(); i++) {
            if (parent.parent.parent.activity.lastTime == AppState.getInstance().emails.get(i).Sender) {
                AppState.getInstance().emails.remove(i);
                // Stepping back after a removal rechecks the email that shifted into this slot.
                // For example, with senders [A, A, B] and lastTime A, both A entries are removed
                // and B stays.
                i--;
            }
        }
        parent.parent.parent.activity.messageAdapter.getItems().remove(position);
        parent.parent.parent.activity.messageAdapter.notifyDataSetChanged();
        AppState.getInstance().saveUserCache();
        AppUtils.showToastWithDefault("", "删除成功");
    }
}
