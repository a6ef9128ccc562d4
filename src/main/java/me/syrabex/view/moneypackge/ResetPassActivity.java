/*
 * Screen for changing a password with an SMS code. onClick routes each tap: the code button asks
 * OrderManager to send a code; submit checks the four fields in order and sends hashed old and new
 * passwords plus the code to UserService; and each eye icon switches its field between masked and
 * plain text. Results come back through callback objects that receive this activity.
 * countdownSeconds, countdownRunning and countdownHandler hold the state for a one-second resend
 * countdown, and resultHandler receives result messages.
 */
package me.syrabex.view.moneypackge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import me.syrabex.api.OrderManager;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.BaseActivity;

@SuppressLint("HandlerLeak")
public class ResetPassActivity extends BaseActivity implements OnClickListener {

	private TextView backButton;
	private TextView submitButton;
	/**
	 * Left package-private, like newPasswordInput and the countdown fields, so same-package
	 * classes given this activity can reach it.
	 */
	TextView sendCodeButton;
	private EditText codeInput;
	private EditText oldPasswordInput;
	EditText newPasswordInput;
	private EditText confirmPasswordInput;

	private ImageView oldEyeIcon;
	private ImageView newEyeIcon;
	private ImageView confirmEyeIcon;

	/**
	 * Each flag records whether its field currently shows plain text. All three start false,
	 * meaning masked.
	 */
	private boolean oldPasswordVisible = false;
	private boolean newPasswordVisible = false;
	private boolean confirmPasswordVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_pay);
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
		oldEyeIcon = (ImageView) findViewById(R.id.old_img_isShowPass);
		newEyeIcon = (ImageView) findViewById(R.id.new_img_isShowPass);
		confirmEyeIcon = (ImageView) findViewById(R.id.new_img_isShowPass_agin);

		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		oldEyeIcon.setOnClickListener(this);
		newEyeIcon.setOnClickListener(this);
		confirmEyeIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_yzm:
				OrderManager.getInstance().sendResetPaySms(
						new SendResetSmsCallback(ResetPassActivity.this));
				break;
			case R.id.btn_comit:
				// The code must be exactly six characters after trimming, so an empty field or a
				// five-digit entry stops here with a prompt.
				if (codeInput.getText().toString().trim().length() != 6) {
					AppUtils.showToastWithDefault("完善信息", "请输入验证码");
					break;
				}
				// The old and new passwords must each trim to 6–16 characters, so a 17-character
				// entry is rejected. Each failed check breaks out before any request is sent, so
				// at most one prompt appears per tap.
				if (oldPasswordInput.getText().toString().trim().equals("")
						|| oldPasswordInput.getText().toString().trim().length() < 6
						|| oldPasswordInput.getText().toString().trim().length() > 16) {
					AppUtils.showToastWithDefault("完善信息", "请输入原密码");
					break;
				}
				if (newPasswordInput.getText().toString().trim().equals("")
						|| newPasswordInput.getText().toString().trim().length() < 6
						|| newPasswordInput.getText().toString().trim().length() > 16) {
					AppUtils.showToastWithDefault("完善信息", "请输入新密码");
					break;
				}
				// Both sides are trimmed, so spaces typed at the end of only one field do not
				// count as a mismatch.
				if (!confirmPasswordInput.getText().toString().trim().equals(newPasswordInput.getText().toString().trim())) {
					AppUtils.showToastWithDefault("完善信息", "两次密码不一致");
					break;
				}
				// Only hashed passwords are passed on; the code is sent as typed, trimmed.
				UserService.getInstance().changePassword(
						PasswordHasher.hash(oldPasswordInput.getText().toString().trim()),
						PasswordHasher.hash(newPasswordInput.getText().toString().trim()),
						codeInput.getText().toString().trim(),
						new ChangePasswordCallback(ResetPassActivity.this));
				break;

			case R.id.old_img_isShowPass:
				shutDown(oldPasswordInput);
				// When the field is in plain text it goes back to masked with the kaiguanon icon;
				// otherwise it becomes readable with kaiguanoff. The new-password and confirm
				// cases below repeat this with their own flags.
				if (oldPasswordVisible) {
					oldEyeIcon.setImageResource(R.drawable.kaiguanon);
					oldPasswordVisible = false;
					oldPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
					// After the display mode changes, the caret is placed at the end so typing
					// continues after the existing characters.
					moveCursorToEnd(oldPasswordInput);
				} else {
					oldEyeIcon.setImageResource(R.drawable.kaiguanoff);
					oldPasswordVisible = true;
					oldPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					moveCursorToEnd(oldPasswordInput);
				}
				break;

			case R.id.new_img_isShowPass:
				shutDown(newPasswordInput);
				if (newPasswordVisible) {
					newEyeIcon.setImageResource(R.drawable.kaiguanon);
					newPasswordVisible = false;
					newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
					moveCursorToEnd(newPasswordInput);
				} else {
					newEyeIcon.setImageResource(R.drawable.kaiguanoff);
					newPasswordVisible = true;
					newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					moveCursorToEnd(newPasswordInput);
				}
				break;

			case R.id.new_img_isShowPass_agin:
				shutDown(confirmPasswordInput);
				if (confirmPasswordVisible) {
					confirmEyeIcon.setImageResource(R.drawable.kaiguanon);
					confirmPasswordVisible = false;
					confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
					moveCursorToEnd(confirmPasswordInput);
				} else {
					confirmEyeIcon.setImageResource(R.drawable.kaiguanoff);
					confirmPasswordVisible = true;
					confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					moveCursorToEnd(confirmPasswordInput);
				}
				break;

			default:
				break;
		}
	}

	/** 将光标移至输入框末尾 */
	private void moveCursorToEnd(EditText editText) {
		// An EditText normally returns an Editable, which is Spannable, so the caret lands at
		// text.length(): 8 for an eight-character entry. Any other CharSequence is left alone.
		CharSequence text = editText.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	/**
	 * Seconds left on the resend countdown, starting at 60.
	 */
	int countdownSeconds = 60;
	final Handler countdownHandler = new ResetPassCountdownHandler(this);
	boolean countdownRunning = true;

	/**
	 * Meant for a worker thread, since Thread.sleep would block the UI if this ran on the main
	 * thread.
	 */
	public class ResetPassCountdown implements Runnable {

		@Override
		public void run() {
			// The flag is read only before each sleep, so one more tick can be posted after it is
			// cleared. An exception during the sleep or the send is swallowed and the loop goes
			// on.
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
	 * Kept separate from countdownHandler, so result messages and countdown ticks are handled by
	 * different classes.
	 */
	Handler resultHandler = new ResetPassStateHandler(this);
}
