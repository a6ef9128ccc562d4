/*
 * Validates the nickname and, for a trimmed length of 2 to 16, sends a user update with only
 * NickName set. UpdateNicknameCallback receives the input field so it can store the same trimmed
 * text on success. The dialog closes on valid input; otherwise a toast asks for a nickname.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.model.main.entities.User;

import me.syrabex.api.SyrabexApi;
import me.syrabex.util.AppUtils;

class NicknameSaveClickListener implements View.OnClickListener {
  final MDPerfectBodyActivity activity;
  private final EditText input;
  private final Dialog dialog;

  NicknameSaveClickListener(MDPerfectBodyActivity activity, EditText input, Dialog dialog) {
    this.activity = activity;
    this.input = input;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    String s = input.getText().toString().trim();
    // Example: "ab" has length 2 and passes, while a 17-character name fails.
    if (s.length() >= 2 && s.length() <= 16) {
      User userEdit = new User();
      userEdit.NickName = input.getText().toString().trim();
      SyrabexApi.getInstance().updateUserInfo(userEdit, new UpdateNicknameCallback(this, input));
      dialog.dismiss();
    } else {
      AppUtils.showToastWithDefault("完善信息", "请输入昵称");
    }
  }
}
