/*
 * Checks the per-day hours screen with no backend. The test fills
 * SendAnnouncementActivity.selectedDates and opens SetDateTimeActivity. It then sets a start and
 * an end for the first day through the hour grid dialog and confirms. The result is read from
 * SendAnnouncementActivity.timeSlots.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.syrabex.AppCase;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.view.business.ItemInfo;
import me.syrabex.view.business.SendAnnouncementActivity;
import me.syrabex.widget.MyGridView;

/**
 * J17: a notice on several days gets its own hours per day. SendAnnouncementActivity's "分段" opens
 * SetDateTimeActivity (request 555) after the dates are picked (SendAnnouncementActivity.selectedDates); each day's
 * start and end come from the hour picker, and "确定" leaves them in SendAnnouncementActivity.timeSlots. No backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SetDateTimeActivityTest extends AppCase {

	/**
	 * Epoch milliseconds; MAY_4 is exactly one day, 86,400,000 ms, later.
	 */
	private static final long MAY_3 = 1430582400000L;
	private static final long MAY_4 = MAY_3 + 24 * 3600 * 1000L;

	/**
	 * Runs both before and after each test, since selectedDates and timeSlots are static and
	 * outlive a test.
	 */
	@Before
	@After
	public void tearDown() {
		SendAnnouncementActivity.selectedDates.clear();
		SendAnnouncementActivity.timeSlots.clear();
		ModelApplication.activities.clear();
	}

	@Test
	public void eachDayGetsItsHours() {
		SendAnnouncementActivity.selectedDates.add(MAY_3);
		SendAnnouncementActivity.selectedDates.add(MAY_4);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetDateTimeActivity.class);
		SetDateTimeActivity screen = Robolectric.buildActivity(SetDateTimeActivity.class, intent).setup().get();
		// One row per selected date.
		assertEquals(2, screen.slotList.getAdapter().getCount());

		View firstDay = screen.slotList.getAdapter().getView(0, null, screen.slotList);
		firstDay.findViewById(R.id.txt_startTime).performClick();
		// The hour picker is the dialog the click just showed.
		Dialog picker = ShadowDialog.getLatestDialog();
		((MyGridView) picker.findViewById(R.id.grid_time)).performItemClick(null, 9, 9);
		firstDay.findViewById(R.id.txt_endTime).performClick();
		picker = ShadowDialog.getLatestDialog();
		((MyGridView) picker.findViewById(R.id.grid_time)).performItemClick(null, 17, 17);

		screen.findViewById(R.id.btn_ok).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(2, SendAnnouncementActivity.timeSlots.size());
		ItemInfo may3 = SendAnnouncementActivity.timeSlots.get(0);
		// Each slot keeps its day's date as its id.
		assertEquals(MAY_3, may3.getId());
		// Item 9 of the grid gives a start of 9:00, while item 17 gives an end of 18:00, one hour
		// past the item's index.
		assertEquals("9:00", may3.getName());
		assertEquals("18:00", may3.getValue());
		// The second day was left alone, so its start stays null.
		assertNull(SendAnnouncementActivity.timeSlots.get(1).getName());
	}
}
