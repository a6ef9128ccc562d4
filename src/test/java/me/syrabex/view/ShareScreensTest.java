/*
 * Tests the share screens end to end against the Store. Each test logs a business in, reaches the
 * screen to share through a deep link and a menu, types a text and taps share. lastShare waits for
 * the backend's share record. post picks a platform on the share board and returns what the Umeng
 * social service recorded, so the tests compare the posted text and link with the stored share.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.business.BNAnnouncementDetailActivity;
import me.syrabex.view.business.BNShareModelDetailActivity;
import me.syrabex.view.business.ShareMyAnnouncementActivity;

/**
 * J44: share the model page one has open (its menu → goto://sharemodel.), an album set (its menu → the author's
 * user/getUserInfo) and a notice (its menu): user/share keeps the share and answers its link, then the Umeng share
 * stand-in's board posts to the platform picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest extends AppCase {

	private Store store;
	private JsonObject model;

	@Before
	public void setUp() throws Exception {
		// The model's JSON is kept for its UserID in links and assertions; the business is only
		// needed to log in by phone.
		store = AppHarness.reset();
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		AppHarness.user("business", "13900000002", "星河商家", "secret1");
	}

	private static <T extends Activity> T open(Activity from, String link, Class<T> cls) throws Exception {
		// The link is handled from the given screen, and the target is built from the intent that
		// screen started.
		AppState.getInstance().handleDeepLink(from, link, false);
		return Robolectric.buildActivity(cls, AppHarness.opened(from, cls)).setup().get();
	}

	private JsonObject lastShare() throws Exception {
		// Shares are written asynchronously, so this polls under the Store lock.
		AppHarness.waitUntil(() -> {
			synchronized (store) {
				return !store.shares.isEmpty();
			}
		});
		synchronized (store) {
			// The first share in iteration order; each test makes one share, so it is that one.
			return store.shares.values().iterator().next();
		}
	}

	/** Picks the platform on the share board; returns what was posted there. */
	private static SocializeEntity post(String platform) throws Exception {
		// The board opens asynchronously and may exist before it shows, so both conditions are
		// checked.
		AppHarness.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog board = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		List<CharSequence> names = Arrays.asList(board.getItems());
		// The item is clicked by its name's position in the board's list.
		board.clickOnItem(names.indexOf(platform));
		List<SocializeEntity> shared = UMServiceFactory.getUMSocialService("com.umeng.share").getSharedEntities();
		// The newest recorded entry is the post just made.
		return shared.get(shared.size() - 1);
	}

	@Test
	public void aBusinessSharesAModelsPageFromItsMenu() throws Exception {
		AppHarness.logIn("13900000002", "secret1");
		Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		ModelHomePageActivity page = open(home, "goto://model." + model.get("UserID").getAsLong(), ModelHomePageActivity.class);
		page.findViewById(R.id.btn_menu).performClick();
		AdapterView<?> menu = (AdapterView<?>) page.popupWindow.getContentView().findViewById(R.id.pop_menu_list);
		// The menu position is looked up by its label, not fixed.
		int item = page.menuItems.indexOf("分享");
		menu.performItemClick(null, item, item);
		ShareHomePageActivity screen = Robolectric.buildActivity(ShareHomePageActivity.class,
				AppHarness.opened(page, ShareHomePageActivity.class)).setup().get();
		// The share screen shows the page's model.
		assertEquals("小美", screen.nickNameView.getText().toString());
		screen.editContext.setText("来看看小美的主页");
		AppHarness.click(screen, R.id.btn_Share);

		JsonObject share = lastShare();
		assertEquals("model", share.get("Type").getAsString());
		assertEquals(model.get("UserID").getAsLong(), share.get("UserID").getAsLong());
		SocializeEntity posted = post("微信");
		assertEquals("来看看小美的主页", posted.content);
		// The post links to the URL the backend stored with the share.
		assertEquals(share.get("URL").getAsString(), posted.targetUrl);
	}

	@Test
	public void aBusinessSharesAnAlbumSetFromItsMenu() throws Exception {
		JsonObject set = AppHarness.albumSet(model, "海边", 2);
		AppHarness.logIn("13900000002", "secret1");
		Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		// The albumsdetail link with the set's ID opens its detail screen.
		AlbumSetDetailActivity detail = open(home, "goto://albumsdetail." + set.get("ID").getAsLong(), AlbumSetDetailActivity.class);
		AppHarness.tap(detail, R.id.btn_menu);
		// bt_Photo in the menu dialog opens the album set share screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_Photo).performClick();
		Intent intent = AppHarness.opened(detail, ShareAlbumsSetActivity.class);
		ShareAlbumsSetActivity screen = Robolectric.buildActivity(ShareAlbumsSetActivity.class, intent).setup().get();
		assertEquals("小美", screen.nickNameView.getText().toString());
		screen.contentEdit.setText("新照片");
		// After the three characters of 新照片, the counter reads 97.
		assertEquals("97", screen.countText.getText().toString());
		AppHarness.click(screen, R.id.btn_Share);

		JsonObject share = lastShare();
		assertEquals("albums", share.get("Type").getAsString());
		// The share record names the set by SetID.
		assertEquals(set.get("ID").getAsLong(), share.get("SetID").getAsLong());
		SocializeEntity posted = post("QQ");
		assertEquals("新照片", posted.content);
		assertEquals(share.get("URL").getAsString(), posted.targetUrl);
	}

	@Test
	public void aBusinessSharesAnotherBusinesssNotice() throws Exception {
		JsonObject notice = AppHarness.notice(AppHarness.user("business", "13900000007", "月亮商家", "secret1"), "employ", 50000);
		AppHarness.logIn("13900000002", "secret1");
		Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		BNAnnouncementDetailActivity detail = open(home, "goto://mynotice." + notice.get("NoticeID").getAsLong(),
				BNAnnouncementDetailActivity.class);
		// The menu is used only after the detail screen's load has set currentNotice.
		AppHarness.waitUntil(() -> AppState.getInstance().currentNotice != null);
		AppHarness.tap(detail, R.id.btn_menu);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_Photo).performClick();
		ShareMyAnnouncementActivity screen = Robolectric.buildActivity(ShareMyAnnouncementActivity.class,
				AppHarness.opened(detail, ShareMyAnnouncementActivity.class)).setup().get();
		((android.widget.EditText) screen.findViewById(R.id.editxt_context)).setText("好通告");
		AppHarness.click(screen, R.id.btn_Share);

		JsonObject share = lastShare();
		assertEquals("notice", share.get("Type").getAsString());
		assertEquals(notice.get("NoticeID").getAsLong(), share.get("NoticeID").getAsLong());
		SocializeEntity posted = post("新浪微博");
		// For this platform, the posted text is a fixed leading string followed by the share's
		// URL, not the text typed.
		assertEquals(posted.content, "[猫豆]车展模特" + share.get("URL").getAsString());
	}

	/** BNShareModelDetailActivity (nothing in the code starts it) shares the model page last opened (currentModel). */
	@Test
	public void aBusinessSharesTheModelPageItHasOpen() throws Exception {
		AppHarness.logIn("13900000002", "secret1");
		Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		// This must come before the share screen is built, which has no intent of its own.
		open(home, "goto://model." + model.get("UserID").getAsLong(), ModelHomePageActivity.class);
		BNShareModelDetailActivity screen = Robolectric.buildActivity(BNShareModelDetailActivity.class).setup().get();
		((android.widget.EditText) screen.findViewById(R.id.editxt_context)).setText("推荐艺人小美");
		AppHarness.click(screen, R.id.btn_Share);

		JsonObject share = lastShare();
		assertEquals("model", share.get("Type").getAsString());
		assertEquals(model.get("UserID").getAsLong(), share.get("UserID").getAsLong());
		// The posted text is the one typed.
		assertEquals("推荐艺人小美", post("微信").content);
	}
}
