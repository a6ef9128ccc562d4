/*
 * Tests setting a new pay password after the old one is forgotten, for a model with a pay password
 * and one bound Alipay account. The test goes from the account tab to the wallet and the pay
 * password screen, then through the forgotten-password steps: pick the bound account, confirm its
 * number and holder name, then enter an SMS code and a new password. A wrong holder name is
 * refused only at the last step, so the test returns to the confirm screen and submits again with
 * the right name. Success must close each screen in that chain and store the new password hash
 * both in the app's current user and in the store.
 */
package me.syrabex.view.moneypackge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
import me.syrabex.view.MoneyPackgeActivity;
import me.syrabex.view.model.MDMyAccountActivity;

/**
 * J42: a forgotten pay password is set anew through the bound account (CheckActivity, CheckAccountActivity) and an
 * SMS code (CheckandUpdateActivity), from UpdatePayPassActivity's "忘记支付密码".
 */
@RunWith(RobolectricTestRunner.class)
public class CheckandUpdateActivityTest extends AppCase {
	private Store store;
	private JsonObject user;
	/**
	 * ID of the inserted card; the confirm screen must pass it on to the reset screen as the "ID"
	 * extra.
	 */
	private long cardId;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		user = AppHarness.user("model", "13900000001", "小美", "secret1");
		synchronized (store) {
			user.addProperty("PayPassword", PasswordHasher.hash("123456"));
			JsonObject card = new JsonObject();
			// The ID is taken from the store's own counter for cards.
			cardId = store.nextId("cards");
			card.addProperty("ID", cardId);
			card.addProperty("UserID", Store.l(user, "UserID"));
			card.addProperty("BankName", "支付宝");
			card.addProperty("CardID", "pay@example.com");
			card.addProperty("RealName", "张三");
			store.cards.put(cardId, card);
		}
		AppHarness.logIn("13900000001", "secret1");
	}

	@Test
	public void aForgottenPayPasswordIsSetAnew() throws Exception {
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_money);
		MoneyPackgeActivity pocket = Robolectric.buildActivity(MoneyPackgeActivity.class,
				AppHarness.started(account, MoneyPackgeActivity.class).intent).setup().get();
		AppHarness.click(pocket, R.id.lly_setPay);
		UpdatePayPassActivity update = Robolectric.buildActivity(UpdatePayPassActivity.class,
				AppHarness.started(pocket, UpdatePayPassActivity.class).intent).setup().get();
		// The forget button is pressed only once the screen has found a bound account.
		AppHarness.waitUntil(() -> update.hasBoundAccount);
		AppHarness.click(update, R.id.btn_forgetPaypass);

		CheckActivity check = Robolectric.buildActivity(CheckActivity.class,
				AppHarness.started(update, CheckActivity.class).intent).setup().get();
		AppHarness.waitUntil(() -> check.adapter.getCount() == 1);
		// Selects the only listed account before confirming.
		check.listView.performItemClick(null, 0, 0);
		AppHarness.click(check, R.id.btn_comit);

		CheckAccountActivity account2 = Robolectric.buildActivity(CheckAccountActivity.class,
				AppHarness.started(check, CheckAccountActivity.class).intent).setup().get();
		assertEquals("支付宝", account2.bankNameText.getText().toString());
		account2.accountEdit.setText("pay@example.com");
		account2.nameEdit.setText("李四");
		AppHarness.click(account2, R.id.btn_comit);
		Intent toReset = AppHarness.started(account2, CheckandUpdateActivity.class).intent;
		// The chosen card's ID must reach the reset screen; a missing extra would read as the
		// default 0 and fail this check.
		assertEquals(cardId, toReset.getLongExtra("ID", 0));

		// the wrong holder's name is refused by the server
		CheckandUpdateActivity reset = Robolectric.buildActivity(CheckandUpdateActivity.class, toReset).setup().get();
		// Asks for an SMS code; the wait ends once the backend holds a code for the phone and the
		// code button is disabled.
		AppHarness.click(reset, R.id.btn_yzm);
		AppHarness.waitUntil(() -> Backend.smsCode("13900000001") != null && !reset.codeButton.isEnabled());
		reset.running = false;
		// Types the code the backend recorded for the phone.
		reset.codeEdit.setText(Backend.smsCode("13900000001"));
		reset.passwordEdit.setText("654321");
		reset.confirmEdit.setText("654321");
		AppHarness.click(reset, R.id.btn_comit);
		// The holder "李四" does not match the card's "张三", so the request is refused with the
		// account error toast and the screen stays open; the test then finishes it by hand.
		AppHarness.waitUntil(() -> "账户信息不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(reset.isFinishing());
		reset.finish();

		// The second try reuses the same confirm screen and the SMS code already sent, without
		// asking for a new one.
		account2.nameEdit.setText("张三");
		AppHarness.click(account2, R.id.btn_comit);
		CheckandUpdateActivity again = Robolectric.buildActivity(CheckandUpdateActivity.class,
				AppHarness.started(account2, CheckandUpdateActivity.class).intent).setup().get();
		again.codeEdit.setText(Backend.smsCode("13900000001"));
		again.passwordEdit.setText("654321");
		again.confirmEdit.setText("654321");
		AppHarness.click(again, R.id.btn_comit);

		// Waits for the reset screen to close; the confirm, account-choice and pay password
		// screens must all be finishing too.
		AppHarness.waitUntil(again::isFinishing);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(account2.isFinishing());
		assertTrue(check.isFinishing());
		assertTrue(update.isFinishing());
		// The new hash must be in both places: the app's logged-in user and the stored user row.
		assertEquals(PasswordHasher.hash("654321"), AppState.getInstance().currentUser.PayPassword);
		synchronized (store) {
			assertEquals(PasswordHasher.hash("654321"), Store.s(user, "PayPassword"));
		}
	}
}
