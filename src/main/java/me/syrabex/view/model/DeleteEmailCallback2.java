/*
 * Receives the result of a single-email delete request and picks what to post on the activity's UI
 * thread. A transport and body status of 200 posts the removal, another body status posts the
 * server's message, and a failed request posts a network error.
 */
package me.syrabex.view.model;

import com.model.main.data.user.RemoveEmailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class DeleteEmailCallback2 implements TaskCallback {
  final DeleteEmailClickListener2 parent;
  private final int position;

  DeleteEmailCallback2(DeleteEmailClickListener2 parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public void onTaskResult(int state, BaseResponse response) {
    if (state == 200) {
      RemoveEmailResponse r = (RemoveEmailResponse) response;
      if (r.status == 200) {
        // parent.parent reaches the EmailLongClickListener, whose activity owns the list. position
        // is passed through unchanged so the success runnable removes the row that was
        // long-pressed.
        parent.parent.activity.runOnUiThread(new DeleteEmailSuccessRunnable(this, position));
      } else {
        parent.parent.activity.runOnUiThread(new ShowDeleteErrorRunnable(this, r));
      }
    } else {
      parent.parent.activity.runOnUiThread(new ShowDeleteNetworkErrorRunnable(this));
    }

  }
}
