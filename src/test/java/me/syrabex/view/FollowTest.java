package me.syrabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;

/** J13: follow and unfollow a model or a business on their page (user/addFriend, deleteFriend); the follow lists. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends AppCase {

	private Store store;
	private JsonObject model;
	private JsonObject business;

	/**
	 * Resets the store and the cached friend list before every test, then creates one model and
	 * one business. Logging in is left to each test so that it can choose who follows whom.
	 */
	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		AppState.getInstance().friendList.clear();
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
	}

	/**
	 * Reads the follow relation straight from the store by the two UserIDs. The store is locked so
	 * the read does not race the request threads that update it.
	 */
	private boolean follows(JsonObject who, JsonObject whom) {
		synchronized (store) {
			return store.follows(who.get("UserID").getAsLong(), whom.get("UserID").getAsLong());
		}
	}

	/**
	 * Routes a link through AppState.handleDeepLink from a fresh home page and returns the intent
	 * it started for cls.
	 */
	private static Intent open(String link, Class<? extends Activity> cls) throws Exception {
		Activity from = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		AppState.getInstance().handleDeepLink(from, link, false);
		return AppHarness.opened(from, cls);
	}

	@Test
	public void aBusinessFollowsAModelOnHerPageAndUnfollowsHer() throws Exception {
		AppHarness.logIn("13900000002", "secret1");
		ModelHomePageActivity page = Robolectric.buildActivity(ModelHomePageActivity.class,
				open("goto://model." + model.get("UserID").getAsLong(), ModelHomePageActivity.class)).setup().get();
		// The first click follows: tv_attention turns to "1" and the page's user.isFriend mirrors
		// it.
		page.findViewById(R.id.tv_attention).performClick();
		AppHarness.waitUntil(() -> "1".equals(AppHarness.text(page.getWindow().getDecorView(), R.id.tv_attention)));
		assertEquals(1, page.user.isFriend.intValue());
		assertTrue(follows(business, model));

		// A second click on the same control unfollows, so both the text and isFriend go back to
		// 0.
		page.findViewById(R.id.tv_attention).performClick();
		// the answer comes on the http pool, the button is redrawn on the main looper
		AppHarness.waitUntil(() -> "0".equals(AppHarness.text(page.getWindow().getDecorView(), R.id.tv_attention)));
		assertEquals(0, page.user.isFriend.intValue());
		assertTrue(!follows(business, model));
	}

	@Test
	public void aModelFollowsABusinessOnItsPage() throws Exception {
		AppHarness.logIn("13900000001", "secret1");
		BusinessHomePageBaseActivity page = Robolectric.buildActivity(BusinessHomePageBaseActivity.class,
				open("goto://business." + business.get("UserID").getAsLong(), BusinessHomePageBaseActivity.class)).setup().get();
		// On the business page the follow control is scLayout; only the store is polled here, with
		// no UI check.
		page.scLayout.performClick();
		AppHarness.waitUntil(() -> follows(model, business));
	}

	@Test
	public void theFollowedAndTheFansAreListed() throws Exception {
		AppHarness.logIn("13900000002", "secret1");
		ModelHomePageActivity page = Robolectric.buildActivity(ModelHomePageActivity.class,
				open("goto://model." + model.get("UserID").getAsLong(), ModelHomePageActivity.class)).setup().get();
		page.findViewById(R.id.tv_attention).performClick();
		AppHarness.waitUntil(() -> follows(business, model));

		// the contacts tab lists whom the user follows
		AppState.getInstance().friendList.clear();
		ConversationListActivity contacts = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
		// button_three switches to the contacts tab, whose adapter should then list exactly the
		// followed model.
		AppHarness.click(contacts, R.id.button_three);
		AppHarness.waitUntil(() -> contacts.contactAdapter.getFriends().size() == 1);
		assertEquals("小美", contacts.contactAdapter.getFriends().get(0).NickName);

		// MyContactActivity (UserService.fetchFriends): "关注" (following) and "粉丝" (fans) of the model
		AppState.getInstance().friendList.clear();
		// Now the model is logged in. She follows nobody, so the default list in expandAdapter is
		// empty, while her fans list should hold the business.
		AppHarness.logIn("13900000001", "secret1");
		Activity from = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		UserService.getInstance().fetchFriends(from);
		MyContactActivity mine = Robolectric.buildActivity(MyContactActivity.class,
				AppHarness.opened(from, MyContactActivity.class)).setup().get();
		assertEquals(0, mine.expandAdapter.getFriends().size());
		// Position 1 selects the second list. It fills asynchronously into friendAdapter, so its
		// size is polled.
		mine.itemClickListener.onItemClick(null, null, 1, 1);
		AppHarness.waitUntil(() -> mine.friendAdapter.getFriends().size() == 1);
		assertEquals("星河商家", mine.friendAdapter.getFriends().get(0).NickName);
	}
}
