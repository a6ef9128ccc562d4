/*
 * Handler that turns a login result code from LoginActivity into screen changes; every handled
 * code first closes the wait dialog.
 */
package me.syrabex.view.guest;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class LoginStateHandler extends Handler {
	final LoginActivity activity;

	LoginStateHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes other than 0, 1 and 2 go straight to the base handler and leave the wait dialog
		// open.
		switch (msg.what) {
		case 0:// 失败（提示已经给出）
			activity.finishWaitDialog();
			break;
		case 1:// 登录成功：欢迎页，然后进入主界面
			activity.finishWaitDialog();
			Intent intent = new Intent(activity, UserSplashActivity.class);
			activity.startActivity(intent);
			// Finishing login keeps it off the back stack, so Back from the welcome screen does
			// not return to it.
			activity.finish();
			break;
		case 2:// 密码已重置：用新密码登录
			activity.finishWaitDialog();
			AppUtils.showToastWithDefault("", "密码已重置，请登录");
			activity.phoneEdit.setText(activity.pendingPhone);
			activity.passwordEdit.setText("");
			activity.showPart(activity.loginLayout);
			break;
		}
		super.handleMessage(msg);
	}
}
