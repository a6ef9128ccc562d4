/*
 * Handles the result of the clear-all email request for MDMessageActivity. When both the transport
 * state and the body status are 200, the work goes to ClearAllSuccessRunnable on the UI thread.
 * Any other outcome closes the wait dialog at once and posts a runnable that toasts either the
 * server message or a network error.
 */
package me.syrabex.view.model;

import com.model.main.data.user.RemoveEmailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ClearAllCallback implements TaskCallback {
  final MDMessageActivity activity;

  ClearAllCallback(MDMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTaskResult(int state, BaseResponse response) {
    if (state == 200) {
      RemoveEmailResponse r = (RemoveEmailResponse) response;
      if (r.status == 200) {
        // The wait dialog stays open on this path, and ClearAllSuccessRunnable closes it once the
        // lists are emptied.
        activity.runOnUiThread(new ClearAllSuccessRunnable(this));
      } else {
        activity.finishWaitDialog();
        activity.runOnUiThread(new ShowClearErrorRunnable(this, r));
      }
    } else {
      activity.finishWaitDialog();
      activity.runOnUiThread(new ShowClearNetworkErrorRunnable(this));
    }
  }
}
