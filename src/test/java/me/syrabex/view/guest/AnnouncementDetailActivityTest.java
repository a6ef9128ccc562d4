/*
 * Drives a guest, who is not logged in, from the home page's notice list into the notice's detail
 * screen and then to its business's page. setUp resets the store and builds a business with one
 * notice. The test then checks the texts the detail screen shows from that record. Robolectric
 * does not run the activities that get started, so the test builds each next screen itself from
 * the intent the previous one started.
 */
package me.syrabex.view.guest;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
import me.syrabex.view.BusinessHomePageBaseActivity;
import me.syrabex.view.HomePageActivity;

/** J16: a guest opens a notice from the home page (guest/getNoticeDetail) and goes on to its business. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementDetailActivityTest extends AppCase {

	private JsonObject notice;

	@Before
	public void setUp() throws Exception {
		Store store = AppHarness.reset();
		// AppState is one instance shared by the whole process, so firstPage is cleared here along
		// with the store reset.
		AppState.getInstance().firstPage = null;
		JsonObject business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		notice = AppHarness.notice(business, "employ", 50000);
		// Extra fields are written under the store's lock, which every read and write of store
		// records in these tests also takes.
		synchronized (store) {
			notice.addProperty("Address", "国展中心");
			notice.addProperty("Content", "三天车展，需化妆");
		}
	}

	@Test
	public void aGuestOpensANoticeFromTheHomePageAndThenItsBusiness() throws Exception {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		AbsListView notices = (AbsListView) home.findViewById(R.id.ltv_notice);
		// The list fills asynchronously. Waiting for exactly one row also shows that the notice
		// from setUp is the only one listed.
		AppHarness.waitUntil(() -> notices.getAdapter() != null && notices.getAdapter().getCount() == 1);
		notices.performItemClick(null, 0, 0);
		Intent intent = AppHarness.opened(home, AnnouncementDetailActivity.class);

		AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class, intent).setup().get();
		AppHarness.waitUntil(() -> detail.notice != null);
		View root = detail.getWindow().getDecorView();
		assertEquals("车展模特", AppHarness.text(root, R.id.txt_title));
		// The city comes first, then the Address set in setUp, joined by a hyphen.
		assertEquals("上海-国展中心", AppHarness.text(root, R.id.txt_address));
		assertEquals("招聘", AppHarness.text(root, R.id.txt_status));
		assertEquals("女,2人", AppHarness.text(root, R.id.txt_needPeopleCount));
		assertEquals("三天车展，需化妆", AppHarness.text(root, R.id.txt_Content));
		assertEquals("星河商家", AppHarness.text(root, R.id.txt_bn_Name));
		assertEquals(View.VISIBLE, detail.applyButton.getVisibility());

		detail.findViewById(R.id.lly_toBusiniss).performClick();
		AppHarness.opened(detail, BusinessHomePageBaseActivity.class);
	}
}
