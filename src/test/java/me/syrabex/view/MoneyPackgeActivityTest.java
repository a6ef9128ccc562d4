/*
 * Tests the wallet screen reached from the model account screen's money button, and its
 * transaction list. setUp gives the model a hashed pay password, a balance of 12345 and one bound
 * payout account, then logs her in. openWallet clicks btn_md_money and builds MoneyPackgeActivity
 * from the started intent. It then waits until the bound-account label reads "已绑定", which the
 * tests take as the sign that the wallet data has loaded.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.model.MDMyAccountActivity;
import me.syrabex.view.moneypackge.TransactionDetailsActivity;

/** J38: the wallet, opened from the account screen's "钱包" (OrderManager.openMoneyPackage), and its transactions. */
@RunWith(RobolectricTestRunner.class)
public class MoneyPackgeActivityTest extends AppCase {
	private Store store;
	private long me;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		JsonObject user = AppHarness.user("model", "13900000001", "小美", "secret1");
		synchronized (store) {
			// With a pay password set, txt_isSet is expected to offer a reset rather than a first
			// setting.
			user.addProperty("PayPassword", PasswordHasher.hash("123456"));
			me = Store.l(user, "UserID");
			// The balance is kept in hundredths: 12345 shows as "123.45元".
			store.balances.put(me, 12345L);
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

	private MoneyPackgeActivity openWallet() throws Exception {
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_money);
		Intent intent = AppHarness.started(account, MoneyPackgeActivity.class).intent;
		MoneyPackgeActivity pocket = Robolectric.buildActivity(MoneyPackgeActivity.class, intent).setup().get();
		AppHarness.waitUntil(() -> AppHarness.text(pocket.getWindow().getDecorView(), R.id.txt_isCard).trim().equals("已绑定"));
		return pocket;
	}

	@Test
	public void theWalletShowsTheBalanceAndTheBoundAccount() throws Exception {
		MoneyPackgeActivity pocket = openWallet();
		View root = pocket.getWindow().getDecorView();
		assertEquals("123.45元", AppHarness.text(root, R.id.txt_account_balance).trim());
		assertEquals("重置密码", AppHarness.text(root, R.id.txt_isSet).trim());
		// lly_deposit is expected to be hidden for this model.
		assertEquals(View.GONE, pocket.findViewById(R.id.lly_deposit).getVisibility());
	}

	@Test
	public void theTransactionsAreListedByMonth() throws Exception {
		synchronized (store) {
			// Two succeeded orders of 10000 each are stored: a recharge paid by user 0 to the
			// model, and a pay order from the model to user 0.
			for (String[] o : new String[][] {{"recharge", "0", "充值100.00元"}, {"pay", "" + me, "提现到支付宝"}}) {
				JsonObject order = new JsonObject();
				order.addProperty("MOID", "M" + store.nextId("orders"));
				order.addProperty("OrderType", o[0]);
				order.addProperty("State", "succeed");
				order.addProperty("OrderDesc", o[2]);
				order.addProperty("TotalAmount", 10000L);
				order.addProperty("PayUserID", Long.parseLong(o[1]));
				order.addProperty("ToUserID", o[0].equals("pay") ? 0L : me);
				order.addProperty("OrderTime", store.now());
				store.orders.put(Store.s(order, "MOID"), order);
			}
		}
		MoneyPackgeActivity pocket = openWallet();
		AppHarness.click(pocket, R.id.btn_Transaction);
		Intent intent = AppHarness.started(pocket, TransactionDetailsActivity.class).intent;

		TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class, intent).setup().get();
		TransactionDetailsActivity.OrderListAdapter adapter = (TransactionDetailsActivity.OrderListAdapter)
				((android.widget.ExpandableListView) details.findViewById(R.id.expandableListView)).getExpandableListAdapter();
		// Both orders share the same OrderTime, so they form one month group. Child 0 is the
		// outgoing pay order, shown as "-100元", and child 1 the incoming recharge, shown as
		// "+100元"; 10000 hundredths is 100.
		assertEquals(1, adapter.getGroupCount());
		assertEquals(2, adapter.getChildrenCount(0));
		View withdrawal = adapter.getChildView(0, 0, false, null, null);
		assertEquals("提现到支付宝", AppHarness.text(withdrawal, R.id.txt_title));
		assertEquals("-100元", AppHarness.text(withdrawal, R.id.txt_money));
		assertEquals("+100元", AppHarness.text(adapter.getChildView(0, 1, false, null, null), R.id.txt_money));
	}
}
