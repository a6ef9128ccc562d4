package me.syrabex.view.moneypackge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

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
import me.syrabex.view.model.AccountManagementActivity;
import me.syrabex.view.model.MDMyAccountActivity;
import me.syrabex.view.model.SettingsActivity;

/**
 * J7: the login password is changed on ResetPassActivity, opened from the account tab's settings, account management,
 * "change password": the code comes from order/sendResetPaySms (to the user's phone), the change goes to
 * user/changePassword.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPassActivityTest extends AppCase {

	private static final String PHONE = "13900000001";

	private Store store;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		AppHarness.user("model", PHONE, "小美", "secret1");
		AppHarness.nextStarted(AppHarness.logIn(PHONE, "secret1"));
	}

	/** Opens the screen and has the code sent; fills in the code and the passwords and submits. */
	private static ResetPassActivity change(String oldPassword, String newPassword) throws Exception {
		MDMyAccountActivity tab = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(tab, R.id.btn_md_set);
		SettingsActivity settings = Robolectric
				.buildActivity(SettingsActivity.class, AppHarness.started(tab, SettingsActivity.class).intent).setup().get();
		AppHarness.click(settings, R.id.lly_userManagement);
		AccountManagementActivity account = Robolectric.buildActivity(AccountManagementActivity.class,
				AppHarness.started(settings, AccountManagementActivity.class).intent).setup().get();
		AppHarness.click(account, R.id.lly_updatePass);
		ResetPassActivity reset = Robolectric
				.buildActivity(ResetPassActivity.class, AppHarness.started(account, ResetPassActivity.class).intent)
				.setup().get();
		AppHarness.click(reset, R.id.btn_yzm);
		// The code is sent asynchronously, so it is read from the backend only once it exists.
		AppHarness.waitUntil(() -> Backend.smsCode(PHONE) != null);
		type(reset, R.id.edt_yzm, Backend.smsCode(PHONE));
		type(reset, R.id.old_password, oldPassword);
		type(reset, R.id.new_password, newPassword);
		type(reset, R.id.new_password_agin, newPassword);
		AppHarness.click(reset, R.id.btn_comit);
		return reset;
	}

	private static void type(ResetPassActivity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void theLoginPasswordIsChangedWithTheSmsCode() throws Exception {
		ResetPassActivity reset = change("secret1", "newpass2");

		// Success closes the screen.
		AppHarness.waitUntil(reset::isFinishing);
		assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
		// The client's remembered login password becomes the hash of the new one.
		assertEquals(PasswordHasher.hash("newpass2"), AppState.getInstance().inputPassword);
		synchronized (store) {
			// The store keeps the login password under the key "Passsword", spelled as here.
			assertEquals(PasswordHasher.hash("newpass2"), Store.s(store.userByPhone(PHONE), "Passsword"));
		}
	}

	@Test
	public void aWrongOldPasswordIsToldAndChangesNothing() throws Exception {
		// The SMS code is right and the old password wrong, so only the old-password check fails.
		ResetPassActivity reset = change("secret9", "newpass2");

		AppHarness.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(reset.isFinishing());
		synchronized (store) {
			// The stored password is still the hash of the original.
			assertEquals(PasswordHasher.hash("secret1"), Store.s(store.userByPhone(PHONE), "Passsword"));
		}
	}
}
