/*
 * Tests recharging the wallet for a model with no balance entry in the store. Each test opens the
 * recharge screen from the wallet, which must start it with request code 222, and types 100 as the
 * amount by default. PayTask.answerPaidForTest decides whether the Alipay payment answers as paid.
 * Unpaid, the screen shows the failure, stays open and the balance stays 0. Paid, the order is
 * marked succeeded, the balance grows, and the wallet shows the new balance once it receives the
 * recharge screen's result. The WeChat path answers through the app's WXPayEntryActivity.
 */
package me.syrabex.view.moneypackge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.view.MoneyPackgeActivity;
import me.syrabex.view.model.MDMyAccountActivity;
import me.syrabex.view.wxapi.WXPayEntryActivity;

/**
 * J39: recharge the wallet from its "充值" button. The payment stand-ins answer unpaid, so the screen shows the
 * failure and the balance stays; set paid, Alipay's stand-in notifies the backend and the wallet shows the money.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest extends AppCase {
	private Store store;
	private long me;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		JsonObject user = AppHarness.user("model", "13900000001", "小美", "secret1");
		me = Store.l(user, "UserID");
		AppHarness.logIn("13900000001", "secret1");
	}

	@After
	public void tearDown() {
		// Sets the payment answer back to unpaid so the paid setting of one test does not carry
		// into the next.
		PayTask.answerPaidForTest(false);
	}

	/**
	 * Set by openFromTheWallet so a test can later hand the wallet the recharge screen's result.
	 */
	private MoneyPackgeActivity pocket;
	private IntentForResult started;

	private RechargeActivity openFromTheWallet() throws Exception {
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_money);
		pocket = Robolectric.buildActivity(MoneyPackgeActivity.class,
				AppHarness.started(account, MoneyPackgeActivity.class).intent).setup().get();
		AppHarness.click(pocket, R.id.btn_Recharge);
		started = AppHarness.started(pocket, RechargeActivity.class);
		assertEquals(222, started.requestCode);
		RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, started.intent).setup().get();
		// Default amount; tests that need another amount overwrite it before paying.
		activity.moneyEdit.setText("100");
		return activity;
	}

	private long balance() {
		synchronized (store) {
			// The user has no entry until a paid recharge creates one, so a missing entry reads as
			// 0.
			return store.balances.getOrDefault(me, 0L);
		}
	}

	@Test
	public void anUnpaidAlipayRechargeShowsTheFailure() throws Exception {
		RechargeActivity activity = openFromTheWallet();
		AppHarness.click(activity, R.id.btn_zfb);

		AppHarness.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		// "100" yuan must be ordered as 10000, even though the payment failed.
		assertEquals(10000L, (long) activity.order.TotalAmount);
		assertFalse(activity.isFinishing());
		assertEquals(0L, balance());
	}

	@Test
	public void aPaidAlipayRechargeClosesTheScreenAndTheWalletShowsTheMoney() throws Exception {
		// Set before paying so the Alipay payment answers as paid.
		PayTask.answerPaidForTest(true);
		RechargeActivity activity = openFromTheWallet();
		activity.moneyEdit.setText("150.5");
		AppHarness.click(activity, R.id.btn_zfb);

		AppHarness.waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(activity.isFinishing());
		// "150.5" yuan is credited as 15050, and the order's State must become "succeeded".
		assertEquals(15050L, balance());
		synchronized (store) {
			assertEquals("succeed", Store.s(store.orders.get(activity.order.MOID), "State"));
		}
		// Hands the wallet a result as the recharge screen's closing would; after that the
		// wallet's balance label must read "150.5元".
		shadowOf(pocket).receiveResult(started.intent, RechargeActivity.RESULT_CANCELED, null);
		AppHarness.waitUntil(() -> AppHarness.text(pocket.getWindow().getDecorView(), R.id.txt_account_balance).trim()
				.equals("150.5元"));
	}

	@Test
	public void aRechargeWithCentsOrdersTheExactAmount() throws Exception {
		RechargeActivity activity = openFromTheWallet();
		activity.moneyEdit.setText("2.10");
		AppHarness.click(activity, R.id.btn_zfb);

		AppHarness.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		// "2.10" must be ordered as exactly 210, with no rounding loss.
		assertEquals(210L, (long) activity.order.TotalAmount);
	}

	@Test
	public void anUnpaidWeChatRechargeComesBackThroughTheWeChatPayEntry() throws Exception {
		RechargeActivity activity = openFromTheWallet();
		AppHarness.click(activity, R.id.btn_wx);

		// the WeChat stand-in answers by starting <package>.wxapi.WXPayEntryActivity (the manifest's alias)
		ShadowActivity shadow = shadowOf(activity);
		// Waits until the recorded start targets the app's WXPayEntryActivity by its class name,
		// then builds that activity from the same intent so it reports the unpaid result.
		AppHarness.waitUntil(() -> shadow.peekNextStartedActivity() != null && shadow.peekNextStartedActivity()
				.getComponent().getClassName().equals("me.syrabex.model_client.wxapi.WXPayEntryActivity"));
		Intent answer = shadow.getNextStartedActivity();
		Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();

		AppHarness.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		assertEquals(0L, balance());
	}
}
