/*
 * Applies a confirmed single-email delete locally. It removes the first global email whose ID
 * equals the deleted one, drops the adapter row at the same position, redraws, saves the cache and
 * shows a success toast.
 */
package me.syrabex.view.business;

import com.model.main.entities.UserEmail;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class DetailDeleteSuccessRunnable implements Runnable {
    final DetailDeleteCallback parent;
    private final int position;

    DetailDeleteSuccessRunnable(DetailDeleteCallback parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        // The size is read once; it stays valid because the loop stops right after its single
        // removal.
        final int size = AppState.getInstance().emails.size();
        for (int i = 0; i < size; i++) {
            // IDs are compared as long values, so equal numbers match even in separate Long
            // objects; if none match, only the adapter row is removed.
            if (parent.parent.parent.activity.displayedEmails.get(position).ID.longValue() == AppState.getInstance().emails.get(i).ID.longValue()) {
                AppState.getInstance().emails.remove(i);
                break;
            }
        }
        parent.parent.parent.activity.detailAdapter.getItems().remove(position);
        parent.parent.parent.activity.detailAdapter.notifyDataSetChanged();
        AppState.getInstance().saveUserCache();
        AppUtils.showToastWithDefault("", "删除成功");
    }
}
