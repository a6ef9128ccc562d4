/*
 * Posted by ClearAllCallback when the clear-all request itself fails, to show the app's network
 * error.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class ShowClearNetworkErrorRunnable implements Runnable {
  final ClearAllCallback parent;

  ShowClearNetworkErrorRunnable(ClearAllCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    AppUtils.showNetworkError();
  }
}
