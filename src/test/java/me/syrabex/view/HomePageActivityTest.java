/*
 * Drives the home page against the seeded store: the notice and model lists, pull-to-refresh and
 * load-more, banners, and the quick-search grid. setUp resets the store, clears
 * AppState.firstPage, and creates one model and one business with an "employ" notice. The tests
 * clear firstPage again before reopening the page as another user. Each test opens the page with
 * open(), taps views, and checks which activity AppHarness.opened reports and the extras on its
 * intent.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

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
import me.syrabex.view.business.BNAnnouncementDetailActivity;
import me.syrabex.view.guest.AdWebViewActivity;
import me.syrabex.view.guest.AnnouncementDetailActivity;
import me.syrabex.view.guest.LoginActivity;

/** J9: the home page shows what common/getFirstPage_v5 returns, reloads, loads more models, and opens what is tapped. */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest extends AppCase {

	private Store store;
	private JsonObject notice;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		AppState.getInstance().firstPage = null;
		AppHarness.user("model", "13900000001", "小美", "secret1");
		notice = AppHarness.notice(AppHarness.user("business", "13900000002", "星河商家", "secret1"), "employ", 50000);
	}

	/**
	 * Builds the page and polls until the asynchronous first-page load puts at least one model in
	 * the adapter, so callers can read the lists without further waiting.
	 */
	private static HomePageActivity open() throws Exception {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		AppHarness.waitUntil(() -> home.modelAdapter.getUsers().size() > 0);
		return home;
	}

	@Test
	public void aGuestSeesTheLatestNoticesAndModelsAndOpensThem() throws Exception {
		HomePageActivity home = open();
		assertEquals("车展模特", home.noticeAdapter.getJobs().get(0).Title);
		View row = home.modelAdapter.getView(0, null, home.modelListView);
		assertEquals("小美", AppHarness.text(row, R.id.tv_nick_0));

		// For a guest, tapping the first notice opens AnnouncementDetailActivity with the notice's
		// id as the noticeId extra; 0 would mean the extra is missing.
		View noticeListView = home.headerView.findViewById(R.id.ltv_notice);
		((AbsListView) noticeListView).performItemClick(null, 0, 0);
		Intent detail = AppHarness.opened(home, AnnouncementDetailActivity.class);
		assertEquals(notice.get("NoticeID").getAsLong(), detail.getLongExtra("noticeId", 0));

		// ll_model_0 is the first model cell of the row built above.
		row.findViewById(R.id.ll_model_0).performClick();
		AppHarness.opened(home, ModelHomePageActivity.class);
	}

	@Test
	public void aBusinessOpensAnotherBusinesssNoticeOnItsDetail() throws Exception {
		// A second business, not the owner of the notice, logs in; for it the same tap opens the
		// business-side detail screen instead.
		AppHarness.user("business", "13900000003", "别家", "secret1");
		AppHarness.logIn("13900000003", "secret1");
		HomePageActivity home = open();
		((AbsListView) home.headerView.findViewById(R.id.ltv_notice)).performItemClick(null, 0, 0);
		Intent detail = AppHarness.opened(home, BNAnnouncementDetailActivity.class);
		assertEquals(notice.get("NoticeID").getAsLong(), detail.getLongExtra("noticeId", 0));
	}

	@Test
	public void pullingDownReloadsThePageAndScrollingToTheEndLoadsMoreModels() throws Exception {
		HomePageActivity home = open();
		assertEquals(1, home.modelAdapter.getUsers().size());
		// The second model is added only after the page has loaded, so the count stays 1 until a
		// reload.
		AppHarness.user("model", "13900000003", "小丽", "secret1");

		// A down event followed by a long move (y from 10 to 900) is fed straight to the refresh
		// layout to simulate pulling down. The reload then returns both models, with the one added
		// last first.
		long now = SystemClock.uptimeMillis();
		home.refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		home.refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 900, 0));
		AppHarness.waitUntil(() -> home.modelAdapter.getUsers().size() == 2);
		assertEquals("小丽", home.modelAdapter.getUsers().get(0).NickName);

		// Reporting the list as idle through the listener Robolectric recorded triggers the
		// load-more; the test expects four entries afterwards.
		shadowOf(home.modelListView).getOnScrollListener().onScrollStateChanged(home.modelListView,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppHarness.waitUntil(() -> home.modelAdapter.getUsers().size() == 4);
	}

	@Test
	public void theBannersOpenWhatTheyLinkTo() throws Exception {
		// Two published banners are stored: one of type "app" linking to the model's page, and one
		// of type "webview" whose HTML exists only in the store.
		long modelId = store.userByPhone("13900000001").get("UserID").getAsLong();
		synchronized (store) {
			store.banners.put(1L, banner(1, "app", "goto://model." + modelId, null));
			store.banners.put(2L, banner(2, "webview", null, "<p>夏季招募</p>"));
		}
		HomePageActivity home = open();
		assertEquals(2, home.banners.size());
		// The page at position 1 is instantiated and the pager's last child, taken to be that
		// page, is clicked.
		home.bannerPager.getAdapter().instantiateItem(home.bannerPager, 1);
		home.bannerPager.getChildAt(home.bannerPager.getChildCount() - 1).performClick();
		AppHarness.opened(home, ModelHomePageActivity.class);

		home.bannerPager.getAdapter().instantiateItem(home.bannerPager, 2);
		home.bannerPager.getChildAt(home.bannerPager.getChildCount() - 1).performClick();
		// banner 2 has no HtmlContent in the list: the screen fetches it (guest/getBannerDetail)
		Intent web = AppHarness.opened(home, AdWebViewActivity.class);
		assertEquals("<p>夏季招募</p>", web.getStringExtra("HtmlContent"));
	}

	@Test
	public void theQuickSearchOpensTheSearchForItsKeywordOrAsksAGuestToLogIn() throws Exception {
		// Giving the model a UserLabel lets the keyword search find her later.
		synchronized (store) {
			store.userByPhone("13900000001").addProperty("UserLabel", "平面模特");
		}
		HomePageActivity guestHome = open();
		((AbsListView) guestHome.headerView.findViewById(R.id.gv_mdassort)).performItemClick(null, 0, 0);
		AppHarness.opened(guestHome, LoginActivity.class);

		AppHarness.logIn("13900000002", "secret1");
		// firstPage is cleared again so the logged-in page loads its own data rather than the
		// guest's.
		AppState.getInstance().firstPage = null;
		HomePageActivity home = open();
		// the search types of the operator's data (assets/citys.json)
		AbsListView grid = (AbsListView) home.headerView.findViewById(R.id.gv_mdassort);
		// The grid has four cells, and the first one's keyword is the label given to the model
		// above.
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("平面模特", AppHarness.text(grid.getAdapter().getView(0, null, grid), R.id.tv_text));
		grid.performItemClick(null, 0, 0);
		Intent intent = AppHarness.opened(home, SearchActivity.class);
		assertEquals("平面模特", intent.getStringExtra("keyword"));
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		// The search screen runs the keyword query asynchronously, so its user list is polled.
		AppHarness.waitUntil(() -> search.userAdapter.getUsers().size() > 0);
		assertEquals("小美", search.userAdapter.getUsers().get(0).NickName);
	}

	/**
	 * Builds a published banner as JSON. HtmlContent is added only when html is given, which lets
	 * banner 2 exercise the detail fetch.
	 */
	private static JsonObject banner(long id, String type, String url, String html) {
		JsonObject b = new JsonObject();
		b.addProperty("ID", id);
		b.addProperty("Title", "横幅" + id);
		b.addProperty("Type", type);
		b.addProperty("URL", url);
		b.addProperty("State", "publish");
		if (html != null) {
			b.addProperty("HtmlContent", html);
		}
		return b;
	}
}
