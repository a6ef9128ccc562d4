/*
 * setUp writes everything straight into the store: a model; a business with city, label and
 * company name; one employ notice by that business; and one four-point evaluation of the business
 * by the model on that notice. openPage reaches the business page through its deep link. Tests
 * then sign in as the model or stay a guest and check the page's fields. They also follow its
 * links to recent notices, evaluations, an album set's like button, and the chat button.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;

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
import me.syrabex.view.guest.LoginActivity;

/**
 * J12: a business's page (goto://business.<id>, by the viewer's role: model/getBusinessDetail, guest/getBusinessDetail)
 * with its recent notices (RecentlyActionActivity) and its evaluations (BNEvaluationListActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessHomePageBaseActivityTest extends AppCase {

	private JsonObject business;
	private JsonObject notice;

	@Before
	public void setUp() throws Exception {
		Store store = AppHarness.reset();
		JsonObject model = AppHarness.user("model", "13900000001", "小美", "secret1");
		business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		notice = AppHarness.notice(business, "employ", 50000);
		// The business record is edited under the store's lock, since the backend answers requests
		// from these same records.
		synchronized (store) {
			business.addProperty("City", "上海");
			business.addProperty("UserLabel", "公司");
			business.addProperty("CompanyName", "星河传媒");
			JsonObject ev = new JsonObject();
			ev.addProperty("ID", store.nextId("evaluates"));
			// The evaluation ties the notice to its author (SrcUserID) and to the business being
			// rated (DesUserID).
			ev.addProperty("NoticeRef", notice.get("NoticeID").getAsLong());
			ev.addProperty("SrcUserID", model.get("UserID").getAsLong());
			ev.addProperty("DesUserID", business.get("UserID").getAsLong());
			ev.addProperty("Score", 4);
			ev.addProperty("Comment", "结算很快");
			ev.addProperty("Time", store.now());
			store.evaluates.put(ev.get("ID").getAsLong(), ev);
		}
	}

	private BusinessHomePageBaseActivity openPage() throws Exception {
		Activity from = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		AppState.getInstance().handleDeepLink(from, "goto://business." + business.get("UserID").getAsLong(), false);
		Intent intent = AppHarness.opened(from, BusinessHomePageBaseActivity.class);
		// The page is built from the intent the deep link started, so it carries the business's
		// user ID.
		return Robolectric.buildActivity(BusinessHomePageBaseActivity.class, intent).setup().get();
	}

	@Test
	public void aModelSeesTheBusinessAndItsNoticesAndEvaluations() throws Exception {
		AppHarness.logIn("13900000001", "secret1");
		BusinessHomePageBaseActivity page = openPage();
		assertEquals("星河商家", page.nickNameView.getText().toString());
		assertEquals("公司", page.typeView.getText().toString());
		assertEquals("星河传媒", page.companyNameView.getText().toString());
		// No title is passed to AppHarness.notice, so the title shown is the one that helper
		// writes.
		assertEquals("车展模特", page.lastNoticeTitleView.getText().toString());

		page.actionLayout.performClick();
		Intent recent = AppHarness.opened(page, RecentlyActionActivity.class);
		RecentlyActionActivity notices = Robolectric.buildActivity(RecentlyActionActivity.class, recent).setup().get();
		// Building RecentlyActionActivity fills AppState.noticeList. The business has a single
		// notice, so it must be at index 0.
		assertEquals(notice.get("NoticeID").getAsLong(), AppState.getInstance().noticeList.get(0).NoticeID.longValue());

		page.startLayout.performClick();
		Intent evaluations = AppHarness.opened(page, BNEvaluationListActivity.class);
		// The screen is built only so that its creation fills AppState.evaluates, which is checked
		// directly.
		Robolectric.buildActivity(BNEvaluationListActivity.class, evaluations).setup();
		assertEquals("结算很快", AppState.getInstance().evaluates.get(0).Comment);
	}

	@Test
	public void aModelLikesAnAlbumSetOnTheBusinessPage() throws Exception {
		AppHarness.albumSet(business, "年会", 2);
		AppHarness.logIn("13900000001", "secret1");
		BusinessHomePageBaseActivity page = openPage();
		AppHarness.click(page, R.id.btn_album);
		// The album tab loads the business's one set, made with 2 images, so exactly one row is
		// expected.
		AppHarness.waitUntil(() -> page.albumListView.getChildCount() == 1);
		View row = page.albumListView.getChildAt(0);
		assertEquals("0", AppHarness.text(row, R.id.txt_fanCount));
		row.findViewById(R.id.img_zan).performClick();
		// The same row view is read again, so its like count must change from "0" to "1" in place
		// once the request answers.
		AppHarness.waitUntil(() -> AppHarness.text(row, R.id.txt_fanCount).equals("1"));
	}

	@Test
	public void aGuestSeesTheBusinessAndIsAskedToLogInToChat() throws Exception {
		BusinessHomePageBaseActivity page = openPage();
		assertEquals("星河商家", page.nickNameView.getText().toString());
		// With nobody signed in the chat layout still shows, but tapping it opens LoginActivity
		// instead of a chat.
		assertEquals(View.VISIBLE, page.lyLayout.getVisibility());
		page.lyLayout.performClick();
		AppHarness.opened(page, LoginActivity.class);
	}
}
