/*
 * Tests the escrow list for a business with a balance of 50000 in the store. Setup creates a
 * notice, logs in and pays a 30000 deposit for it from the balance through OrderManager. It then
 * waits until the store holds the escrow for that notice. The test checks the wallet's deposit and
 * balance labels, and that the escrow screen lists a single order and shows the same total.
 */
package me.syrabex.view.moneypackge;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.model.main.entities.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.MoneyPackgeActivity;
import me.syrabex.view.business.BNMyAccountActivity;

/** J38: a business's escrowed notice deposits and their total, from the wallet's "托管报酬" row. */
@RunWith(RobolectricTestRunner.class)
public class EscrowRemunerationActivityTest extends AppCase {

	@Before
	public void setUp() throws Exception {
		Store store = AppHarness.reset();
		JsonObject business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		synchronized (store) {
			business.addProperty("PayPassword", PasswordHasher.hash("123456"));
			// Amounts are kept in hundredths of a yuan: below, the 30000 deposit shows as 300元.
			store.balances.put(Store.l(business, "UserID"), 50000L);
		}
		JsonObject notice = AppHarness.notice(business, "employ", 15000L);
		AppHarness.logIn("13900000002", "secret1");
		// the deposit is paid from the balance as the notice's pay screen pays it
		OrderManager.getInstance().payNoticePledge(Store.l(notice, "NoticeID"), PasswordHasher.hash("123456"), 100,
				30000L, 0L, 30000L, null, (status, response) -> { });
		// The payment callback does nothing, so this wait is what makes the test run only after
		// the escrow is stored.
		AppHarness.waitUntil(() -> {
			synchronized (store) {
				return store.escrows.containsKey(Store.l(notice, "NoticeID"));
			}
		});
	}

	@Test
	public void theEscrowedDepositsAreListed() throws Exception {
		BNMyAccountActivity account = Robolectric.buildActivity(BNMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_money);
		MoneyPackgeActivity pocket = Robolectric.buildActivity(MoneyPackgeActivity.class,
				AppHarness.started(account, MoneyPackgeActivity.class).intent).setup().get();
		// 30000 is escrowed, shown as "300元"; 50000 − 30000 = 20000 remains, shown as "200元".
		assertEquals("300元", AppHarness.text(pocket.getWindow().getDecorView(), R.id.txt_deposit).trim());
		assertEquals("200元", AppHarness.text(pocket.getWindow().getDecorView(), R.id.txt_account_balance).trim());

		AppHarness.click(pocket, R.id.lly_deposit);
		IntentForResult started = AppHarness.started(pocket, EscrowRemunerationActivity.class);
		assertEquals(333, started.requestCode);
		EscrowRemunerationActivity escrow = Robolectric.buildActivity(EscrowRemunerationActivity.class, started.intent).setup().get();
		// One notice was paid for, so exactly one order is listed, and the total text equals that
		// single deposit.
		assertEquals(1, escrow.adapter.getCount());
		assertEquals("车展模特", ((Order) escrow.adapter.getItem(0)).Title);
		assertEquals("300元", escrow.depositText.getText().toString());
	}
}
