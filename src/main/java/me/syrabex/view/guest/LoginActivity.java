/*
 * Runs three flows on one screen, switched by showPart: login, sign-up and password reset. Each
 * flow trims its fields, stops at the first empty one with a prompt, hashes the password with
 * PasswordHasher and passes the request to UserService with a callback holding this activity.
 * Sign-up and reset first send an SMS code, and their submit step checks that code before acting.
 * The phone, code and hashed password wait in fields for those callbacks.
 */
package me.syrabex.view.guest;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.model.main.entities.User;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.BaseActivity;

/**
 * 登录（手机号+密码）；同一界面上还有注册（短信验证码）和找回密码两部分
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	View loginLayout;
	View registerLayout;
	View resetLayout;

	EditText phoneEdit;
	EditText passwordEdit;

	EditText regPhoneEdit;
	EditText regCodeEdit;
	EditText regNickNameEdit;
	EditText regPasswordEdit;
	RadioGroup roleGroup;

	EditText resetPhoneEdit;
	EditText resetCodeEdit;
	EditText resetPasswordEdit;

	/** 正在注册或重置密码的手机号、验证码和（摘要后的）密码 */
	String pendingPhone;
	String smsCode;
	String pendingPassword;

	Handler stateHandler = new LoginStateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		loginLayout = findViewById(R.id.ll_login);
		registerLayout = findViewById(R.id.ll_register);
		resetLayout = findViewById(R.id.ll_reset);
		phoneEdit = (EditText) findViewById(R.id.edt_phone);
		passwordEdit = (EditText) findViewById(R.id.edt_password);
		regPhoneEdit = (EditText) findViewById(R.id.edt_reg_phone);
		regCodeEdit = (EditText) findViewById(R.id.edt_reg_code);
		regNickNameEdit = (EditText) findViewById(R.id.edt_reg_nickname);
		regPasswordEdit = (EditText) findViewById(R.id.edt_reg_password);
		roleGroup = (RadioGroup) findViewById(R.id.rg_role);
		resetPhoneEdit = (EditText) findViewById(R.id.edt_reset_phone);
		resetCodeEdit = (EditText) findViewById(R.id.edt_reset_code);
		resetPasswordEdit = (EditText) findViewById(R.id.edt_reset_password);

		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_to_register).setOnClickListener(this);
		findViewById(R.id.btn_to_reset).setOnClickListener(this);
		findViewById(R.id.btn_reg_code).setOnClickListener(this);
		findViewById(R.id.btn_reg_submit).setOnClickListener(this);
		findViewById(R.id.btn_reset_code).setOnClickListener(this);
		findViewById(R.id.btn_reset_submit).setOnClickListener(this);

		User savedUser = AppState.getInstance().savedUser;
		// Prefills the phone of the last saved user and leaves the password empty.
		if (savedUser != null && savedUser.Phone != null) {
			phoneEdit.setText(savedUser.Phone);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_login:
			login();
			break;
		case R.id.btn_to_register:
			showPart(registerLayout);
			break;
		case R.id.btn_to_reset:
			showPart(resetLayout);
			break;
		// The braces give each SMS case its own phone variable; an empty phone shows a prompt and
		// sends nothing.
		case R.id.btn_reg_code: {
			String phone = regPhoneEdit.getText().toString().trim();
			if (phone.equals("")) {
				AppUtils.showToastWithDefault("", "请输入手机号");
				break;
			}
			UserService.getInstance().sendRegisterSms(phone, new RegisterSmsCallback(this));
			break;
		}
		case R.id.btn_reg_submit:
			register();
			break;
		case R.id.btn_reset_code: {
			String phone = resetPhoneEdit.getText().toString().trim();
			if (phone.equals("")) {
				AppUtils.showToastWithDefault("", "请输入手机号");
				break;
			}
			UserService.getInstance().sendResetSms(phone, new ResetSmsCallback(this));
			break;
		}
		case R.id.btn_reset_submit:
			resetPassword();
			break;
		}
	}

	private void login() {
		String phone = phoneEdit.getText().toString().trim();
		// Trimming drops leading and trailing spaces, so "  abc " and "abc" hash the same; this
		// holds for all three password fields.
		String password = passwordEdit.getText().toString().trim();
		if (phone.equals("")) {
			AppUtils.showToastWithDefault("", "请输入手机号");
			return;
		}
		if (password.equals("")) {
			AppUtils.showToastWithDefault("", "请输入密码");
			return;
		}
		// shutDown and the wait dialog run only after validation passes, so rejected input leaves
		// the screen as it was.
		shutDown(passwordEdit);
		startWaitDialog();
		// Only the hash leaves this method, never the typed password.
		UserService.getInstance().login(phone, PasswordHasher.hash(password), new LoginCallback(this));
	}

	/** 先校验手机号、验证码和昵称，通过后注册（CheckUserCallback），注册成功后登录（RegisterCallback） */
	private void register() {
		String phone = regPhoneEdit.getText().toString().trim();
		String code = regCodeEdit.getText().toString().trim();
		String nickName = regNickNameEdit.getText().toString().trim();
		String password = regPasswordEdit.getText().toString().trim();
		// Checks run in the order phone, code, nickname, password, role, and only the first
		// failing one is reported.
		if (phone.equals("")) {
			AppUtils.showToastWithDefault("", "请输入手机号");
			return;
		}
		if (code.equals("")) {
			AppUtils.showToastWithDefault("", "请输入验证码");
			return;
		}
		if (nickName.equals("")) {
			AppUtils.showToastWithDefault("", "请输入昵称");
			return;
		}
		if (password.equals("")) {
			AppUtils.showToastWithDefault("", "请输入密码");
			return;
		}
		String role;
		// With neither radio button checked, the role is missing and sign-up stops.
		if (roleGroup.getCheckedRadioButtonId() == R.id.rb_model) {
			role = "model";
		} else if (roleGroup.getCheckedRadioButtonId() == R.id.rb_business) {
			role = "business";
		} else {
			AppUtils.showToastWithDefault("", "请选择身份");
			return;
		}
		User user = new User();
		user.Phone = phone;
		user.NickName = nickName;
		user.Passsword = PasswordHasher.hash(password);
		user.Role = role;
		// The new user, with its hashed password, is stored in AppState before the request, so it
		// is there even if the check fails.
		AppState.getInstance().cachedLoginUser = user;
		// Kept on the activity because CheckUserCallback receives only this activity.
		pendingPhone = phone;
		pendingPassword = user.Passsword;
		smsCode = code;
		shutDown(regPasswordEdit);
		startWaitDialog();
		// The SMS code and nickname go to the existence check; the password is not sent with it.
		UserService.getInstance().checkUserExists(phone, code, nickName, new CheckUserCallback(this));
	}

	/** 先校验验证码（CheckResetCallback），通过后重置密码（ResetPasswordCallback） */
	private void resetPassword() {
		String phone = resetPhoneEdit.getText().toString().trim();
		String code = resetCodeEdit.getText().toString().trim();
		String password = resetPasswordEdit.getText().toString().trim();
		if (phone.equals("")) {
			AppUtils.showToastWithDefault("", "请输入手机号");
			return;
		}
		if (code.equals("")) {
			AppUtils.showToastWithDefault("", "请输入验证码");
			return;
		}
		if (password.equals("")) {
			AppUtils.showToastWithDefault("", "请输入新密码");
			return;
		}
		pendingPhone = phone;
		// Hashed as at login and held in pendingPassword; checkResetSms sends only the phone and
		// the code.
		pendingPassword = PasswordHasher.hash(password);
		smsCode = code;
		shutDown(resetPasswordEdit);
		startWaitDialog();
		UserService.getInstance().checkResetSms(phone, code, new CheckResetCallback(this));
	}

	/** shows one of the login, sign-up and reset parts */
	void showPart(View part) {
		// Exactly one part is shown: showPart(registerLayout) leaves only sign-up visible, and a
		// view that is none of the three hides all of them.
		loginLayout.setVisibility(part == loginLayout ? View.VISIBLE : View.GONE);
		registerLayout.setVisibility(part == registerLayout ? View.VISIBLE : View.GONE);
		resetLayout.setVisibility(part == resetLayout ? View.VISIBLE : View.GONE);
	}
}
