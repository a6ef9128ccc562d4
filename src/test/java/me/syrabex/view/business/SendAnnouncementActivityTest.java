/*
 * Walks a business through posting a notice end to end: from the home page into the three-step
 * form, through each picker it starts, into the preview and its send. It then checks the posted
 * notice in the store and the deposit screen offered next. Each picker is built from the intent
 * the form started, and its choice is made by clicking an item. pick sends back RESULT_CANCELED
 * with no data, so the choice reaches the form by a path other than the result intent; the later
 * assertions on SubType and City show that it arrives.
 */
package me.syrabex.view.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.model.main.entities.Notice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.AnnouncementTimeActivity;
import me.syrabex.view.HomePageActivity;
import me.syrabex.view.SelectCityActivity;

/**
 * J17: a business posts a notice: the home page's "send notice", the three steps of the form with their pickers
 * (type, dates, times, city), the preview's "send" (business/addNotice), then the deposit is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class SendAnnouncementActivityTest extends AppCase {

	/** Opens the picker the form started for a result, picks item position in list, and hands the result back. */
	private static void pick(SendAnnouncementActivity form, int button, Class<? extends Activity> picker, int list,
			int position) throws Exception {
		AppHarness.click(form, button);
		Intent intent = AppHarness.started(form, picker).intent;
		Activity screen = Robolectric.buildActivity(picker, intent).setup().get();
		AdapterView<?> view = (AdapterView<?>) screen.findViewById(list);
		// performItemClick with a null view calls the list's item listener as a tap on that
		// position would.
		view.performItemClick(null, position, 0);
		shadowOf(form).receiveResult(intent, Activity.RESULT_CANCELED, null);
	}

	@Test
	public void aNoticeIsPostedThroughTheFormAndThePreview() throws Exception {
		Store store = AppHarness.reset();
		AppHarness.user("business", "13900000002", "星河商家", "secret1");
		AppHarness.logIn("13900000002", "secret1");
		// A blank notice replaces any draft kept in AppState, so the form opens empty.
		AppState.getInstance().lastEditNotice = new Notice(); // no draft left
		// Clears the log-in's started activities, so started finds the form the home page's send
		// icon opens.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		AppHarness.tap(home, R.id.iv_send_annc);
		SendAnnouncementActivity form = Robolectric.buildActivity(SendAnnouncementActivity.class,
				AppHarness.started(home, SendAnnouncementActivity.class).intent).setup().get();

		// 1 the models: type 活动/车展, 2 women, 500 yuan a day for 1 day
		pick(form, R.id.lly_tgType, AnnouncementTypeActivity.class, R.id.lst_type, 5);
		AppHarness.click(form, R.id.btn_sex_woman);
		((EditText) form.findViewById(R.id.edt_peopleCount)).setText("2");
		((EditText) form.findViewById(R.id.edit_money)).setText("500");
		((EditText) form.findViewById(R.id.edit_time)).setText("1");
		// Step one ends here; the 500 typed as money is later stored as JobMoney 50000, a hundred
		// times the yuan amount.
		AppHarness.click(form, R.id.btn_Next);
		// 2 time and place: the 1st of next month, 10:00 to 18:00, in 北京市
		AppHarness.click(form, R.id.btn_Next);
		// Going on without a date is refused with this toast, and the form stays on step two.
		assertEquals("请设置通告日期", ShadowToast.getTextOfLatestToast());
		AppHarness.click(form, R.id.lly_tg_Date);
		Intent dates = AppHarness.started(form, AnnouncementDateActivity.class).intent;
		AnnouncementDateActivity datePicker = Robolectric.buildActivity(AnnouncementDateActivity.class, dates).setup().get();
		AppHarness.click(datePicker, R.id.btn_right);
		int first = 0;
		// Counts past the grid cells whose url is empty, so the click lands on the first cell that
		// has one rather than on a fixed position.
		while (datePicker.dateItems.get(first).getUrl().isEmpty()) {
			first++;
		}
		datePicker.dateGrid.performItemClick(null, first, 0);
		AppHarness.click(datePicker, R.id.btn_ok);
		shadowOf(form).receiveResult(dates, Activity.RESULT_CANCELED, null);
		pick(form, R.id.txt_startTime, AnnouncementTimeActivity.class, R.id.grid_time, 10);
		pick(form, R.id.txt_endTime, AnnouncementTimeActivity.class, R.id.grid_time, 17);
		// Position 0 of the city list gives the 北京市 asserted on the posted notice.
		pick(form, R.id.lly_tgAddress, SelectCityActivity.class, R.id.list_dialog_lstview, 0);
		AppHarness.click(form, R.id.btn_Next);
		// 3 the text and the payment, then the preview
		((EditText) form.findViewById(R.id.edit_title)).setText("上海车展模特招募");
		((EditText) form.findViewById(R.id.edit_shuoming)).setText("需要两位女模特参加车展，形象好");
		AppHarness.click(form, R.id.btn_xj);
		AppHarness.click(form, R.id.btn_Next);
		BNMyAnnouncementPreviewActivity preview = Robolectric.buildActivity(BNMyAnnouncementPreviewActivity.class,
				AppHarness.started(form, BNMyAnnouncementPreviewActivity.class).intent).setup().get();

		AppHarness.click(preview, R.id.btn_send);
		// Sending first shows a wait dialog that has no alert_back. The wait ends when the agent
		// question with its 不需要 button is up, and by then the notice is stored.
		AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.alert_back) != null // not the wait dialog
				&& "不需要".equals(AppHarness.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alert_back)));
		JsonObject posted;
		synchronized (store) {
			posted = store.notices.values().iterator().next();
			assertEquals("上海车展模特招募", Store.s(posted, "Title"));
			assertEquals("车展", Store.s(posted, "SubType"));
			assertEquals("北京市", Store.s(posted, "City"));
			assertEquals("employ", Store.s(posted, "State"));
			// The notice carries one job, holding the sex, head count and pay chosen in step one.
			JsonObject job = posted.getAsJsonArray("Jobs").get(0).getAsJsonObject();
			assertEquals("female", Store.s(job, "Sex"));
			assertEquals(2, Store.i(job, "JobNumber"));
			assertEquals(50000L, Store.l(job, "JobMoney"));
		}
		// "no agent needed": on to the deposit for the posted notice
		Dialog agent = ShadowDialog.getLatestDialog();
		agent.findViewById(R.id.alert_back).performClick();
		Intent deposit = AppHarness.started(preview, DepositTrustActivity.class).intent;
		// The deposit screen is started with skip set to 1, and AppState's current notice is the
		// one just posted.
		assertEquals(1, deposit.getIntExtra("skip", 0));
		assertEquals(Store.l(posted, "NoticeID"), (long) AppState.getInstance().currentNotice.NoticeID);
	}
}
