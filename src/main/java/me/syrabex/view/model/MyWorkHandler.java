/*
 * Handles MDMyWorkActivity's list-load messages. What 1 filters the loaded works by the current
 * tab, and what 2 toasts the stored workStatusText. Both call AppState.dismissOnUiThread, and any
 * other code does only the base handling.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class MyWorkHandler extends Handler {
  final MDMyWorkActivity activity;

  MyWorkHandler(MDMyWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case 1:
        activity.filterWorks(activity.currentTab);
        AppState.getInstance().dismissOnUiThread(activity);
        break;

      case 2:
        AppUtils.showToastWithDefault("", activity.workStatusText);
        AppState.getInstance().dismissOnUiThread(activity);
        break;
    }
    super.handleMessage(message);
  }
}
