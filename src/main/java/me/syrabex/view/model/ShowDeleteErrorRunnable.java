/*
 * Posted to the UI thread by DeleteEmailCallback2 to toast the msg of a delete response whose body
 * status was not 200.
 */
package me.syrabex.view.model;

import com.model.main.data.user.RemoveEmailResponse;

import me.syrabex.util.AppUtils;

class ShowDeleteErrorRunnable implements Runnable {
  final DeleteEmailCallback2 parent;
  private final RemoveEmailResponse response;

  ShowDeleteErrorRunnable(DeleteEmailCallback2 parent, RemoveEmailResponse response) {
    this.parent = parent;
    this.response = response;
  }

  @Override
  public void run() {
    AppUtils.showToastWithDefault("", response.msg);
  }
}
