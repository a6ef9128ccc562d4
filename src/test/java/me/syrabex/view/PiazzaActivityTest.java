/*
 * Checks the square screen against the Store that AppHarness resets. setUp creates two models with
 * one album set each and a business. It then writes a follow record from the business to one of
 * the models and logs the business in. One test waits for the newest and followed lists to load
 * and opens a followed set. The other logs in as a model who follows nobody and follows the empty
 * state into the search screen.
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
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.pinterest.MultiColumnListView;

/** J28: the square lists the newest album sets and those of the followed users (common/getBoardAlbumsList). */
@RunWith(RobolectricTestRunner.class)
public class PiazzaActivityTest extends AppCase {

	private JsonObject followedSet;

	@Before
	public void setUp() throws Exception {
		Store store = AppHarness.reset();
		JsonObject mei = AppHarness.user("model", "13900000001", "小美", "secret1");
		JsonObject li = AppHarness.user("model", "13900000003", "小丽", "secret1");
		JsonObject business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		// This set belongs to the model the business follows below, so it is the one expected in
		// the followed list.
		followedSet = AppHarness.albumSet(mei, "海边", 2);
		AppHarness.albumSet(li, "街拍", 1);
		// The follow record is written by hand under the Store lock. Its ID comes from the Store's
		// "friends" counter; UserID is the follower and FocusUserID the one followed.
		synchronized (store) {
			JsonObject follow = new JsonObject();
			follow.addProperty("ID", store.nextId("friends"));
			follow.addProperty("UserID", business.get("UserID").getAsLong());
			follow.addProperty("FocusUserID", mei.get("UserID").getAsLong());
			follow.addProperty("FocusTime", store.now());
			follow.addProperty("FocusUserRole", "model");
			store.friends.put(follow.get("ID").getAsLong(), follow);
		}
		AppHarness.logIn("13900000002", "secret1");
	}

	@Test
	public void theSquareShowsTheNewestAndTheFollowedSetsAndOpensOne() throws Exception {
		PiazzaActivity square = Robolectric.buildActivity(PiazzaActivity.class).setup().get();
		// Both lists load asynchronously. Two newest sets cover both models; one followed set
		// covers only 小美's.
		AppHarness.waitUntil(() -> square.newAdapter.getSets().size() == 2 && square.attentionAdapter.getSets().size() == 1);
		// 街拍 was created after 海边 and comes first, so the newest list puts the latest set at the
		// top.
		assertEquals("街拍", square.newAdapter.getSets().get(0).Content);
		assertEquals("海边", square.attentionAdapter.getSets().get(0).Content);

		((MultiColumnListView) square.findViewById(R.id.ltv_attention)).performItemClick(null, 0, 0);
		Intent detail = AppHarness.opened(square, AlbumSetDetailActivity.class);
		// Opening from the followed list passes flag 0 and leaves the chosen set in
		// AppState.albumSetDraft.
		assertEquals(0, detail.getIntExtra("flag", -1));
		assertEquals(followedSet.get("ID").getAsLong(), AppState.getInstance().albumSetDraft.ID.longValue());
	}

	/** One who follows nobody is offered 去发现: the search opens on its results, all models, unfiltered. */
	@Test
	public void oneWhoFollowsNobodySearchesFromTheSquare() throws Exception {
		// Logging in again replaces the business from setUp with 小丽, who follows no one.
		AppHarness.logIn("13900000003", "secret1");
		PiazzaActivity square = Robolectric.buildActivity(PiazzaActivity.class).setup().get();
		AppHarness.waitUntil(() -> square.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
		AppHarness.click(square, R.id.tv_attention);
		Intent intent = AppHarness.opened(square, SearchActivity.class);
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		// The two results are the two models; the business is not among them.
		AppHarness.waitUntil(() -> search.userAdapter.getUsers().size() == 2);
		assertEquals("身高", AppHarness.text(search.getWindow().getDecorView(), R.id.btn_model_height));
	}
}
