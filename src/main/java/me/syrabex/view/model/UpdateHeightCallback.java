/*
 * Applies a successful height update. It sends handler message 20 with arg1 0 and the height
 * formatted as text, then stores the raw height in AppState's current user and saves. Status 405
 * or 406 sends 406. Other statuses, and failed requests with wfresult in inputText, send 2.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class UpdateHeightCallback implements TaskCallback {
  final MDPerfectBodyActivity activity;

  UpdateHeightCallback(MDPerfectBodyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTaskResult(int state, BaseResponse response) {
    if (state == 200) {
      UpdateUserInfoResponse r = (UpdateUserInfoResponse) response;
      activity.inputText = r.msg;
      if (r.status == 200) {
        Message message = new Message();
        message.what = 20;
        message.arg1 = 0;
        // Example: a Height of 170 gives obj "170cm"; the handler gets this text while the cache
        // keeps the number.
        message.obj = r.body.Height + "cm";
        activity.handler.sendMessage(message);

        AppState.getInstance().currentUser.Height = r.body.Height;
        AppState.getInstance().saveUserCache();
      } else if (r.status == 406 || r.status == 405) {
        activity.handler.sendEmptyMessage(406);
      } else {
        activity.handler.sendEmptyMessage(2);
      }
    } else {
      activity.inputText = MDPerfectBodyActivity.wfresult;
      activity.handler.sendEmptyMessage(2);
    }
  }
}
