/*
 * After a delete succeeds, finds the email in the shared AppState list by ID and removes it,
 * removes the adapter row at the stored position, redraws, saves the cache and shows a toast.
 */
package me.syrabex.view.model;

import com.model.main.entities.UserEmail;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class DeleteEmailSuccessRunnable implements Runnable {
  final DeleteEmailCallback2 parent;
  private final int position;

  DeleteEmailSuccessRunnable(DeleteEmailCallback2 parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public void run() {
    // IDs are compared through longValue, so boxed values match by number rather than by identity.
    // Only the first match is removed, and if nothing matches the shared list is left as it is.
    for (int i = 0; i < AppState.getInstance().emails.size(); i++) {
      if (parent.parent.parent.activity.adapterItems.get(position).ID.longValue()
          == AppState.getInstance().emails.get(i).ID.longValue()) {
        AppState.getInstance().emails.remove(i);
        break;
      }
    }
    parent.parent.parent.activity.adapter.getItems().remove(position);
    parent.parent.parent.activity.adapter.notifyDataSetChanged();
    AppState.getInstance().saveUserCache();
    AppUtils.showToastWithDefault("", "删除成功");
  }
}
