/*
 * Handles the introduction update and stores the server message, or wfresult on a failed request,
 * in inputText. On status 200 it copies the input's trimmed text, not a response value, into the
 * cached user's Introduction, saves, and sends message 4. Status 405 or 406 sends 406, and
 * everything else sends 2.
 */
package me.syrabex.view.model;

import android.widget.EditText;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class UpdateIntroductionCallback implements TaskCallback {
  final IntroductionSaveClickListener parent;
  private final EditText input;

  UpdateIntroductionCallback(IntroductionSaveClickListener parent, EditText input) {
    this.parent = parent;
    this.input = input;
  }

  @Override
  public void onTaskResult(int state, BaseResponse response) {
    if (state == 200) {
      UpdateUserInfoResponse r = (UpdateUserInfoResponse) response;
      parent.activity.inputText = r.msg;
      if (r.status == 200) {
        // The EditText is read when the reply arrives, so its current trimmed content is what gets
        // cached.
        AppState.getInstance().currentUser.Introduction = input.getText().toString().trim();
        AppState.getInstance().saveUserCache();
        parent.activity.handler.sendEmptyMessage(4);
      } else if (r.status == 406 || r.status == 405) {
        parent.activity.handler.sendEmptyMessage(406);
      } else {
        parent.activity.handler.sendEmptyMessage(2);
      }
    } else {
      parent.activity.inputText = MDPerfectBodyActivity.wfresult;
      parent.activity.handler.sendEmptyMessage(2);
    }
  }
}
