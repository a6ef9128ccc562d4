/*
 * Drives the payment of a hired model from the business side. setUp seeds a business with a pay
 * password and a balance of 100000, plus a model hired on a wait_pay notice that pays 50000, and
 * logs the business in. openPayWork goes through the main tab to my notices and opens the notice's
 * row on the pay screen. The tests then either pay through the confirm screen and its password
 * dialog or refuse with a reason, check money and employ state in the store, and feed results back
 * to the earlier screens. The store is read under its lock because the backend answers requests
 * off the test thread.
 */
package me.syrabex.view.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.util.PasswordHasher;

/**
 * J25: after the work, the business pays its hired model (from the balance, with the pay password) or refuses to
 * pay her. A wait_pay notice opens on PayWorkActivity from my notices (BNMyWorkActivity, the second tab).
 */
@RunWith(RobolectricTestRunner.class)
public class PayWorkActivityTest extends AppCase {

	private Store store;
	private JsonObject model;
	private JsonObject employ;
	/**
	 * myWork and toPay are kept so a result can later be handed back to my notices as the answer
	 * to the very request that opened the pay screen.
	 */
	private BNMyWorkActivity myWork;
	private Intent toPay;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		JsonObject business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		// The pay password is stored hashed, so the plain 123456 typed into the dialog must match
		// it through PasswordHasher.
		business.addProperty("PayPassword", PasswordHasher.hash("123456"));
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		model.addProperty("Sex", "female");
		JsonObject notice = AppHarness.notice(business, "wait_pay", 50000L);
		employ = AppHarness.employ(notice, model, "employ");
		synchronized (store) {
			// 100000 covers the 50000 owed, so the confirm screen takes all of it from the balance
			// and nothing from another channel.
			store.balances.put(business.get("UserID").getAsLong(), 100000L);
		}
		AppHarness.logIn("13900000002", "secret1");
	}

	private String employState() {
		synchronized (store) {
			return Store.s(employ, "EmployState");
		}
	}

	/** My notices (the tab opens them with AppState.flagAs set), then the notice's row. */
	private PayWorkActivity openPayWork() throws Exception {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		AppHarness.click(main, R.id.radio_button1);
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		myWork = Robolectric.buildActivity(BNMyWorkActivity.class, tab).setup().get();
		// The notice list loads asynchronously; with a single seeded notice, row 0 is the wait_pay
		// one.
		AppHarness.waitUntil(() -> myWork.adapter.getCount() == 1);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the log-in's
		myWork.workListView.performItemClick(null, 0, 0);
		toPay = AppHarness.started(myWork, PayWorkActivity.class).intent;
		PayWorkActivity pay = Robolectric.buildActivity(PayWorkActivity.class, toPay).setup().get();
		AppHarness.waitUntil(() -> pay.adapter.getCount() == 1);
		return pay;
	}

	@Test
	public void theHiredModelIsPaidFromTheBalance() throws Exception {
		PayWorkActivity pay = openPayWork();
		// needPayMoney sums what the unpaid models are owed: one model at 50000.
		assertEquals(1L, pay.totalNum);
		assertEquals(50000L, pay.needPayMoney);

		AppHarness.click(pay, R.id.btn_pay);
		Intent toConfirm = AppHarness.started(pay, ConfirmPayActivity.class).intent;
		ConfirmPayActivity confirm = Robolectric.buildActivity(ConfirmPayActivity.class, toConfirm).setup().get();
		// With 100000 in the balance the whole 50000 comes from it, leaving 0 for another payment
		// channel.
		assertEquals(50000L, confirm.balanceMoney);
		assertEquals(0L, confirm.thirdPartyMoney);

		AppHarness.click(confirm, R.id.commit);
		Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.edt_payPass)).setText("123456");
		password.findViewById(R.id.alert_ok).performClick();
		// The backend checks the password on another thread, and the confirm screen finishes only
		// once that answer has come back.
		AppHarness.waitUntil(confirm::isFinishing);

		ShadowActivity confirmShadow = shadowOf(confirm);
		assertEquals(Activity.RESULT_OK, confirmShadow.getResultCode());
		// The result lists the UserIDs of the models just paid, here the single hired model.
		assertEquals(Collections.singletonList(model.get("UserID").getAsLong()),
				confirmShadow.getResultIntent().getSerializableExtra("list"));
		assertEquals("finish_pay", employState());
		synchronized (store) {
			// The model had no balance entry before, so it now holds exactly the 50000 paid.
			assertEquals(50000L, (long) store.balances.get(model.get("UserID").getAsLong()));
		}
		// back on the pay screen the model shows as paid
		shadowOf(pay).receiveResult(toConfirm, Activity.RESULT_OK, confirmShadow.getResultIntent());
		// payModels is static, so the reloaded list is checked there; totalNum then drops from 1
		// to 0 because nobody is left to pay.
		AppHarness.waitUntil(() -> PayWorkActivity.payModels.get(0).EmployState.toString().equals("finish_pay"));
		assertEquals(0L, pay.totalNum);
		// all paid, the notice is over: back in my notices it opens on WorkFinishActivity
		shadowOf(myWork).receiveResult(toPay, Activity.RESULT_OK, null);
		// Handing RESULT_OK to my notices makes it reload; the notice's state turns finish once
		// every hired model is paid.
		AppHarness.waitUntil(() -> "finish".equals(myWork.adapter.getNotices().get(0).State.toString()));
		// The same row now leads to WorkFinishActivity instead of the pay screen.
		myWork.workListView.performItemClick(null, 0, 0);
		WorkFinishActivity finish = Robolectric.buildActivity(WorkFinishActivity.class,
				AppHarness.started(myWork, WorkFinishActivity.class).intent).setup().get();
		AppHarness.waitUntil(() -> finish.jobAdapter.getCount() == 1);
	}

	@Test
	public void theMoneyEditorOpensOnAnAmountWithFen() throws Exception {
		synchronized (store) {
			for (JsonObject n : store.notices.values()) {
				// 12550 is 125.50 yuan; it goes on the first job of every seeded notice, and there
				// is only one.
				n.getAsJsonArray("Jobs").get(0).getAsJsonObject().addProperty("JobMoney", 12550L);
			}
		}
		PayWorkActivity pay = openPayWork();
		assertEquals(12550L, pay.needPayMoney);
		View row = pay.adapter.getView(0, null, pay.listView);
		row.findViewById(R.id.btn_edit_money).performClick();
		// The editor shows 125 for 12550: the 50 fen are not shown.
		assertEquals("125", ((EditText) row.findViewById(R.id.txt_money)).getText().toString());
	}

	@Test
	public void aRefusedModelIsNotPaid() throws Exception {
		PayWorkActivity pay = openPayWork();
		pay.adapter.getView(0, null, pay.listView).findViewById(R.id.btn_refuse_pay).performClick();
		Intent toRefuse = AppHarness.started(pay, RefusePayActivity.class).intent;
		RefusePayActivity refuse = Robolectric.buildActivity(RefusePayActivity.class, toRefuse).setup().get();

		AppHarness.click(refuse, R.id.btn_ok); // no reason chosen: nothing sent
		assertEquals("employ", employState());
		((RadioButton) refuse.findViewById(R.id.radio_reason1)).setChecked(true);
		AppHarness.click(refuse, R.id.btn_ok);
		AppHarness.waitUntil(refuse::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(refuse).getResultCode());
		// Refusing moves the employ from employ to finish_unpay.
		assertEquals("finish_unpay", employState());
		synchronized (store) {
			assertEquals("艺人未到场", Store.s(employ, "CancelReason"));
		}
	}
}
