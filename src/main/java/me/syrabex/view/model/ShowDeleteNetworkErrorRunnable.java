/*
 * Posted by DeleteEmailCallback2 when the delete request itself fails, to show the app's network
 * error.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class ShowDeleteNetworkErrorRunnable implements Runnable {
  final DeleteEmailCallback2 parent;

  ShowDeleteNetworkErrorRunnable(DeleteEmailCallback2 parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    AppUtils.showNetworkError();
  }
}
