/*
 * Robolectric tests of the business's notice list against a local backend. openMyWork logs in,
 * opens the list as the main tab does and waits for the expected row count. open taps a notice's
 * row and checks which screen starts and which noticeId it carries. Seeded notices in different
 * states show where each state leads. Other tests cancel and then delete a notice, and check that
 * loading ends when the server is unreachable.
 */
package me.syrabex.view.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

/**
 * J19 and the business side of J16: my notices (the second tab, BNMyWorkActivity) open by their state
 * (NoticeStateListener), another business's notice opens on its detail; a notice is cancelled, then deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class BNMyWorkActivityTest extends AppCase {

	private Store store;
	private JsonObject business;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
	}

	/** Logs in and opens my notices as the tab does (AppState.flagAs set); waits for count rows. */
	private BNMyWorkActivity openMyWork(int count) throws Exception {
		AppHarness.logIn("13900000002", "secret1");
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		AppHarness.click(main, R.id.radio_button1);
		// The list is built from the tab's own content intent, so it gets what the tab sets up.
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		BNMyWorkActivity myWork = Robolectric.buildActivity(BNMyWorkActivity.class, tab).setup().get();
		AppHarness.waitUntil(() -> myWork.adapter.getCount() == count);
		// Forgets the screens started so far, so open sees only what a row's tap starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return myWork;
	}

	/** Taps the row of the notice; returns the intent of the screen that opens. */
	private static Intent open(BNMyWorkActivity myWork, JsonObject notice, Class<? extends Activity> expected)
			throws Exception {
		int row = 0;
		// Searches the rows for the notice's ID; a notice not listed runs past the end and throws.
		while (myWork.adapter.getNotices().get(row).NoticeID != notice.get("NoticeID").getAsLong()) {
			row++;
		}
		myWork.workListView.performItemClick(null, row, row);
		Intent intent = AppHarness.started(myWork, expected).intent;
		// The extra defaults to 0, so a missing noticeId fails the check.
		assertEquals(notice.get("NoticeID").getAsLong(), intent.getLongExtra("noticeId", 0));
		return intent;
	}

	@Test
	public void myNoticesOpenByTheirStateAndOthersOnTheirDetail() throws Exception {
		JsonObject model = AppHarness.user("model", "13900000001", "小美", "secret1");
		JsonObject prepare = AppHarness.notice(business, "prepare", 50000L);
		JsonObject employ = AppHarness.notice(business, "employ", 50000L);
		JsonObject waitPay = AppHarness.notice(business, "wait_pay", 50000L);
		// The wait_pay notice gets an employed model, as a notice waiting for payment has.
		AppHarness.employ(waitPay, model, "employ");
		JsonObject finish = AppHarness.notice(business, "finish", 50000L);
		JsonObject cancel = AppHarness.notice(business, "cancel", 50000L);
		JsonObject other = AppHarness.notice(AppHarness.user("business", "13900000003", "别家", "secret1"), "employ", 50000L);
		// Six notices exist, but only the five of this business are listed.
		BNMyWorkActivity myWork = openMyWork(5);

		open(myWork, prepare, BNAnnouncementDetailActivity.class);
		// An employ notice opens model selection, wait_pay opens payment and finish opens the
		// finished view; prepare and cancel open the detail.
		open(myWork, employ, SelectMDActivity.class);
		open(myWork, waitPay, PayWorkActivity.class);
		open(myWork, finish, WorkFinishActivity.class);
		open(myWork, cancel, BNAnnouncementDetailActivity.class);
		// a link to another business's notice (a mail, a push) opens its detail
		AppState.getInstance().handleDeepLink(myWork, "goto://notice." + other.get("NoticeID").getAsLong(), false);
		Intent intent = AppHarness.started(myWork, BNAnnouncementDetailActivity.class).intent;
		BNAnnouncementDetailActivity detail = Robolectric.buildActivity(BNAnnouncementDetailActivity.class, intent)
				.setup().get();
		// Waits until the detail has loaded the other business's notice title.
		AppHarness.waitUntil(() -> "车展模特".equals(detail.titleView.getText().toString()));
	}

	@Test
	public void aNoticeIsCancelledOnItsDetailThenDeletedFromTheList() throws Exception {
		JsonObject notice = AppHarness.notice(business, "prepare", 50000L);
		BNMyWorkActivity myWork = openMyWork(1);
		Intent intent = open(myWork, notice, BNAnnouncementDetailActivity.class);
		BNAnnouncementDetailActivity detail = Robolectric.buildActivity(BNAnnouncementDetailActivity.class, intent)
				.setup().get();
		AppHarness.waitUntil(() -> detail.notice != null);
		// Cancel on the detail updates the server and closes the detail.
		AppHarness.click(detail, R.id.btn_canel);
		AppHarness.waitUntil(detail::isFinishing);
		synchronized (store) {
			assertEquals("cancel", Store.s(notice, "State"));
		}

		// back on the list, which reloads: the cancelled notice's delete asks first
		shadowOf(myWork).receiveResult(intent, Activity.RESULT_CANCELED, null);
		AppHarness.waitUntil(() -> myWork.adapter.getCount() == 1
				&& "cancel".equals(myWork.adapter.getNotices().get(0).State.toString()));
		android.view.View delete = myWork.adapter.getView(0, null, myWork.workListView).findViewById(R.id.btn_del);
		// A cancelled notice's row shows btn_del.
		assertEquals(android.view.View.VISIBLE, delete.getVisibility());
		delete.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.alert_ok).performClick();
		// ll_empty appears once the list has no notice left.
		AppHarness.waitUntil(() -> myWork.findViewById(R.id.ll_empty).getVisibility() == android.view.View.VISIBLE);
		synchronized (store) {
			// The notice stays in the store with Deleted set to 1.
			assertEquals(1, Store.i(notice, "Deleted"));
		}
	}

	@Test
	public void openingOrRatingANoticeWithTheServerOutOfReachEndsTheLoading() throws Exception {
		JsonObject model = AppHarness.user("model", "13900000001", "小美", "secret1");
		JsonObject notice = AppHarness.notice(business, "wait_pay", 50000L);
		AppHarness.employ(notice, model, "employ");
		BNMyWorkActivity myWork = openMyWork(1);
		android.view.View rate = myWork.adapter.getView(0, null, myWork.workListView).findViewById(R.id.btn_pj);
		assertEquals("评价", ((android.widget.TextView) rate).getText().toString());
		// A wait_pay notice with an employed model shows the rating button.
		assertEquals(android.view.View.VISIBLE, rate.getVisibility());
		Backend.stop(); // the connection is gone at the tap
		try {
			myWork.workListView.performItemClick(null, 0, 0);
			// AppState.dialog turning null shows the loading ended; it is checked after the row
			// tap and after the rating tap.
			AppHarness.waitUntil(() -> AppState.getInstance().dialog == null);
			rate.performClick();
			AppHarness.waitUntil(() -> AppState.getInstance().dialog == null);
		} finally {
			Backend.start(AppHarness.port());
		}
	}
}
