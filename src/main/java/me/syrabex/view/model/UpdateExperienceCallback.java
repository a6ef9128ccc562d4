/*
 * Handles the experience update and stores the server message, or wfresult when the request
 * failed, in inputText. On status 200 it replaces the whole cached current user with the response
 * body, saves it and sends message 15. Status 405 or 406 sends 406, and everything else sends 2.
 */
package me.syrabex.view.model;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class UpdateExperienceCallback implements TaskCallback {
  final ExperienceSaveClickListener parent;

  UpdateExperienceCallback(ExperienceSaveClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onTaskResult(int state, BaseResponse response) {
    if (state == 200) {
      UpdateUserInfoResponse r = (UpdateUserInfoResponse) response;
      parent.activity.inputText = r.msg;
      if (r.status == 200) {
        // The full user object is replaced rather than one field, so the cached Experience list is
        // whatever the server returned.
        AppState.getInstance().currentUser = r.body;
        AppState.getInstance().saveUserCache();

        parent.activity.handler.sendEmptyMessage(15);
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
