/*
 * On clear-all success, empties both the global email list and the adapter's items and redraws the
 * list. It then saves the user cache, so the empty state is stored, closes the wait dialog and
 * shows a confirmation toast.
 */
package me.syrabex.view.business;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class ClearAllSuccessRunnable implements Runnable {
    final ClearAllCallback parent;

    ClearAllSuccessRunnable(ClearAllCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppState.getInstance().emails.clear();
        parent.activity.messageAdapter.getItems().clear();
        parent.activity.messageAdapter.notifyDataSetChanged();
        AppState.getInstance().saveUserCache();
        parent.activity.finishWaitDialog();
        AppUtils.showToastWithDefault("", "已全部清空");
    }
}
