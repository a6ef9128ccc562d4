/*
 * Applies a successful cup update. It sends handler message 20 with arg1 3, CupSize in arg2 and
 * Cup in obj, then copies the same response values into AppState's current user and saves. Status
 * 405 or 406 sends 406. Other statuses, and failed requests with wfresult in inputText, send 2.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class UpdateCupCallback implements TaskCallback {
  final MDPerfectBodyActivity activity;

  UpdateCupCallback(MDPerfectBodyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTaskResult(int state, BaseResponse response) {
    if (state == 200) {
      UpdateUserInfoResponse r = (UpdateUserInfoResponse) response;
      activity.inputText = r.msg;
      if (r.status == 200) {
        // A new Message is built for each reply. arg1 selects the field: 3 here, while the sibling
        // callbacks use 0 for height, 1 for weight and 2 for measurements.
        Message message = new Message();
        message.what = 20;
        message.arg1 = 3;
        message.arg2 = r.body.CupSize;
        message.obj = r.body.Cup;
        activity.handler.sendMessage(message);

        AppState.getInstance().currentUser.Cup = r.body.Cup;
        AppState.getInstance().currentUser.CupSize = r.body.CupSize;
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
