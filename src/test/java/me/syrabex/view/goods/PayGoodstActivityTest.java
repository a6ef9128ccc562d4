/*
 * Pays at the checkout for the catalogue's first service, priced 59900, under different funding
 * cases. setUp logs in a business with a pay password, and each test sets the balance it needs.
 * openCheckout walks account, my goods and the catalogue to the checkout and waits for the balance
 * to load, and enterPayPassword confirms with the password. The balance pays min(balance, price)
 * and the rest goes to Alipay, the default, or WeChat. The tests check the resulting dialog or
 * toast, the balance left and the order's state in the store.
 */
package me.syrabex.view.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.business.BNMyAccountActivity;
import me.syrabex.view.wxapi.WXPayEntryActivity;
import me.syrabex.widget.MessageDialog;

/**
 * J43: buy a service of the catalogue (BuyGoodsActivity, opened from "my goods") at its checkout (PayGoodstActivity):
 * the balance pays what it can, Alipay/WeChat the rest; the stand-ins answer unpaid, unless a test sets them paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayGoodstActivityTest extends AppCase {
	private Store store;
	/**
	 * The business's UserID, which keys its balance in the store.
	 */
	private long me;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		JsonObject user = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		synchronized (store) {
			user.addProperty("PayPassword", PasswordHasher.hash("123456"));
			me = Store.l(user, "UserID");
		}
		AppHarness.logIn("13900000002", "secret1");
	}

	@After
	public void tearDown() {
		WXAPIFactory.answerPaidForTest(false);
	}

	/** account screen → my goods → the catalogue → its first service (模卡拍摄, 599元) → the checkout */
	private PayGoodstActivity openCheckout() throws Exception {
		BNMyAccountActivity account = Robolectric.buildActivity(BNMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_goods);
		GoodsActivity mine = Robolectric.buildActivity(GoodsActivity.class,
				AppHarness.started(account, GoodsActivity.class).intent).setup().get();
		AppHarness.click(mine, R.id.btn_BuyGoods);
		BuyGoodsActivity list = Robolectric.buildActivity(BuyGoodsActivity.class,
				AppHarness.started(mine, BuyGoodsActivity.class).intent).setup().get();
		assertEquals(3, list.adapter.getGoods().size());
		// Positions passed to performItemClick count the header views, so this one is the first
		// service.
		list.listView.performItemClick(null, list.listView.getHeaderViewsCount(), 0);
		IntentForResult started = AppHarness.started(list, PayGoodstActivity.class);
		// The catalogue starts the checkout for a result with request code 333.
		assertEquals(333, started.requestCode);
		PayGoodstActivity pay = Robolectric.buildActivity(PayGoodstActivity.class, started.intent).setup().get();
		// the balance arrives on the http pool; its amounts are shown once the screen's handler has had it
		AppHarness.waitUntil(() -> pay.balance != null && pay.balanceDeduction == Math.min(pay.balance, pay.config.Price));
		assertEquals("模卡拍摄", pay.titleText.getText().toString());
		return pay;
	}

	/**
	 * Opens the pay-password dialog with btn_comit and confirms it with the password seeded in
	 * setUp.
	 */
	private static void enterPayPassword(PayGoodstActivity pay) {
		AppHarness.click(pay, R.id.btn_comit);
		Dialog passwordDialog = ShadowDialog.getLatestDialog();
		((EditText) passwordDialog.findViewById(R.id.edt_payPass)).setText("123456");
		passwordDialog.findViewById(R.id.alert_ok).performClick();
	}

	private long balance() {
		synchronized (store) {
			// A user with no balance entry counts as 0, as in the Alipay test, where none is set.
			return store.balances.getOrDefault(me, 0L);
		}
	}

	@Test
	public void goodsArePaidFromTheBalance() throws Exception {
		synchronized (store) {
			store.balances.put(me, 100000L);
		}
		PayGoodstActivity pay = openCheckout();
		// 100000 covers the 59900 price: 599元 from the balance and 0元 left for Alipay, the default
		// channel.
		assertEquals("余额支付 599元", pay.balanceText.getText().toString());
		assertEquals("支付宝支付 0元", pay.otherPayText.getText().toString());

		enterPayPassword(pay);
		AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		// 100000 - 59900 leaves 40100.
		assertEquals(40100L, balance());
		synchronized (store) {
			assertEquals("buy", Store.s(store.goodsOrders.values().iterator().next(), "GoodsState"));
		}
		// Closing the success dialog finishes both the checkout and the catalogue, reached through
		// its static instance.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
		assertTrue(pay.isFinishing());
		assertTrue(BuyGoodsActivity.instance.isFinishing());
	}

	@Test
	public void anUnpaidWeChatPaymentShowsTheFailure() throws Exception {
		synchronized (store) {
			store.balances.put(me, 9900L);
		}
		PayGoodstActivity pay = openCheckout();
		AppHarness.click(pay, R.id.btn_wx);
		// With 9900 in the balance, 99元 comes from it and 59900 - 9900 = 50000, that is 500元, goes
		// to WeChat once btn_wx is chosen.
		assertEquals("余额支付 99元", pay.balanceText.getText().toString());
		assertEquals("微信支付 500元", pay.otherPayText.getText().toString());

		enterPayPassword(pay);
		ShadowActivity shadow = shadowOf(pay);
		// The checkout starts the WeChat result screen; building that screen from the same intent
		// delivers its answer back to the checkout.
		AppHarness.waitUntil(() -> shadow.peekNextStartedActivity() != null && shadow.peekNextStartedActivity()
				.getComponent().getClassName().equals("me.syrabex.model_client.wxapi.WXPayEntryActivity"));
		Intent answer = shadow.getNextStartedActivity();
		Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
		AppHarness.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pay.isFinishing());
		// The failed WeChat part leaves the balance at 9900: the balance part is not taken on its
		// own.
		assertEquals(9900L, balance());
		synchronized (store) {
			assertEquals("init", Store.s(store.goodsOrders.values().iterator().next(), "GoodsState"));
		}
	}

	@Test
	public void aPaidWeChatPaymentBuysTheGoods() throws Exception {
		WXAPIFactory.answerPaidForTest(true);
		synchronized (store) {
			store.balances.put(me, 9900L);
		}
		PayGoodstActivity pay = openCheckout();
		AppHarness.click(pay, R.id.btn_wx);

		enterPayPassword(pay);
		ShadowActivity shadow = shadowOf(pay);
		AppHarness.waitUntil(() -> shadow.peekNextStartedActivity() != null && shadow.peekNextStartedActivity()
				.getComponent().getClassName().equals("me.syrabex.model_client.wxapi.WXPayEntryActivity"));
		Robolectric.buildActivity(WXPayEntryActivity.class, shadow.getNextStartedActivity()).setup();
		AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		// Once WeChat answers paid, the 9900 balance part is taken as well, leaving 0.
		assertEquals(0L, balance());
		synchronized (store) {
			assertEquals("buy", Store.s(store.goodsOrders.values().iterator().next(), "GoodsState"));
		}
	}

	@Test
	public void anUnpaidAlipayPaymentShowsTheFailure() throws Exception {
		PayGoodstActivity pay = openCheckout();
		// With no balance, all 599元 goes to Alipay.
		assertEquals("支付宝支付 599元", pay.otherPayText.getText().toString());

		enterPayPassword(pay);
		// The unpaid Alipay answer shows as a toast, and the checkout stays open.
		AppHarness.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pay.isFinishing());
		assertEquals(0L, balance());
		synchronized (store) {
			assertEquals("init", Store.s(store.goodsOrders.values().iterator().next(), "GoodsState"));
		}
	}
}
