/*
 * Runs LoginActivity's account flows against the backend store: signing up with an SMS code,
 * logging in, logging out and back in, and resetting the password, plus a wrong password and empty
 * phone numbers. Each test resets the store and types into the screen's fields through type. It
 * then reads AppState's current user and token, and the store's users, sessions and SMS codes, to
 * see what reached the server. Successful log-ins go through logIn, which waits for the screen to
 * finish. assertStarted checks which screen comes next and hands its intent on so the test can
 * build that screen.
 */
package me.syrabex.view.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.ModelHomePageActivity;
import me.syrabex.view.business.MainTabActivity;
import me.syrabex.view.model.MDMyAccountActivity;
import me.syrabex.view.model.SettingsActivity;

/**
 * J3 sign up, J4 log in (and the welcome screen), J5 reset the password, J6 log out: through LoginActivity, opened as
 * its callers open it (a plain intent; after a log out by SettingsActivity's exit button).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppCase {

	/**
	 * One phone number, used for every account these tests create.
	 */
	private static final String PHONE = "13800138000";

	private Store store;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
	}

	@Test
	public void signUpWithTheSmsCodeLogsTheNewUserIn() throws Exception {
		LoginActivity login = openLogin(new Intent());
		AppHarness.click(login, R.id.btn_to_register);
		assertEquals(View.VISIBLE, login.findViewById(R.id.ll_register).getVisibility());
		type(login, R.id.edt_reg_phone, PHONE);
		AppHarness.click(login, R.id.btn_reg_code);
		// The code is sent asynchronously, so the test polls the backend for it and then types the
		// code the backend issued.
		AppHarness.waitUntil(() -> Backend.smsCode(PHONE) != null);

		type(login, R.id.edt_reg_code, Backend.smsCode(PHONE));
		type(login, R.id.edt_reg_nickname, "小美");
		type(login, R.id.edt_reg_password, "secret1");
		((RadioButton) login.findViewById(R.id.rb_model)).setChecked(true);
		AppHarness.click(login, R.id.btn_reg_submit);

		AppHarness.waitUntil(login::isFinishing);
		assertStarted(login, UserSplashActivity.class);
		assertEquals("小美", AppState.getInstance().currentUser.NickName);
		assertEquals("model", AppState.getInstance().currentUser.Role);
		synchronized (store) {
			JsonObject user = store.userByPhone(PHONE);
			// The stored Passsword field holds PasswordHasher's hash of what was typed.
			assertEquals(PasswordHasher.hash("secret1"), Store.s(user, "Passsword"));
			// The token AppState now holds must name a session whose UserRef is the new user's
			// UserID.
			assertEquals(Store.l(user, "UserID"), Store.l(store.sessions.get(AppState.getInstance().token), "UserRef"));
		}
		// her page, from the account screen, shows a new record's level and evaluation count
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.lly_toMdPage);
		View page = Robolectric.buildActivity(ModelHomePageActivity.class,
				AppHarness.opened(account, ModelHomePageActivity.class)).setup().get().getWindow().getDecorView();
		// A new record shows level LV0 and a zero evaluation count in brackets.
		assertEquals("LV0", AppHarness.text(page, R.id.tv_lv));
		assertEquals("(0)", AppHarness.text(page, R.id.tv_evaluation_num));
	}

	@Test
	public void logInGoesOnThroughTheWelcomeScreenToTheMainTabs() throws Exception {
		AppHarness.user("business", PHONE, "星河商家", "secret1");
		LoginActivity login = logIn(openLogin(new Intent()), PHONE, "secret1");

		// The intent is kept so the welcome screen can be built from it.
		Intent welcome = assertStarted(login, UserSplashActivity.class);
		assertEquals(PHONE, AppState.getInstance().currentUser.Phone);
		assertEquals("business", AppState.getInstance().currentUser.Role);
		synchronized (store) {
			// A session just opened by a log-in is in state normal.
			assertEquals("normal", Store.s(store.sessions.get(AppState.getInstance().token), "State"));
		}

		UserSplashActivity splash = Robolectric.buildActivity(UserSplashActivity.class, welcome).setup().get();
		assertEquals("星河商家", AppHarness.text(splash.getWindow().getDecorView(), R.id.txt_NickName));
		// The welcome screen moves on by itself; no tap is made.
		AppHarness.waitUntil(splash::isFinishing);
		assertStarted(splash, MainTabActivity.class);
	}

	@Test
	public void logOutEndsTheSessionThenLogInAgain() throws Exception {
		AppHarness.user("model", PHONE, "小美", "secret1");
		assertStarted(logIn(openLogin(new Intent()), PHONE, "secret1"), UserSplashActivity.class);
		// Kept so the test can later check that this session was closed and that the next log-in
		// gets a different token.
		String firstToken = AppState.getInstance().token;

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		AppHarness.click(settings, R.id.btn_exit);
		// This is the intent SettingsActivity started, so the next log-in opens LoginActivity as
		// it is opened after a log-out.
		Intent toLogin = assertStarted(settings, LoginActivity.class);
		assertTrue(settings.isFinishing());
		// The client drops its token and user at once, so this is checked without waiting. The
		// server's session is marked logout asynchronously and is polled below.
		assertNull(AppState.getInstance().token);
		assertNull(AppState.getInstance().currentUser);
		AppHarness.waitUntil(() -> {
			synchronized (store) {
				return "logout".equals(Store.s(store.sessions.get(firstToken), "State"));
			}
		});

		LoginActivity again = openLogin(toLogin);
		// the saved account's phone is filled in
		assertEquals(PHONE, AppHarness.text(again.getWindow().getDecorView(), R.id.edt_phone));
		logIn(again, PHONE, "secret1");
		assertStarted(again, UserSplashActivity.class);
		assertNotEquals(firstToken, AppState.getInstance().token);
	}

	@Test
	public void aWrongPasswordKeepsTheGuestOnTheLoginScreen() throws Exception {
		AppHarness.user("model", PHONE, "小美", "secret1");
		LoginActivity login = openLogin(new Intent());
		type(login, R.id.edt_phone, PHONE);
		type(login, R.id.edt_password, "wrong");
		AppHarness.click(login, R.id.btn_login);

		AppHarness.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		// No screen was started, so a failed log-in leaves the guest where she was.
		assertNull(AppHarness.nextStarted(login));
		assertNull(AppState.getInstance().token);
		assertNull(AppState.getInstance().currentUser);
	}

	@Test
	public void anEmptyPhoneNumberIsToldAndNothingIsSent() throws Exception {
		LoginActivity login = openLogin(new Intent());
		// A password is typed so that only the phone is missing.
		type(login, R.id.edt_password, "secret1");
		AppHarness.click(login, R.id.btn_login);
		// The toast is checked right after the click, without waiting, so the phone check happens
		// before anything is sent.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

		AppHarness.click(login, R.id.btn_to_register);
		AppHarness.click(login, R.id.btn_reg_code);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		AppHarness.click(login, R.id.btn_to_reset);
		AppHarness.click(login, R.id.btn_reset_code);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// When nothing should happen there is no event to wait for. A fixed pause gives any
		// request time to reach the store before the store is checked.
		Thread.sleep(300);
		synchronized (store) {
			assertTrue(store.sessions.isEmpty());
			assertTrue(store.smsCodes.isEmpty());
		}
		assertFalse(login.isFinishing());
	}

	@Test
	public void resetThePasswordThenLogInWithTheNewOne() throws Exception {
		AppHarness.user("model", PHONE, "小美", "secret1");
		LoginActivity login = openLogin(new Intent());
		AppHarness.click(login, R.id.btn_to_reset);
		assertEquals(View.VISIBLE, login.findViewById(R.id.ll_reset).getVisibility());
		type(login, R.id.edt_reset_phone, PHONE);
		AppHarness.click(login, R.id.btn_reset_code);
		AppHarness.waitUntil(() -> Backend.smsCode(PHONE) != null);

		type(login, R.id.edt_reset_code, Backend.smsCode(PHONE));
		type(login, R.id.edt_reset_password, "newpass2");
		AppHarness.click(login, R.id.btn_reset_submit);

		// After a reset the screen shows its log-in panel again, and that panel becoming visible
		// is what the test waits for.
		AppHarness.waitUntil(() -> login.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
		synchronized (store) {
			assertEquals(PasswordHasher.hash("newpass2"), Store.s(store.userByPhone(PHONE), "Passsword"));
		}
		// The phone typed for the reset is carried into the log-in field.
		assertEquals(PHONE, AppHarness.text(login.getWindow().getDecorView(), R.id.edt_phone));

		logIn(login, PHONE, "newpass2");
		assertStarted(login, UserSplashActivity.class);
	}

	private static LoginActivity openLogin(Intent intent) {
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	/**
	 * Use only with credentials that should work: it waits for LoginActivity to finish. It returns
	 * the same activity so callers can pass it to assertStarted.
	 */
	private static LoginActivity logIn(LoginActivity login, String phone, String password) throws Exception {
		type(login, R.id.edt_phone, phone);
		type(login, R.id.edt_password, password);
		AppHarness.click(login, R.id.btn_login);
		AppHarness.waitUntil(login::isFinishing);
		return login;
	}

	/**
	 * Sets the text directly, without key events.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Fails unless some screen was started, then compares that screen's component class name with
	 * screen. Returns the intent so the caller can build that screen.
	 */
	private static Intent assertStarted(Activity from, Class<?> screen) {
		Intent next = AppHarness.nextStarted(from);
		assertNotNull(next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}
}
