/*
 * Screen for changing the payment password with an SMS code. The code button asks
 * UserService.sendChangeSms for a code. Submit checks the code length, that both passwords are
 * non-empty and that the confirmation matches, then hashes the old and new passwords and passes
 * them with the code to OrderManager.resetPayPassword. The countdown fields and countdownHandler
 * supply one-second ticks for a resend timer, and resultHandler receives result messages.
 */
package me.syrabex.view.moneypackge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import me.syrabex.api.OrderManager;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.BaseActivity;

@SuppressLint("HandlerLeak")
public class ResetPayPassActivity extends BaseActivity implements OnClickListener {

	private TextView backButton;
	private TextView submitButton;
	TextView sendCodeButton;
	private EditText codeInput;
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_pass);
		initViews();
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		sendCodeButton = (TextView) findViewById(R.id.btn_yzm);
		submitButton = (TextView) findViewById(R.id.btn_comit);
		codeInput = (EditText) findViewById(R.id.edt_yzm);
		oldPasswordInput = (EditText) findViewById(R.id.old_password);
		newPasswordInput = (EditText) findViewById(R.id.new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.new_password_agin);

		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_yzm:
				UserService.getInstance().sendChangeSms(
						new SendChangeSmsCallback(ResetPayPassActivity.this));
				break;
			case R.id.btn_comit:
				// The code must be exactly six characters after trimming. Unlike
				// ResetPassActivity, the passwords below have no length limit, only a non-empty
				// check.
				if (codeInput.getText().toString().trim().length() != 6) {
					AppUtils.showToastWithDefault("完善信息", "请输入验证码");
					break;
				}
				if (oldPasswordInput.getText().toString().trim().equals("")) {
					AppUtils.showToastWithDefault("完善信息", "请输入原密码");
					break;
				}
				if (newPasswordInput.getText().toString().trim().equals("")) {
					AppUtils.showToastWithDefault("完善信息", "请输入新密码");
					break;
				}
				// Both values are trimmed before comparing; the first failing check shows its
				// toast and breaks out without a request.
				if (!confirmPasswordInput.getText().toString().trim().equals(newPasswordInput.getText().toString().trim())) {
					AppUtils.showToastWithDefault("完善信息", "两次密码不一致");
					break;
				}
				// Both passwords are hashed before the call. The old password goes first and the
				// three middle arguments of resetPayPassword are null.
				String Newp = PasswordHasher.hash(newPasswordInput.getText().toString().trim());
				String Oldp = PasswordHasher.hash(oldPasswordInput.getText().toString().trim());
				String code = codeInput.getText().toString().trim();
				OrderManager.getInstance().resetPayPassword(
						Oldp, Newp, null, null, null, code, new ResetPayPasswordCallback(ResetPayPassActivity.this));
				break;
			default:
				break;
		}
	}

	int countdownSeconds = 60;
	final Handler countdownHandler = new ResetPayPassCountdownHandler(this);
	boolean countdownRunning = true;

	public class ResetPayPassCountdown implements Runnable {

		@Override
		public void run() {
			// Posts a what=1 tick about once a second until countdownRunning is cleared. Because
			// the flag is read only before each sleep, one tick may follow the clearing.
			while (countdownRunning) {
				try {
					Thread.sleep(1000);
					Message m = new Message();
					m.what = 1;
					countdownHandler.sendMessage(m);
				} catch (Exception e) {

				}
			}
		}

	}

	String phoneNumber;
	/**
	 * Separate from countdownHandler, so request results and countdown ticks go to different
	 * handler classes.
	 */
	Handler resultHandler = new ResetPayPassStateHandler(this);
}
