/*
 * Checks in Robolectric how the deposit screen pays a recruiting notice's deposit. It can pay from
 * the account balance with the pay password, or through Alipay or WeChat, and a refused or failed
 * payment must store no deposit. setUp seeds a business with a hashed pay password and one notice,
 * then logs in. open sets the balance, reaches the deposit screen from the notice's row on the
 * list, and waits for the balance to load. PayTask.answerPaidForTest decides whether the Alipay
 * call reports success, and tearDown sets it back to false.
 */
package me.syrabex.view.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.wxapi.WXPayEntryActivity;

/** J18: pay a posted notice's deposit (2 models x 500 yuan; the first percent offered is 10%). */
@RunWith(RobolectricTestRunner.class)
public class DepositTrustActivityTest extends AppCase {

	/**
	 * The Store from reset; balances and the notice record are read and written under its lock.
	 */
	private Store store;
	private JsonObject notice;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		JsonObject business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		// Only the hash of 123456 is kept on the record, while the tests type the plain digits.
		business.addProperty("PayPassword", PasswordHasher.hash("123456"));
		notice = AppHarness.notice(business, "employ", 50000L);
		AppHarness.logIn("13900000002", "secret1");
	}

	@After
	public void tearDown() {
		// PayTask's answer is static, so it is put back after each test; otherwise a paid answer
		// would carry into the next test.
		PayTask.answerPaidForTest(false);
	}

	/** My notices (the second tab), the row's "预付订金" (a recruiting notice with no deposit yet). */
	private DepositTrustActivity open(long balance) throws Exception {
		synchronized (store) {
			// Balances are keyed by the notice's UserRef and kept in hundredths of a yuan: 200000
			// shows as 2000元.
			store.balances.put(notice.get("UserRef").getAsLong(), balance);
		}
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		AppHarness.click(main, R.id.radio_button1);
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		BNMyWorkActivity myWork = Robolectric.buildActivity(BNMyWorkActivity.class, tab).setup().get();
		AppHarness.waitUntil(() -> myWork.adapter.getCount() == 1);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the log-in's
		// The deposit button shows on a recruiting notice that has no deposit yet.
		View deposit = myWork.adapter.getView(0, null, myWork.workListView).findViewById(R.id.btn_yfdj);
		assertEquals(View.VISIBLE, deposit.getVisibility());
		deposit.performClick();
		Intent intent = AppHarness.started(myWork, DepositTrustActivity.class).intent;
		DepositTrustActivity activity = Robolectric.buildActivity(DepositTrustActivity.class, intent).setup().get();
		// The balance arrives asynchronously, and the split between balance and third party is
		// only checked after it has loaded.
		AppHarness.waitUntil(() -> activity.balance != null);
		return activity;
	}

	private long totalDeposit() {
		synchronized (store) {
			return Store.l(notice, "TotalDeposit");
		}
	}

	@Test
	public void theDepositIsPaidFromTheBalanceWithThePayPassword() throws Exception {
		DepositTrustActivity activity = open(200000L);
		assertEquals("2000元", AppHarness.text(activity.getWindow().getDecorView(), R.id.txt_balance));
		// Worked: 2 models x 500 yuan at 10% is 100 yuan, which is 10000 in hundredths. A balance
		// of 200000 covers all of it, so the third-party share is 0.
		assertEquals(10000L, activity.payTotal);
		assertEquals(0L, activity.thirdPartyPaid);

		AppHarness.click(activity, R.id.btn_pay);
		Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.edt_payPass)).setText("123456");
		password.findViewById(R.id.alert_ok).performClick();

		// The password dialog being replaced by the next dialog marks the arrival of the payment's
		// answer.
		AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() != password);
		assertEquals("订金已托管，现在去挑选艺人吧！",
				AppHarness.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alert_message));
		assertEquals(10000L, totalDeposit());
		synchronized (store) {
			// 200000 - 10000 leaves 190000 on the balance.
			assertEquals(190000L, (long) store.balances.get(notice.get("UserRef").getAsLong()));
		}
	}

	@Test
	public void aPaidAlipayDepositIsHeldForTheNotice() throws Exception {
		PayTask.answerPaidForTest(true);
		// With a zero balance the whole 10000 has to go through Alipay, and the stubbed answer
		// here is paid.
		DepositTrustActivity activity = open(0L);
		AppHarness.click(activity, R.id.btn_pay); // 支付宝, the default

		AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.alert_message) != null);
		assertEquals("订金已托管，现在去挑选艺人吧！",
				AppHarness.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alert_message));
		assertEquals(10000L, totalDeposit());
	}

	@Test
	public void aWrongPayPasswordIsToldAndPaysNothing() throws Exception {
		DepositTrustActivity activity = open(200000L);
		AppHarness.click(activity, R.id.btn_pay);
		Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.edt_payPass)).setText("654321");
		password.findViewById(R.id.alert_ok).performClick();
		AppHarness.waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong password stops the payment before anything is held, so TotalDeposit stays 0.
		assertEquals(0L, totalDeposit());
	}

	@Test
	public void anUnpaidAlipayOrWeChatPaymentShowsTheFailureAndPaysNothing() throws Exception {
		DepositTrustActivity activity = open(0L);
		// A zero balance puts the full 10000 on the third-party side.
		assertEquals(10000L, activity.thirdPartyPaid);

		AppHarness.click(activity, R.id.btn_pay); // 支付宝, the default
		AppHarness.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

		// Clears the toast record so the second 支付失败 is known to come from the WeChat attempt.
		ShadowToast.reset();
		AppHarness.click(activity, R.id.btn_wx);
		AppHarness.click(activity, R.id.btn_pay);
		// The one-slot array lets the lambda keep the intent it found while it polls started
		// activities until the WeChat entry screen appears.
		Intent[] weChat = new Intent[1];
		AppHarness.waitUntil(() -> (weChat[0] = AppHarness.nextStarted(activity)) != null
				&& weChat[0].getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity"));
		// The entry activity is built from that intent with no payment result added, and the
		// deposit screen then reports a failure.
		Robolectric.buildActivity(WXPayEntryActivity.class, weChat[0]).setup(); // WeChat's answer comes back here
		AppHarness.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0L, totalDeposit());
	}
}
