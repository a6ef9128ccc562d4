/*
 * Tests withdrawals from the wallet for a model whose balance of 50000, pay password and one bound
 * Alipay account are all written straight into the store. openWithdrawal goes through the account
 * tab and the wallet, waits for the bound label, opens the withdrawal screen and selects the bound
 * account. withdraw types an amount, submits, and answers the pay password dialog. The tests check
 * the stored balance after a whole amount, after an amount with cents, and after a wrong password
 * and an amount larger than the balance.
 */
package me.syrabex.view.moneypackge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.MoneyPackgeActivity;
import me.syrabex.view.model.MDMyAccountActivity;
import me.syrabex.widget.MessageDialog;

/** J40: withdraw part of the balance to the bound account, from the wallet's "提现" button. */
@RunWith(RobolectricTestRunner.class)
public class MentionNowActivityTest extends AppCase {
	private Store store;
	/**
	 * UserID of the model; it is the key of her balance and the owner of the card.
	 */
	private long me;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		JsonObject user = AppHarness.user("model", "13900000001", "小美", "secret1");
		synchronized (store) {
			user.addProperty("PayPassword", PasswordHasher.hash("123456"));
			me = Store.l(user, "UserID");
			// Balances are in hundredths of a yuan; 50000 must show as "500" on the withdrawal
			// screen.
			store.balances.put(me, 50000L);
			JsonObject card = new JsonObject();
			card.addProperty("ID", store.nextId("cards"));
			card.addProperty("UserID", me);
			card.addProperty("BankName", "支付宝");
			card.addProperty("CardID", "pay@example.com");
			card.addProperty("RealName", "张三");
			store.cards.put(Store.l(card, "ID"), card);
		}
		AppHarness.logIn("13900000001", "secret1");
	}

	private MentionNowActivity openWithdrawal() throws Exception {
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_money);
		MoneyPackgeActivity pocket = Robolectric.buildActivity(MoneyPackgeActivity.class,
				AppHarness.started(account, MoneyPackgeActivity.class).intent).setup().get();
		AppHarness.waitUntil(() -> AppHarness.text(pocket.getWindow().getDecorView(), R.id.txt_isCard).trim().equals("已绑定"));
		AppHarness.click(pocket, R.id.btn_MentionNow);
		IntentForResult started = AppHarness.started(pocket, MentionNowActivity.class);
		assertEquals(333, started.requestCode);
		MentionNowActivity activity = Robolectric.buildActivity(MentionNowActivity.class, started.intent).setup().get();
		// Waits until both the balance text and the account list have loaded, then selects the
		// only account.
		AppHarness.waitUntil(() -> "500".equals(activity.moneyText.getText().toString()) && activity.adapter.getCount() == 1);
		activity.listView.performItemClick(null, 0, 0);
		return activity;
	}

	/**
	 * Each call reads the latest dialog after submitting, so repeated calls in one test each
	 * answer their own password dialog.
	 */
	private static void withdraw(MentionNowActivity activity, String yuan, String payPassword) {
		activity.moneyEdit.setText(yuan);
		AppHarness.click(activity, R.id.btn_comit);
		Dialog passwordDialog = ShadowDialog.getLatestDialog();
		((EditText) passwordDialog.findViewById(R.id.edt_payPass)).setText(payPassword);
		passwordDialog.findViewById(R.id.alert_ok).performClick();
	}

	/**
	 * Setup always stores a balance for me, so the entry being unboxed exists.
	 */
	private long balance() {
		synchronized (store) {
			return store.balances.get(me);
		}
	}

	@Test
	public void aWithdrawalToTheBoundAccountIsSubmitted() throws Exception {
		MentionNowActivity activity = openWithdrawal();
		withdraw(activity, "200", "123456");

		// The message dialog appears once the withdrawal has gone through; its OK button must
		// close the screen.
		AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		// 200 yuan is 20000; 50000 − 20000 = 30000.
		assertEquals(30000L, balance());
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aWithdrawalWithCentsTakesTheExactAmount() throws Exception {
		MentionNowActivity activity = openWithdrawal();
		withdraw(activity, "2.10", "123456");

		AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		// "2.10" must become exactly 210, so 50000 − 210 = 49790, with no rounding loss.
		assertEquals(49790L, balance());
	}

	@Test
	public void aWrongPayPasswordOrTooMuchIsRefused() throws Exception {
		MentionNowActivity activity = openWithdrawal();
		// The wrong password is refused first; then 600 yuan, which is 60000 against a balance of
		// 50000, is refused as too much, so the balance stays 50000 and the screen stays open.
		withdraw(activity, "200", "654321");
		AppHarness.waitUntil(() -> "支付密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		withdraw(activity, "600", "123456");
		AppHarness.waitUntil(() -> "余额不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertEquals(50000L, balance());
		assertTrue(!activity.isFinishing());
	}
}
