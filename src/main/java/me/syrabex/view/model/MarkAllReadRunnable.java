/*
 * Marks every email in the message adapter's list as read by setting IsRead to 1. It then redraws
 * the list, saves the user cache and closes the wait dialog; a null list skips only the marking.
 */
package me.syrabex.view.model;

import com.model.main.entities.UserEmail;

import java.util.List;

import me.syrabex.api.AppState;

class MarkAllReadRunnable implements Runnable {
  final ReadEmailLoadCallback fragment;

  MarkAllReadRunnable(ReadEmailLoadCallback fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    List<UserEmail> emails = fragment.activity.messageAdapter.getItems();
    if (emails != null) {
      for (UserEmail e : emails) {
        e.IsRead = 1;
      }
    }

    fragment.activity.messageAdapter.notifyDataSetChanged();
    AppState.getInstance().saveUserCache();
    fragment.activity.finishWaitDialog();
  }
}
