/*
 * Validates the experience text from the dialog. When its trimmed length is 2 to 30 characters, it
 * sends a user update whose experience list holds the new entry first, then the current user's
 * existing entries. The result goes to UpdateExperienceCallback. The dialog closes only on valid
 * input; otherwise a toast asks for content and the dialog stays open.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.model.main.entities.User;
import com.model.main.entities.UserProperty;

import java.util.ArrayList;

import me.syrabex.api.SyrabexApi;
import me.syrabex.util.AppUtils;

class ExperienceSaveClickListener implements View.OnClickListener {
  final MDPerfectBodyActivity activity;
  private final EditText input;
  private final Dialog dialog;

  ExperienceSaveClickListener(MDPerfectBodyActivity activity, EditText input, Dialog dialog) {
    this.activity = activity;
    this.input = input;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // Example: "  a  " trims to "a", length 1, and is rejected; a 30-character entry is accepted
    // and a 31-character one is not.
    if (input.getText().toString().trim().length() >= 2 && input.getText().toString().trim().length() <= 30) {
      User userEdit = new User();
      UserProperty exp = new UserProperty();
      exp.Value = input.getText().toString().trim();

      // new entry first, followed by the existing experience list
      userEdit.Experience = new ArrayList<UserProperty>();
      userEdit.Experience.add(exp);
      // This reads the static MDPerfectBodyActivity.currentUser, not AppState, and its Experience
      // list must be non-null here.
      userEdit.Experience.addAll(MDPerfectBodyActivity.currentUser.Experience);

      SyrabexApi.getInstance().updateUserInfo(userEdit, new UpdateExperienceCallback(this));
      dialog.dismiss();
    } else {
      AppUtils.showToastWithDefault("完善信息", "请输入内容");
    }
  }
}
