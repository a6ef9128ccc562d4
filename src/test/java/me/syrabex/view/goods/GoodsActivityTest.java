/*
 * Checks the list of bought goods and the detail of one for a logged-in model. setUp gives her a
 * balance of 50000 and a pay password, buys service 2 with config 21 for 29900 entirely from the
 * balance through OrderManager, and waits until the backend marks the order buy. The test opens
 * GoodsActivity from the account screen, then the detail from its row, and ends on the buy button
 * starting the checkout.
 */
package me.syrabex.view.goods;

import static org.junit.Assert.assertEquals;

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
import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.PasswordHasher;
import me.syrabex.view.model.MDMyAccountActivity;

/** J43: my goods (GoodsActivity, from the account screen's "我的服务") and the detail of one, from where it is bought again. */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest extends AppCase {

	@Before
	public void setUp() throws Exception {
		Store store = AppHarness.reset();
		JsonObject user = AppHarness.user("model", "13900000001", "小美", "secret1");
		synchronized (store) {
			// The hash stored here is the same value buyGoods passes below.
			user.addProperty("PayPassword", PasswordHasher.hash("123456"));
			store.balances.put(Store.l(user, "UserID"), 50000L);
		}
		AppHarness.logIn("13900000001", "secret1");
		// 形象化妆造型 (goods 2, its one config 21 at 299元), paid from the balance as the checkout pays it
		OrderManager.getInstance().buyGoods(2L, 21L, PasswordHasher.hash("123456"), 29900L, 0L, "支付宝", (status, response) -> { });
		AppHarness.waitUntil(() -> {
			synchronized (store) {
				// The emptiness check waits for the order to exist before its state is read; the
				// first order has id 1.
				return !store.goodsOrders.isEmpty() && "buy".equals(Store.s(store.goodsOrders.get(1L), "GoodsState"));
			}
		});
	}

	@Test
	public void myGoodsAreListedAndOpenTheirDetail() throws Exception {
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_goods);
		GoodsActivity mine = Robolectric.buildActivity(GoodsActivity.class,
				AppHarness.started(account, GoodsActivity.class).intent).setup().get();
		assertEquals(View.VISIBLE, mine.listView.getVisibility());
		assertEquals(1, mine.adapter.getCount());
		View row = mine.adapter.getView(0, null, mine.listView);
		assertEquals("形象化妆造型", AppHarness.text(row, R.id.txt_title));
		// The price of 29900 shows as 299元.
		assertEquals("299元", AppHarness.text(row, R.id.txt_money));
		// An order in state buy shows as 已购买.
		assertEquals("已购买", AppHarness.text(row, R.id.txt_status));

		mine.listView.performItemClick(null, 0, 0);
		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
				AppHarness.started(mine, GoodsDetailActivity.class).intent).setup().get();
		assertEquals("形象化妆造型", detail.titleText.getText().toString());
		assertEquals("北京", detail.cityText.getText().toString());
		assertEquals("套餐 299元", detail.priceText.getText().toString());
		AppHarness.click(detail, R.id.btn_buy);
		AppHarness.started(detail, PayGoodstActivity.class);
	}
}
