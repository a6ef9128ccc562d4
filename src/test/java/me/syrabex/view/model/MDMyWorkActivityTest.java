/*
 * Checks the model's notice list and her schedule against the in-memory backend. setUp resets the
 * store, creates the model and a business that publishes notices, and clears the current notice
 * kept in AppState. Each test creates notices and employ records before logging in, so the pages
 * load them on their first request, and list contents are polled with waitUntil because loading is
 * asynchronous. The schedule test goes from the deep link to a day cell, saves a memo and a
 * reminder, fires the reminder by hand and follows its message and the row to two detail pages.
 */
package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.AllAnnouncementDetailActivity;
import me.syrabex.view.ScheduleActivity;
import me.syrabex.widget.MessageDialog2;

/**
 * J24: the model's notices (MDMyWorkActivity, model/getMyNoticeList) by tab, opened from the list; her schedule
 * (ScheduleActivity from goto://modelschedule, model/getModelNoticeList) with a memo and a reminder on a hired work
 * (model/updateNotice), the reminder set in AlarmManager for RemainBroadCastReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class MDMyWorkActivityTest extends AppCase {

	private Store store;
	private JsonObject model;
	/**
	 * Only publishes the notices the model is employed on.
	 */
	private JsonObject business;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		model.addProperty("FirstLoginTime", 1L);
		model.addProperty("HeadBackImg", "http://img.example/back.png");
		business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		// AppState is a single shared instance, so the current notice is cleared to keep one
		// test's notice out of the next.
		AppState.getInstance().currentNotice = null;
	}

	/**
	 * Zero while the list has no adapter yet, so waitUntil can poll before the first load.
	 */
	private static int count(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	@Test
	public void theModelSeesHerNoticesByStateAndOpensOne() throws Exception {
		// One notice for each tab: her employ states are request, employ and finish_pay in turn.
		JsonObject applied = AppHarness.notice(business, "employ", 80000L);
		JsonObject hired = AppHarness.notice(business, "employ", 90000L);
		JsonObject done = AppHarness.notice(business, "finish", 50000L);
		AppHarness.employ(applied, model, "request");
		AppHarness.employ(hired, model, "employ");
		AppHarness.employ(done, model, "finish_pay");
		AppHarness.logIn("13900000001", "secret1");

		MDMyWorkActivity work = Robolectric.buildActivity(MDMyWorkActivity.class).setup().get();
		// The default tab lists all three notices; the tab buttons below each narrow that list.
		AppHarness.waitUntil(() -> count(work.workListView) == 3);
		AppHarness.click(work, R.id.btn_bm);
		assertEquals(1, count(work.workListView));
		assertEquals(Store.l(applied, "NoticeID"), work.workAdapter.getWorks().get(0).NoticeID.longValue());
		AppHarness.click(work, R.id.btn_bpy);
		assertEquals(Store.l(hired, "NoticeID"), work.workAdapter.getWorks().get(0).NoticeID.longValue());
		// The btn_start tab expects none of the three notices.
		AppHarness.click(work, R.id.btn_start);
		assertEquals(0, count(work.workListView));
		AppHarness.click(work, R.id.btn_end);
		assertEquals(Store.l(done, "NoticeID"), work.workAdapter.getWorks().get(0).NoticeID.longValue());

		// Opening a row passes that notice's ID to the detail page in the noticeId extra.
		work.workListView.performItemClick(null, 0, 0);
		Intent detail = AppHarness.started(work, MDAnnouncementDetailActivity.class).intent;
		assertEquals(Store.l(done, "NoticeID"), detail.getLongExtra("noticeId", 0));
	}

	@Test
	public void theModelPutsAMemoAndAReminderOnHerSchedule() throws Exception {
		JsonObject hired = AppHarness.notice(business, "employ", 80000L);
		AppHarness.employ(hired, model, "employ");
		long start = Store.l(hired, "StartTime");
		AppHarness.logIn("13900000001", "secret1");

		// A bare activity that only receives the intent the deep link starts.
		android.app.Activity mailbox = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		AppState.getInstance().handleDeepLink(mailbox, "goto://modelschedule", false);
		Intent intent = AppHarness.nextStarted(mailbox);
		assertEquals(ScheduleActivity.class.getName(), intent.getComponent().getClassName());
		ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
		GridView grid = (GridView) schedule.findViewById(R.id.gridViewWeek);
		// The schedule loads its month asynchronously, and the grid has no adapter until then.
		AppHarness.waitUntil(() -> grid.getAdapter() != null);

		// the work's day (next month's when it starts tomorrow, on the 1st)
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(start);
		// Compares year and month as yyyy-MM text; when the work is not in the current month, one
		// tap forward is made, which assumes it is at most one month ahead.
		if (!new SimpleDateFormat("yyyy-MM").format(new Date(start)).equals(new SimpleDateFormat("yyyy-MM").format(new Date()))) {
			AppHarness.tap(schedule, R.id.btn_right);
		}
		Calendar first = (Calendar) day.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Cell index assuming the grid starts on Sunday with one blank cell per day before the
		// 1st: for a month whose 1st is a Wednesday (DAY_OF_WEEK 4), the 15th gives 3 + 14 = cell
		// 17.
		int position = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		ListView works = (ListView) schedule.findViewById(R.id.list_Notice);
		assertEquals(1, count(works));
		// A row view built by the adapter; the test clicks inside it and polls its texts, so the
		// app is expected to update this view in place.
		android.view.View row = works.getAdapter().getView(0, null, works);
		assertEquals("车展模特", AppHarness.text(row, R.id.txt_title));

		row.findViewById(R.id.lly_Memo).performClick();
		Dialog memo = ShadowDialog.getLatestDialog();
		((EditText) memo.findViewById(R.id.edit_message)).setText("带高跟鞋");
		memo.findViewById(R.id.alert_ok).performClick();
		AppHarness.waitUntil(() -> "带高跟鞋".equals(AppHarness.text(row, R.id.txt_memo)));

		row.findViewById(R.id.img_isShow).performClick();
		// A clock time showing on the row means the reminder was saved.
		AppHarness.waitUntil(() -> !AppHarness.text(row, R.id.txt_clockTime).isEmpty());
		synchronized (store) {
			// Only one employ exists in this test, so the first value is hers; its alarm time must
			// equal the work's start.
			JsonObject e = store.employs.values().iterator().next();
			assertEquals("带高跟鞋", Store.s(e, "Memo"));
			assertEquals(start, Store.l(e, "AlarmTime"));
		}
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm reminder = null;
		// Keeps an alarm set for the start time whose intent targets RemainBroadCastReceiver; if
		// none matches, reminder stays null and the assertion below fails.
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			Intent fired = shadowOf(alarm.operation).getSavedIntent();
			if (alarm.triggerAtTime == start && RemainBroadCastReceiver.class.getName().equals(fired.getComponent().getClassName())) {
				reminder = alarm;
			}
		}
		// The reminder text is a fixed sentence followed by the memo.
		String memoText = "您有一条通告即将开工！做好准备，加油工作喵！[备注]:带高跟鞋";
		assertEquals(memoText, shadowOf(reminder.operation).getSavedIntent().getStringExtra("Memo"));

		// the alarm goes off while the app is in front: a message, whose "查看" opens the notice
		// (Robolectric registers no manifest receiver for the alarm's explicit intent: it is handed over as the system would)
		new RemainBroadCastReceiver().onReceive(RuntimeEnvironment.getApplication(), shadowOf(reminder.operation).getSavedIntent());
		// The dialog appears asynchronously, so the test waits until the latest one is a
		// MessageDialog2 that is showing.
		AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog2
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog message = ShadowDialog.getLatestDialog();
		assertEquals(memoText, AppHarness.text(message.getWindow().getDecorView(), R.id.alert_message));
		// Confirming the message opens the notice's detail from the schedule.
		message.findViewById(R.id.alert_ok).performClick();
		Intent opened = AppHarness.started(schedule, MDAnnouncementDetailActivity.class).intent;
		assertEquals(Store.l(hired, "NoticeID"), opened.getLongExtra("noticeId", 0));

		// J16: the day's work opens the generic detail (model/getNoticeDetail), to read only
		works.performItemClick(row, 0, 0);
		Intent all = AppHarness.started(schedule, AllAnnouncementDetailActivity.class).intent;
		// The generic detail learns the viewer's role from the Role extra.
		assertEquals("model", all.getStringExtra("Role"));
		AllAnnouncementDetailActivity detail = Robolectric.buildActivity(AllAnnouncementDetailActivity.class, all)
				.setup().get();
		AppHarness.waitUntil(() -> "车展模特".equals(AppHarness.text(detail.getWindow().getDecorView(), R.id.txt_title)));
		// Both action buttons are hidden, so the model can only read the notice here.
		assertEquals(android.view.View.GONE, detail.findViewById(R.id.btn_bm).getVisibility());
		assertEquals(android.view.View.GONE, detail.findViewById(R.id.btn_jc).getVisibility());
	}
}
