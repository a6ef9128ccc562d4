/*
 * Applies a successful measurements update. It sends handler message 20 with arg1 2 and the three
 * values in obj, then copies bust, waist and hip into AppState's current user and saves. Status
 * 405 or 406 sends 406. Other statuses, and failed requests with wfresult in inputText, send 2.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class UpdateMeasurementsCallback implements TaskCallback {
  final MDPerfectBodyActivity activity;

  UpdateMeasurementsCallback(MDPerfectBodyActivity activity) {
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
        message.arg1 = 2;
        // The array order is bust, waist, hip; for example, values 88, 60 and 90 give {88, 60,
        // 90}.
        message.obj = new Integer[] { r.body.Bust, r.body.Waist, r.body.Hip };
        activity.handler.sendMessage(message);

        AppState.getInstance().currentUser.Bust = r.body.Bust;
        AppState.getInstance().currentUser.Waist = r.body.Waist;
        AppState.getInstance().currentUser.Hip = r.body.Hip;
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
