/*
 * Handles the city update result for MDPerfectBodyActivity and stores the server message in
 * inputText. On status 200 it writes the requested city to the cached current user, saves it and
 * sends handler message 10. Status 405 or 406 sends 406. Any other status, or a failed request
 * with wfresult as the text, sends 2.
 */
package me.syrabex.view.model;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class UpdateCityCallback implements TaskCallback {
  final MDPerfectBodyActivity activity;
  private final String city;

  UpdateCityCallback(MDPerfectBodyActivity activity, String city) {
    this.activity = activity;
    this.city = city;
  }

  @Override
  public void onTaskResult(int state, BaseResponse response) {
    if (state == 200) {
      UpdateUserInfoResponse r = (UpdateUserInfoResponse) response;
      activity.inputText = r.msg;
      if (r.status == 200) {
        // The city passed in at construction is stored, not a value from the response body.
        AppState.getInstance().currentUser.City = city;
        AppState.getInstance().saveUserCache();
        activity.handler.sendEmptyMessage(10);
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
