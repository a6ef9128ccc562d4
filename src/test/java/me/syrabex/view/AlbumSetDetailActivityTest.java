/*
 * Each test resets the backend store and creates a model who owns a three-image album set, plus a
 * business, then signs in as the business. open() follows the set's deep link from a home page
 * screen and waits until the detail's likes have loaded. Each test drives the detail screen's
 * controls, then checks both the screen and the rows the backend wrote. Rows are counted under the
 * store's lock.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

/**
 * J29–J31 and J27: an album set opened from its link (goto://albumsdetail.<id> → common/getAlbumsSetDetail) is
 * liked and unliked (common/favAlbumsSet) with its likers listed, commented (common/commentAlbumsSet) and reported.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumSetDetailActivityTest extends AppCase {

	/**
	 * Every read and write of the store in these tests is done inside synchronized (store).
	 */
	private Store store;
	private JsonObject set;
	private JsonObject business;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		JsonObject model = AppHarness.user("model", "13900000001", "小美", "secret1");
		business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		set = AppHarness.albumSet(model, "海边", 3);
		AppHarness.logIn("13900000002", "secret1");
	}

	/**
	 * handleDeepLink only starts an intent. AppHarness.opened returns it so the detail can be
	 * built with the set's ID. Waiting for Favs to be non-null means the detail request has
	 * answered before the test touches the screen.
	 */
	private AlbumSetDetailActivity open() throws Exception {
		Activity from = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		AppState.getInstance().handleDeepLink(from, "goto://albumsdetail." + set.get("ID").getAsLong(), false);
		Intent intent = AppHarness.opened(from, AlbumSetDetailActivity.class);
		AlbumSetDetailActivity detail = Robolectric.buildActivity(AlbumSetDetailActivity.class, intent).setup().get();
		AppHarness.waitUntil(() -> detail.albumSet.Favs != null);
		return detail;
	}

	/**
	 * Counts the rows of any table whose SetRef is this set, skipping rows without SetRef, so the
	 * same helper serves favs and comments.
	 */
	private int count(java.util.Map<Long, JsonObject> table) {
		synchronized (store) {
			int n = 0;
			for (JsonObject r : table.values()) {
				n += r.has("SetRef") && r.get("SetRef").getAsLong() == set.get("ID").getAsLong() ? 1 : 0;
			}
			return n;
		}
	}

	@Test
	public void aBusinessLikesTheSetSeesItsLikersAndUnlikesIt() throws Exception {
		// k from 10 to 25 gives phone numbers ending 10 to 25, which never clash with the two
		// accounts made in setUp (ending 01 and 02).
		for (int k = 10; k < 26; k++) { // 16 earlier likers: the list pages on from the detail's 15
			JsonObject fan = AppHarness.user("model", "139000000" + k, "粉丝" + k, "secret1");
			synchronized (store) {
				JsonObject fav = new JsonObject();
				fav.addProperty("ID", store.nextId("favs"));
				fav.addProperty("UserID", fan.get("UserID").getAsLong());
				fav.addProperty("SetRef", set.get("ID").getAsLong());
				fav.addProperty("FavTime", store.now());
				store.favs.put(fav.get("ID").getAsLong(), fav);
			}
		}
		AlbumSetDetailActivity detail = open();
		assertEquals("海边", detail.titleText.getText().toString());
		assertEquals(3, detail.imageUrls.length);

		detail.praiseLayout.performClick();
		// The like adds one row, 16 + 1 = 17. Both conditions are waited on because the request
		// answers asynchronously.
		AppHarness.waitUntil(() -> count(store.favs) == 17 && detail.albumSet.IsFav == 1);
		detail.moreFavsView.performClick();
		FavListActivity likers = Robolectric.buildActivity(FavListActivity.class,
				AppHarness.opened(detail, FavListActivity.class)).setup().get();
		// The business's own like is the newest, so it heads the list.
		assertEquals("星河商家", likers.adapter.getFavs().get(0).FavName);
		// Selecting row 14, the last of the first 15, lets the list load its next page. The wait
		// for all 17 rows covers that second request, and the first fan inserted ends up last, at
		// index 16.
		likers.listView.setSelection(14);
		AppHarness.waitUntil(() -> likers.adapter.getCount() == 17);
		assertEquals("粉丝10", likers.adapter.getFavs().get(16).FavName);

		// A second click on the same layout takes the like back, so the count returns to 16 and
		// IsFav to 0.
		detail.praiseLayout.performClick();
		AppHarness.waitUntil(() -> count(store.favs) == 16 && detail.albumSet.IsFav == 0);
	}

	@Test
	public void aBusinessCommentsOnTheSet() throws Exception {
		AlbumSetDetailActivity detail = open();
		detail.messageInput.setText("拍得真好");
		AppHarness.click(detail, R.id.txt_send);
		AppHarness.waitUntil(() -> detail.commentAdapter.getComments().size() == 1);
		assertEquals("拍得真好", detail.commentAdapter.getComments().get(0).Comment);
		// The count label shows the new total as text.
		assertEquals("1", detail.commentCountText.getText().toString());
		assertEquals(1, count(store.comments));
	}

	@Test
	public void aBusinessReportsTheSet() throws Exception {
		AlbumSetDetailActivity detail = open();
		// The menu opens a dialog whose bt_Camera button sends the report.
		AppHarness.tap(detail, R.id.btn_menu);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_Camera).performClick();
		AppHarness.waitUntil(() -> {
			synchronized (store) {
				return store.reports.size() == 1;
			}
		});
		synchronized (store) {
			JsonObject report = store.reports.values().iterator().next();
			assertEquals(set.get("ID").getAsLong(), report.get("SetID").getAsLong());
			// The report names the set by SetID and writes no NoticeID field.
			assertEquals(false, report.has("NoticeID"));
		}
	}
}
