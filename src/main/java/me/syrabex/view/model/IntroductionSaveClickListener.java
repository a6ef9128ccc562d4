/*
 * Validates the introduction text and, for a trimmed length of 2 to 30, sends a user update
 * carrying only Introduction. UpdateIntroductionCallback receives the result together with the
 * input field, so it can copy the text on success. The dialog closes on valid input; otherwise a
 * toast asks for an introduction.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.model.main.entities.User;

import me.syrabex.api.SyrabexApi;
import me.syrabex.util.AppUtils;

class IntroductionSaveClickListener implements View.OnClickListener {
  final MDPerfectBodyActivity activity;
  private final EditText input;
  private final Dialog dialog;

  IntroductionSaveClickListener(MDPerfectBodyActivity activity, EditText input, Dialog dialog) {
    this.activity = activity;
    this.input = input;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    if (input.getText().toString().trim().length() >= 2 && input.getText().toString().trim().length() <= 30) {
      User userEdit = new User();
      userEdit.Introduction = input.getText().toString().trim();
      SyrabexApi.getInstance().updateUserInfo(userEdit, new UpdateIntroductionCallback(this, input));
      dialog.dismiss();
    } else {
      AppUtils.showToastWithDefault("完善信息", "请输入简介");
    }
  }
}
