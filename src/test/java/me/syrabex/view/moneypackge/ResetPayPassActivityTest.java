package me.syrabex.view.moneypackge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.MoneyPackgeActivity;
import me.syrabex.view.model.MDMyAccountActivity;

/** J42: the pay password is changed with the old one and an SMS code (ResetPayPassActivity, from UpdatePayPassActivity). */
@RunWith(RobolectricTestRunner.class)
public class ResetPayPassActivityTest extends AppCase {
	private Store store;
	private JsonObject user;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		user = AppHarness.user("model", "13900000001", "小美", "secret1");
		synchronized (store) {
			// The user starts with pay password 123456, stored hashed.
			user.addProperty("PayPassword", PasswordHasher.hash("123456"));
		}
		AppHarness.logIn("13900000001", "secret1");
	}

	@Test
	public void thePayPasswordIsChangedWithTheOldOne() throws Exception {
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_money);
		MoneyPackgeActivity pocket = Robolectric.buildActivity(MoneyPackgeActivity.class,
				AppHarness.started(account, MoneyPackgeActivity.class).intent).setup().get();
		AppHarness.click(pocket, R.id.lly_setPay);
		IntentForResult started = AppHarness.started(pocket, UpdatePayPassActivity.class);
		// Request code 333, as for the wallet's other screens.
		assertEquals(333, started.requestCode);
		UpdatePayPassActivity update = Robolectric.buildActivity(UpdatePayPassActivity.class, started.intent).setup().get();
		AppHarness.click(update, R.id.btn_updatepayPass);
		ResetPayPassActivity reset = Robolectric.buildActivity(ResetPayPassActivity.class,
				AppHarness.started(update, ResetPayPassActivity.class).intent).setup().get();

		AppHarness.click(reset, R.id.btn_yzm);
		// The disabled button shows the code was requested.
		AppHarness.waitUntil(() -> !reset.sendCodeButton.isEnabled());
		// Stops the countdown the code button started.
		reset.countdownRunning = false;
		((EditText) reset.findViewById(R.id.edt_yzm)).setText(Backend.smsCode("13900000001"));
		((EditText) reset.findViewById(R.id.old_password)).setText("111111");
		((EditText) reset.findViewById(R.id.new_password)).setText("654321");
		((EditText) reset.findViewById(R.id.new_password_agin)).setText("654321");
		// 111111 is not the current pay password, so this first submit must be refused.
		AppHarness.click(reset, R.id.btn_comit);
		AppHarness.waitUntil(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused change keeps the screen open for another try.
		assertFalse(reset.isFinishing());

		((EditText) reset.findViewById(R.id.old_password)).setText("123456");
		// Only the old password was corrected; the same SMS code is reused on this second submit.
		AppHarness.click(reset, R.id.btn_comit);
		AppHarness.waitUntil(reset::isFinishing);
		assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
		// Success also closes the pay-password screen that opened this one.
		assertTrue(update.isFinishing());
		synchronized (store) {
			assertEquals(PasswordHasher.hash("654321"), Store.s(user, "PayPassword"));
		}
	}
}
