/*
 * Tests SearchActivity against the Store reset by AppHarness. setUp builds five models that differ
 * in sex, city, height, labels and cup, plus one business. Each test opens the screen with a flag,
 * drives the filter pickers through pick, runs the search and checks the adapter before opening a
 * result. pick builds each picker from the intent the search screen started, then feeds a
 * cancelled, empty result back.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import me.syrabex.model_client.R;
import me.syrabex.view.business.BNAnnouncementDetailActivity;
import me.syrabex.view.model.MDAnnouncementDetailActivity;

/** J10: search models and notices with the filters (and their pickers) and the hot keys; open a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppCase {

	private Store store;
	private JsonObject business;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		// A static cache flag; cleared so the screen loads this test's Store rather than what an
		// earlier test loaded.
		SearchActivity.cacheValid = false;
		// Cup is added only for some models, on the JSON the helper returns.
		model("13900000001", "小美", "female", "上海", 172, "平面模特 车展模特").addProperty("Cup", "C");
		model("13900000003", "小丽", "female", "北京", 168, "礼仪模特");
		model("13900000004", "小刚", "male", "上海", 185, "T台模特");
		model("13900000005", "小芳", "female", "上海", 175, "平面模特").addProperty("Cup", "B");
		model("13900000006", "小云", "female", "上海", 160, "平面模特").addProperty("Cup", "C");
		business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
	}

	private JsonObject model(String phone, String nick, String sex, String city, int height, String labels) {
		JsonObject m = AppHarness.user("model", phone, nick, "secret1");
		// The user JSON lives in the Store, so it is edited under its lock.
		synchronized (store) {
			m.addProperty("Sex", sex);
			m.addProperty("City", city);
			m.addProperty("Height", height);
			m.addProperty("UserLabel", labels);
		}
		return m;
	}

	private static SearchActivity open(String flag) throws Exception {
		// "0" opens the model search and "1" the notice search, as the tests below use them.
		Intent intent = new Intent().putExtra("flag", flag);
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		// Waits until the hot keys have loaded, so the tests can click them and the filter rows.
		AppHarness.waitUntil(() -> search.modelPop.findViewById(R.id.gv_hot) != null
				&& ((AbsListView) search.modelPop.findViewById(R.id.gv_hot)).getAdapter() != null);
		return search;
	}

	/** Opens the picker that tapping tap in pop starts, taps its row and gives the search screen its result. */
	private static void pick(SearchActivity search, android.view.View pop, int tap, Class<? extends Activity> picker,
			int listId, int row) {
		pop.findViewById(tap).performClick();
		Intent asked = AppHarness.nextStarted(search);
		// Fails unless the click started exactly this picker class.
		assertEquals(picker.getName(), asked.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(picker, asked).setup().get();
		AbsListView list = (AbsListView) screen.findViewById(listId);
		list.performItemClick(null, row, row);
		// Picking a row must finish the picker.
		assertEquals(true, screen.isFinishing());
		// The result is RESULT_CANCELED with no data, yet the filter texts change after it. So the
		// pick reaches the search screen through shared state rather than through the result.
		shadowOf(search).receiveResult(asked, Activity.RESULT_CANCELED, null);
	}

	@Test
	public void aBusinessFindsModelsBySexCityAndHeight() throws Exception {
		AppHarness.logIn("13900000002", "secret1");
		SearchActivity search = open("0");
		search.modelPop.findViewById(R.id.group_female).performClick();
		// Rows 2, 4 and 3 of the city, height and cup pickers become 上海市, 170以上 and C, as asserted
		// below.
		pick(search, search.modelPop, R.id.rl_condition_city, SelectCityActivity.class, R.id.list_dialog_lstview, 2);
		pick(search, search.modelPop, R.id.rl_condition_height, SelectHeightActivity.class, R.id.height_list, 4);
		pick(search, search.modelPop, R.id.rl_condition_cup, SelectCupActivity.class, R.id.cup_list, 3);
		assertEquals("上海市 170以上 C", AppHarness.text(search.modelPop, R.id.tv_condition_city) + " "
				+ AppHarness.text(search.getWindow().getDecorView(), R.id.btn_model_height) + " " + AppHarness.text(search.modelPop, R.id.tv_condition_cup));

		AppHarness.click(search, R.id.btn_search);
		AppHarness.waitUntil(() -> search.userAdapter.getUsers().size() > 0);
		// Of the five models, only 小美 passes all filters. 小丽 is in 北京, 小刚 is male, 小芳 has cup B,
		// and 小云 is 160 tall, below 170.
		assertEquals(1, search.userAdapter.getUsers().size());
		assertEquals("小美", search.userAdapter.getUsers().get(0).NickName);

		search.userList.performItemClick(null, 0, 0);
		// Tapping a model result opens that model's home page.
		AppHarness.opened(search, ModelHomePageActivity.class);
	}

	@Test
	public void aModelFindsNoticesByCityAndTypeAndOpensOne() throws Exception {
		JsonObject show = AppHarness.notice(business, "employ", 50000);
		JsonObject shoot = AppHarness.notice(business, "employ", 80000);
		// Both notices are employ notices; only their type and subtype tell them apart.
		synchronized (store) {
			show.addProperty("Type", "活动");
			show.addProperty("SubType", "车展");
			shoot.addProperty("Type", "拍摄");
			shoot.addProperty("SubType", "平面拍摄");
			shoot.addProperty("Title", "平面拍摄");
		}
		AppHarness.logIn("13900000001", "secret1");
		SearchActivity search = open("1");
		pick(search, search.annPop, R.id.rl_condition_city, SelectCityActivity.class, R.id.list_dialog_lstview, 2);
		// The picker's row is one past the name's index in annTypeNames.
		pick(search, search.annPop, R.id.rl_condition_type, SelectAnncTypeActivity.class, R.id.cup_list,
				SearchActivity.annTypeNames.indexOf("活动") + 1);
		assertEquals("上海 活动", AppHarness.text(search.annPop, R.id.tv_condition_city) + " "
				+ AppHarness.text(search.annPop, R.id.tv_condition_type));

		AppHarness.click(search, R.id.btn_search);
		AppHarness.waitUntil(() -> search.announcementAdapter.getJobs().size() > 0);
		// Only the 活动 notice matches; the 拍摄 one is filtered out.
		assertEquals(1, search.announcementAdapter.getJobs().size());
		assertEquals(show.get("NoticeID").getAsLong(), search.announcementAdapter.getJobs().get(0).NoticeID.longValue());

		search.announcementList.performItemClick(null, 0, 0);
		AppHarness.opened(search, MDAnnouncementDetailActivity.class);
	}

	@Test
	public void theHotKeysFindModelsOfALabelAndOpenAHotNotice() throws Exception {
		// A notice from a second business, so the hot notice list has an entry.
		AppHarness.notice(AppHarness.user("business", "13900000007", "月亮商家", "secret1"), "employ", 50000);
		AppHarness.logIn("13900000002", "secret1");
		SearchActivity search = open("0");
		AbsListView hot = (AbsListView) search.modelPop.findViewById(R.id.gv_hot);
		// Only 小丽 carries the 礼仪模特 label, so exactly one result is expected.
		int row = SearchActivity.hotLabels.indexOf("礼仪模特");
		// The clicked view comes from the adapter at the same row, unlike the other clicks here,
		// which pass null.
		hot.performItemClick(hot.getAdapter().getView(row, null, hot), row, row);
		AppHarness.waitUntil(() -> search.userAdapter.getUsers().size() > 0);
		assertEquals(1, search.userAdapter.getUsers().size());
		assertEquals("小丽", search.userAdapter.getUsers().get(0).NickName);

		AbsListView hotNotices = (AbsListView) search.annPop.findViewById(R.id.gv_hot);
		hotNotices.performItemClick(null, 0, 0);
		// With a business logged in, a hot notice opens the business detail screen.
		AppHarness.opened(search, BNAnnouncementDetailActivity.class);
	}
}
