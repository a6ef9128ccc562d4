/*
 * Last step of the pay-password reset. It sends an SMS code on request, then checks the code, the
 * new password and its confirmation. It then calls resetPayPassword with the hashed password and
 * the account ID, number and name carried over from CheckAccountActivity. SendResetSmsCallback2
 * and ResetPayPasswordCallback2 receive the replies. CountdownRunnable sends message 1 to
 * countdownHandler once a second while running is true.
 */
package me.syrabex.view.moneypackge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.BaseActivity;

/**
 * 忘记支付密码：短信验证码 + 新支付密码
 */
@SuppressLint("HandlerLeak")
public class CheckandUpdateActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView submitButton;
	TextView codeButton;
	EditText codeEdit;
	EditText passwordEdit;
	EditText confirmEdit;
	String remark;
	int countdownSeconds = 60;
	/**
	 * Loop flag for CountdownRunnable. Because the loop sleeps before each send, setting it to
	 * false still lets at most one more tick through.
	 */
	boolean running = false;
	Handler messageHandler = new ButtonStateHandler(this);
	final Handler countdownHandler = new CountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_pay);
		backButton = (TextView) findViewById(R.id.btn_back);
		codeButton = (TextView) findViewById(R.id.btn_yzm);
		submitButton = (TextView) findViewById(R.id.btn_comit);
		codeEdit = (EditText) findViewById(R.id.edt_yzm);
		passwordEdit = (EditText) findViewById(R.id.new_password);
		confirmEdit = (EditText) findViewById(R.id.new_password_agin);
		backButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_yzm:
			OrderManager.getInstance().sendResetPaySms(new SendResetSmsCallback2(this));
			break;
		case R.id.btn_comit:
			// The code must be exactly 6 characters after trimming; for example, "12345" is
			// refused.
			if (codeEdit.getText().toString().trim().length() != 6) {
				AppUtils.showToastWithDefault("完善信息", "请输入验证码");
				break;
			}
			if (passwordEdit.getText().toString().trim().equals("")) {
				AppUtils.showToastWithDefault("完善信息", "请输入新密码");
				break;
			}
			// Both entries are trimmed before comparing, so leading or trailing spaces in either
			// box are ignored.
			if (!confirmEdit.getText().toString().trim().equals(passwordEdit.getText().toString().trim())) {
				AppUtils.showToastWithDefault("完善信息", "两次密码不一致");
				break;
			}
			// The new password is sent as the PasswordHasher hash of the trimmed text. The ID
			// falls back to 0 if the intent lacks it.
			OrderManager.getInstance().resetPayPassword(null,
					PasswordHasher.hash(passwordEdit.getText().toString().trim()),
					getIntent().getLongExtra("ID", 0), getIntent().getStringExtra("CardID"),
					getIntent().getStringExtra("RealName"), codeEdit.getText().toString().trim(),
					new ResetPayPasswordCallback2(this));
			break;
		default:
			break;
		}
	}

	public class CountdownRunnable implements Runnable {

		@Override
		public void run() {
			// Each pass sleeps first, so the first tick arrives one second after the runnable
			// starts.
			while (running) {
				try {
					Thread.sleep(1000);
					Message m = new Message();
					// countdownHandler receives a fresh message with what = 1 on every tick.
					m.what = 1;
					countdownHandler.sendMessage(m);
				} catch (Exception e) {

				}
			}
		}

	}
}
