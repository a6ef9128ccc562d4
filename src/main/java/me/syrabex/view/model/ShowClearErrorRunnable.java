/*
 * Posted to the UI thread by ClearAllCallback to toast the msg of a clear-all response whose body
 * status was not 200.
 */
package me.syrabex.view.model;

import com.model.main.data.user.RemoveEmailResponse;

import me.syrabex.util.AppUtils;

class ShowClearErrorRunnable implements Runnable {
  final ClearAllCallback parent;
  private final RemoveEmailResponse response;

  ShowClearErrorRunnable(ClearAllCallback parent, RemoveEmailResponse response) {
    this.parent = parent;
    this.response = response;
  }

  @Override
  public void run() {
    AppUtils.showToastWithDefault("", response.msg);
  }
}
