package me.syrabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

/**
 * J11: a model's page (goto://model.<id> → common/getModelDetailWithAlbums) and what it opens: her album sets, her
 * identity (credit) photos, her schedule, her evaluations and her prices.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelHomePageActivityTest extends AppCase {

	private Store store;
	private JsonObject model;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		JsonObject business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		synchronized (store) {
			model.addProperty("City", "上海");
			model.addProperty("Height", 172);
			model.addProperty("UserLabel", "平面模特 车展模特");
		}
		AppHarness.albumSet(model, "海边", 2);
		AppHarness.albumSet(model, "街拍", 1);
		// A third set is created only to obtain one album, which is turned into an identity photo
		// below.
		JsonObject credit = AppHarness.albumSet(model, null, 1);
		JsonObject notice = AppHarness.notice(business, "finish", 50000);
		synchronized (store) {
			// a credit photo (upload/creditPic) is an album outside any set
			for (JsonObject a : store.albums.values()) {
				if (a.get("SetRef").getAsLong() == credit.get("ID").getAsLong()) {
					a.addProperty("AlbumsType", "credit_photo");
					a.remove("SetRef");
				}
			}
			store.albumSets.remove(credit.get("ID").getAsLong());
			model.addProperty("CertAlbumsNum", 1);
			JsonObject ev = new JsonObject();
			ev.addProperty("ID", store.nextId("evaluates"));
			ev.addProperty("NoticeRef", notice.get("NoticeID").getAsLong());
			ev.addProperty("SrcUserID", business.get("UserID").getAsLong());
			ev.addProperty("DesUserID", model.get("UserID").getAsLong());
			ev.addProperty("Score", 5);
			ev.addProperty("Comment", "非常专业");
			ev.addProperty("Time", store.now());
			store.evaluates.put(ev.get("ID").getAsLong(), ev);
		}
		AppHarness.logIn("13900000002", "secret1");
	}

	private ModelHomePageActivity openPage() throws Exception {
		Activity from = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		AppState.getInstance().handleDeepLink(from, "goto://model." + model.get("UserID").getAsLong(), false);
		Intent intent = AppHarness.opened(from, ModelHomePageActivity.class);
		return Robolectric.buildActivity(ModelHomePageActivity.class, intent).setup().get();
	}

	private static <T extends Activity> T follow(Activity from, int id, Class<T> cls) throws Exception {
		from.findViewById(id).performClick();
		Intent intent = AppHarness.opened(from, cls);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	@Test
	public void aBusinessSeesTheModelsPage() throws Exception {
		ModelHomePageActivity page = openPage();
		View root = page.getWindow().getDecorView();
		assertEquals("小美", AppHarness.text(root, R.id.tv_nick));
		assertEquals("上海", AppHarness.text(root, R.id.tv_city));
		// With the labels "平面模特 车展模特", tv_label_1 is expected to hold the second word.
		assertEquals("车展模特", AppHarness.text(root, R.id.tv_label_1));
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_albumset_container).getVisibility());
		// Only the two named sets appear in the grid; the helper set is gone.
		assertEquals(2, ((android.widget.AdapterView<?>) page.findViewById(R.id.gv_albumset)).getAdapter().getCount());
		assertEquals(View.VISIBLE, page.findViewById(R.id.lly_yy).getVisibility());
	}

	@Test
	public void thePageOpensHerAlbumSetsIdentityPhotosScheduleEvaluationsAndPrices() throws Exception {
		ModelHomePageActivity page = openPage();

		MyAlbumSetActivity sets = follow(page, R.id.rl_albumset, MyAlbumSetActivity.class);
		assertEquals(2, sets.albumAdapter.getSets().size());
		// The set created last is listed first.
		assertEquals("街拍", sets.albumAdapter.getSets().get(0).Content);

		IdentityPhotoActivity photos = follow(page, R.id.rlly_identitystate, IdentityPhotoActivity.class);
		// The identity photos load asynchronously, so the adapter count is polled.
		AppHarness.waitUntil(() -> photos.photoAdapter.getCount() == 1);
		// pulling down reloads the model's photos
		photos.onHeaderRefresh(IdentityPhotoActivity.refreshView);
		AppHarness.waitUntil(() -> IdentityPhotoActivity.albums.size() == 1);

		ScheduleActivity schedule = follow(page, R.id.rl_schedule, ScheduleActivity.class);
		// The schedule is opened in the viewer's role, which here is "business".
		assertEquals("business", schedule.getIntent().getStringExtra("Role"));

		EvaluationListActivity evaluations = follow(page, R.id.rl_evaluate, EvaluationListActivity.class);
		assertEquals("非常专业", evaluations.adapter.getEvaluations().get(0).Comment);

		RecordPriceActivity prices = follow(page, R.id.lly_ll, RecordPriceActivity.class);
		// The price screen receives the model, not the logged-in business, as its user.
		assertTrue(prices.user.UserID == model.get("UserID").getAsLong());
	}
}
