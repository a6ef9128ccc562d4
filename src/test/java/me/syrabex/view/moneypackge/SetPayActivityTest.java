package me.syrabex.view.moneypackge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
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
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.MoneyPackgeActivity;
import me.syrabex.view.model.MDMyAccountActivity;

/** J42: a first pay password is set with an SMS code (SetPayActivity), from the wallet's "支付密码" row. */
@RunWith(RobolectricTestRunner.class)
public class SetPayActivityTest extends AppCase {
	private Store store;
	private JsonObject user;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		user = AppHarness.user("model", "13900000001", "小美", "secret1");
		AppHarness.logIn("13900000001", "secret1");
	}

	@Test
	public void theFirstPayPasswordIsSet() throws Exception {
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_money);
		MoneyPackgeActivity pocket = Robolectric.buildActivity(MoneyPackgeActivity.class,
				AppHarness.started(account, MoneyPackgeActivity.class).intent).setup().get();
		View root = pocket.getWindow().getDecorView();
		// There is no pay password yet, so the row reads "未设置".
		assertEquals("未设置", AppHarness.text(root, R.id.txt_isSet).trim());
		// withdrawing without a pay password leads here too
		AppHarness.click(pocket, R.id.btn_MentionNow);
		// Only the start of the withdrawal path is checked; it is not followed.
		AppHarness.started(pocket, SetPayActivity.class);
		AppHarness.click(pocket, R.id.lly_setPay);
		IntentForResult started = AppHarness.started(pocket, SetPayActivity.class);
		assertEquals(333, started.requestCode);
		SetPayActivity set = Robolectric.buildActivity(SetPayActivity.class, started.intent).setup().get();

		AppHarness.click(set, R.id.btn_yzm);
		AppHarness.waitUntil(() -> !set.sendCodeButton.isEnabled());
		// Stops the countdown the code button started.
		set.countdownRunning = false;
		String code = Backend.smsCode("13900000001");
		((EditText) set.findViewById(R.id.edt_yzm)).setText(code.equals("000000") ? "111111" : "000000");
		set.newPasswordInput.setText("123456");
		((EditText) set.findViewById(R.id.new_password_agin)).setText("123456");
		AppHarness.click(set, R.id.btn_comit);
		AppHarness.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong code keeps the screen open, and the typed passwords stay for the retry.
		assertFalse(set.isFinishing());

		((EditText) set.findViewById(R.id.edt_yzm)).setText(code);
		AppHarness.click(set, R.id.btn_comit);
		AppHarness.waitUntil(set::isFinishing);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		synchronized (store) {
			assertEquals(PasswordHasher.hash("123456"), Store.s(user, "PayPassword"));
		}
		// Both the store and the client's current user hold the hash.
		assertEquals(PasswordHasher.hash("123456"), AppState.getInstance().currentUser.PayPassword);
		shadowOf(pocket).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		// Even a canceled result makes the wallet reload; the row then reads "重置密码".
		assertEquals("重置密码", AppHarness.text(root, R.id.txt_isSet).trim());
		assertTrue(!pocket.isFinishing());
	}
}
