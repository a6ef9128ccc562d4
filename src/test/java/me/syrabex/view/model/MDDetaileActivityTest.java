/*
 * Drives the model's profile page against the in-memory backend from AppHarness.reset. Each test
 * logs in as the model, opens the detail page from her account page, acts on it and checks both
 * the screen and her stored record. Reads of that record go through field or a synchronized block
 * on the store, because the app's requests change it while the test waits. Sub-pages are built
 * from the intents their parent started, and their results are handed back with receiveResult in
 * the order the app's own navigation uses.
 */
package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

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
import me.syrabex.view.business.AnnouncementTypeActivity;

/**
 * J35: the model's profile on MDDetaileActivity (opened from her account page through model/getMyInfo, which it shows);
 * every field is saved with model/updateUserInfo: the nickname (2-12 characters, not another user's), the height
 * (wheel) and a price (PricesActivity with the notice type picked on AnnouncementTypeActivity and the unit on
 * CompanyActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MDDetaileActivityTest extends AppCase {

	/**
	 * The backend's state, locked by every read in this class and reset in setUp, so tests share
	 * nothing.
	 */
	private Store store;
	/**
	 * The model's stored record; the assertions expect the backend to update this same object.
	 */
	private JsonObject model;
	private MDMyAccountActivity account;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		model.addProperty("FirstLoginTime", 1L);
		model.addProperty("Sex", "female");
		// A second model whose nickname is already taken, so the rename test can hit the duplicate
		// case.
		AppHarness.user("model", "13900000003", "星星", "secret1");
		AppHarness.logIn("13900000001", "secret1");
		account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
	}

	/**
	 * Clicks through the account page built in setUp, so each test reaches the detail page the way
	 * the app does.
	 */
	private MDDetaileActivity openDetail() throws Exception {
		AppHarness.click(account, R.id.btn_md_detail);
		IntentForResult opened = AppHarness.started(account, MDDetaileActivity.class);
		// The detail page must be started for result with request code 333.
		assertEquals(333, opened.requestCode);
		// Built from the started intent, so the detail page sees the extras the account page
		// passed.
		return Robolectric.buildActivity(MDDetaileActivity.class, opened.intent).setup().get();
	}

	/**
	 * Returns the property as a string, so a numeric field such as Height compares as text, e.g.
	 * "172".
	 */
	private String field(String name) {
		synchronized (store) {
			return Store.s(model, name);
		}
	}

	/**
	 * Expects the click to show the nickname dialog at once, since it takes the latest dialog
	 * right after and confirms the given text.
	 */
	private static void rename(MDDetaileActivity detail, String name) {
		AppHarness.click(detail, R.id.lly_NickName);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_message)).setText(name);
		dialog.findViewById(R.id.alert_ok).performClick();
	}

	@Test
	public void theModelRenamesHerself() throws Exception {
		MDDetaileActivity detail = openDetail();
		assertEquals("小美", detail.nickNameView.getText().toString());

		rename(detail, "美");
		// Checked without waiting: a one-character name is refused with a toast straight away.
		assertTrue(ShadowToast.showedToast("昵称至少设置为2-12个字符！"));
		rename(detail, "星星");
		// A taken name is refused by the server, so the test waits for the failure toast and then
		// finds the stored nickname unchanged.
		AppHarness.waitUntil(() -> ShadowToast.showedToast("昵称修改失败！"));
		assertEquals("小美", field("NickName"));

		rename(detail, "小美美");
		AppHarness.waitUntil(() -> ShadowToast.showedToast("昵称修改成功！"));
		assertEquals("小美美", field("NickName"));
		// Success updates both the store and the label on the page.
		assertEquals("小美美", detail.nickNameView.getText().toString());
	}

	@Test
	public void theProfileShowsWhatTheServerKeeps() throws Exception {
		synchronized (store) { // stored since the log in (another phone)
			for (String[] f : new String[][] {{"Age", "22"}, {"Height", "170"}, {"Weight", "48"}, {"Bust", "84"},
					{"Waist", "60"}, {"Hip", "88"}, {"ShoeSize", "37"}}) {
				// Stored as plain numbers; the page adds the units seen in the assertions below.
				model.addProperty(f[0], Integer.valueOf(f[1]));
			}
		}
		MDDetaileActivity detail = openDetail();
		assertEquals("22", detail.ageView.getText().toString());
		assertEquals("170cm", detail.heightView.getText().toString());
		assertEquals("48kg", detail.weightView.getText().toString());
		// The three texts are joined with nothing between them, so the dashes in 84-60-88 must
		// come from the views' own texts.
		assertEquals("84-60-88", detail.bustView.getText() + "" + detail.waistView.getText() + detail.hipView.getText());
		assertEquals("37码", detail.shoeSizeView.getText().toString());
	}

	@Test
	public void theModelSetsHerHeight() throws Exception {
		MDDetaileActivity detail = openDetail();
		AppHarness.click(detail, R.id.lly_hg);
		assertEquals(View.VISIBLE, detail.heightPanel.getVisibility());
		// The assertions expect wheel item 12 to save 172, so this index and the expected height
		// have to change together.
		detail.heightWheel.setCurrentItem(12);
		AppHarness.click(detail, R.id.btn_soure);
		// Confirming hides the panel at once, before the save has finished.
		assertEquals(View.GONE, detail.heightPanel.getVisibility());
		AppHarness.waitUntil(() -> ShadowToast.showedToast("身高修改成功！"));
		assertEquals("172", field("Height"));
		assertEquals("172cm", detail.heightView.getText().toString());
	}

	@Test
	public void theModelPicksHerLabels() throws Exception {
		MDDetaileActivity detail = openDetail();
		AppHarness.click(detail, R.id.lly_bq);
		IntentForResult labelIntent = AppHarness.started(detail, LabelActivity.class);
		LabelActivity labels = Robolectric.buildActivity(LabelActivity.class, labelIntent.intent).setup().get();
		// Finishing with no label picked is refused with a toast and leaves the page open.
		AppHarness.click(labels, R.id.btn_finish);
		assertTrue(ShadowToast.showedToast("请选择标签"));
		((GridView) labels.findViewById(R.id.grid_type)).performItemClick(null, 1, 1);
		((GridView) labels.findViewById(R.id.grid_style)).performItemClick(null, 0, 0);
		AppHarness.click(labels, R.id.btn_finish);
		// The labels page finishes with RESULT_OK after the save; the stored label joins the
		// picked type and style with a space.
		AppHarness.waitUntil(labels::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(labels).getResultCode());
		assertEquals("车展模特 清纯", field("UserLabel"));
	}

	@Test
	public void theModelAddsAPrice() throws Exception {
		MDDetaileActivity detail = openDetail();
		AppHarness.click(detail, R.id.btn_bjto);
		IntentForResult pricesIntent = AppHarness.started(detail, PricesActivity.class);
		// The price page must be started with request code 555.
		assertEquals(555, pricesIntent.requestCode);
		PricesActivity prices = Robolectric.buildActivity(PricesActivity.class, pricesIntent.intent).setup().get();

		// Committing before a notice type is picked is refused with a toast.
		AppHarness.click(prices, R.id.btn_comit);
		assertTrue(ShadowToast.showedToast("请选择通告类型"));
		AppHarness.click(prices, R.id.lly_tgType);
		IntentForResult typeIntent = AppHarness.started(prices, AnnouncementTypeActivity.class);
		AnnouncementTypeActivity types = Robolectric.buildActivity(AnnouncementTypeActivity.class, typeIntent.intent)
				.setup().get();
		ExpandableListView typeList = (ExpandableListView) types.findViewById(R.id.lst_type);
		// Picks child 0 of group 1: the packed position is turned into the flat row index the
		// list's click takes.
		typeList.performItemClick(null, typeList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		assertTrue(types.isFinishing());
		// Returned with code 0 and no data, yet the stored price below has the picked type, so
		// PricesActivity gets the pick some other way than the result intent.
		shadowOf(prices).receiveResult(typeIntent.intent, 0, null);

		AppHarness.click(prices, R.id.btn_company);
		CompanyActivity units = Robolectric.buildActivity(CompanyActivity.class,
				AppHarness.started(prices, CompanyActivity.class).intent).setup().get();
		((ListView) units.findViewById(R.id.lst_company)).performItemClick(null, 0, 0);
		((EditText) prices.findViewById(R.id.edt_prices)).setText("300");
		// This commit has a type, a unit and an amount, so it saves and finishes the page.
		AppHarness.click(prices, R.id.btn_comit);
		AppHarness.waitUntil(prices::isFinishing);
		synchronized (store) {
			JsonObject price = model.getAsJsonArray("Prices").get(0).getAsJsonObject();
			assertEquals("活动", Store.s(price, "Type"));
			assertEquals("车展", Store.s(price, "SubType"));
			// The amount and the unit picked on CompanyActivity are stored as one string.
			assertEquals("300元/天", Store.s(price, "Price"));
		}

		// Handing the price page's result back makes the detail page show the new price in its
		// list.
		shadowOf(detail).receiveResult(pricesIntent.intent, 0, null);
		assertEquals(View.VISIBLE, detail.priceButton.getVisibility());
		assertEquals(1, detail.priceAdapter.getItems().size());
	}
}
