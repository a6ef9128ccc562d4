/*
 * Tests the wallet's account binding screen for a logged-in model who has a pay password. Each
 * test goes through the account tab and the wallet, waits for the wallet's bound-or-not label,
 * then opens BindingActivity and its child screens. Each of these screens is started for a result
 * with request code 333 and built from the recorded intent. Results are not passed between these
 * separately built activities on their own, so the closed helper waits for a child to finish and
 * then hands its parent a result. The tests bind a bank card, bind an Alipay account, and unbind
 * an account with a wrong and then the right pay password, checking the store after each step.
 */
package me.syrabex.view.moneypackge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.MoneyPackgeActivity;
import me.syrabex.view.model.MDMyAccountActivity;

/** J41: bind a bank card or an Alipay account, and unbind one, from the wallet's "绑定账户" row (BindingActivity). */
@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest extends AppCase {
	private Store store;
	/**
	 * UserID of the logged-in model; it owns the card that one test inserts straight into the
	 * store.
	 */
	private long me;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		JsonObject user = AppHarness.user("model", "13900000001", "小美", "secret1");
		synchronized (store) {
			// The pay password is stored as the hash PasswordHasher makes of "123456", so the
			// unbind dialog's input is checked against that.
			user.addProperty("PayPassword", PasswordHasher.hash("123456"));
			me = Store.l(user, "UserID");
		}
		AppHarness.logIn("13900000001", "secret1");
	}

	/** Opens the wallet and, once it shows cardStatus, BindingActivity by the button (the row, or 提现 when none is bound). */
	private BindingActivity openBindings(String cardStatus, int button) throws Exception {
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_money);
		MoneyPackgeActivity pocket = Robolectric.buildActivity(MoneyPackgeActivity.class,
				AppHarness.started(account, MoneyPackgeActivity.class).intent).setup().get();
		// The wallet fills this label itself, so the test waits until it reads cardStatus before
		// clicking: "未绑定" with no card, "已绑定" with one.
		AppHarness.waitUntil(() -> AppHarness.text(pocket.getWindow().getDecorView(), R.id.txt_isCard).trim().equals(cardStatus));
		AppHarness.click(pocket, button);
		IntentForResult started = AppHarness.started(pocket, BindingActivity.class);
		// Each screen in this flow must be started for a result with request code 333.
		assertEquals(333, started.requestCode);
		return Robolectric.buildActivity(BindingActivity.class, started.intent).setup().get();
	}

	/** The screen a button of from opens for a result, then that result comes back to from once it has closed. */
	private static <T extends Activity> T open(Activity from, int button, Class<T> cls) throws Exception {
		AppHarness.click(from, button);
		IntentForResult started = AppHarness.started(from, cls);
		assertEquals(333, started.requestCode);
		return Robolectric.buildActivity(cls, started.intent).setup().get();
	}

	/**
	 * The result is always RESULT_CANCELED with no data, whatever the child set; the assertions
	 * after each call show how the parent responds to it.
	 */
	private static void closed(Activity from, Activity child) throws Exception {
		AppHarness.waitUntil(child::isFinishing);
		shadowOf(from).receiveResult(child.getIntent(), Activity.RESULT_CANCELED, null);
	}

	/**
	 * Asserts the store holds exactly one card and returns it; used to read a new binding and to
	 * show that a refused unbind kept the card.
	 */
	private JsonObject onlyCard() {
		synchronized (store) {
			assertEquals(1, store.cards.size());
			return store.cards.values().iterator().next();
		}
	}

	@Test
	public void aBankCardIsBound() throws Exception {
		BindingActivity bindings = openBindings("未绑定", R.id.lly_card);
		// With no card bound, the empty text must be visible; these views are reached through
		// static fields of BindingActivity.
		AppHarness.waitUntil(() -> BindingActivity.emptyTextView.getVisibility() == View.VISIBLE);
		BindingCarActivity card = open(bindings, R.id.btn_car, BindingCarActivity.class);
		CarListActivity banks = open(card, R.id.lly_selectBank, CarListActivity.class);
		// The bank list must hold six entries; the click below picks position 1, the second entry,
		// which must be 中国建设银行.
		assertEquals(6, banks.bankAdapter.getCount());
		((android.widget.ListView) banks.findViewById(R.id.lst_view)).performItemClick(null, 1, 1);
		closed(card, banks);
		assertEquals("中国建设银行", card.bankNameText.getText().toString());

		card.bankAccountEdit.setText("6227000000000001");
		card.accountHolderEdit.setText("张三");
		AppHarness.click(card, R.id.btn_comit);
		// Submitting must close the card screen; once its result reaches the bindings screen, that
		// list must reach one row, as checked below.
		closed(bindings, card);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		JsonObject bound = onlyCard();
		assertEquals("中国建设银行", Store.s(bound, "BankName"));
		assertEquals("6227000000000001", Store.s(bound, "CardID"));
		assertEquals("张三", Store.s(bound, "RealName"));
		AppHarness.waitUntil(() -> BindingActivity.listAdapter.getCount() == 1);
		assertEquals(View.VISIBLE, BindingActivity.listView.getVisibility());
	}

	@Test
	public void anAlipayAccountIsBound() throws Exception {
		BindingActivity bindings = openBindings("未绑定", R.id.btn_MentionNow);
		BindingPayActivity alipay = open(bindings, R.id.btn_zfb, BindingPayActivity.class);
		// Typed with a space, while the stored CardID must have none, so the space must be dropped
		// before the account is saved.
		alipay.alipayAccountEdit.setText("pay @example.com");
		alipay.accountHolderEdit.setText("张三");
		AppHarness.click(alipay, R.id.btn_comit);
		closed(bindings, alipay);
		JsonObject bound = onlyCard();
		assertEquals("支付宝", Store.s(bound, "BankName"));
		assertEquals("pay@example.com", Store.s(bound, "CardID"));
	}

	@Test
	public void anAccountIsUnboundWithThePayPassword() throws Exception {
		// The Alipay account is written straight into the store, so the wallet reads "已绑定" and
		// BindingActivity lists one row with no binding flow.
		synchronized (store) {
			JsonObject card = new JsonObject();
			card.addProperty("ID", store.nextId("cards"));
			card.addProperty("UserID", me);
			card.addProperty("BankName", "支付宝");
			card.addProperty("CardID", "pay@example.com");
			card.addProperty("RealName", "张三");
			store.cards.put(Store.l(card, "ID"), card);
		}
		BindingActivity bindings = openBindings("已绑定", R.id.lly_card);
		AppHarness.waitUntil(() -> BindingActivity.listAdapter.getCount() == 1);
		// Builds row 0 from the adapter so the test can read its account text and press its select
		// image.
		View row = BindingActivity.listAdapter.getView(0, null, BindingActivity.listView);
		assertEquals("pay@example.com", AppHarness.text(row, R.id.txt_account));

		// Pressing the row's select image opens the pay password dialog.
		row.findViewById(R.id.img_isSelect).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edt_payPass)).setText("654321");
		dialog.findViewById(R.id.alert_ok).performClick();
		// "654321" does not match the stored hash of "123456", so the unbind is refused and
		// onlyCard confirms the card is still there.
		AppHarness.waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		onlyCard();

		row.findViewById(R.id.img_isSelect).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edt_payPass)).setText("123456");
		dialog.findViewById(R.id.alert_ok).performClick();
		// With the right password the card leaves the store, the list empties, the empty text
		// shows again and the bindings screen stays open.
		AppHarness.waitUntil(() -> BindingActivity.listAdapter.getCount() == 0);
		synchronized (store) {
			assertTrue(store.cards.isEmpty());
		}
		assertEquals(View.VISIBLE, BindingActivity.emptyTextView.getVisibility());
		assertTrue(!bindings.isFinishing());
	}
}
