/*
 * Covers what a business does with the people on its recruiting notice on SelectMDActivity:
 * employing or refusing an applicant, toggling the sign-up, writing a memo, dismissing a hire with
 * a reason and acknowledging a model who cancelled. setUp seeds a business, a model and an
 * employ-state notice that pays 50000. Each test then adds an employ record in the state it needs,
 * or has the model apply through the API. open logs in as the business and builds the screen for
 * that notice, and results are checked both in the adapters and in the store's employ record.
 */
package me.syrabex.view.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.model_client.SetLableActivity;

/**
 * J20 and the business side of J23, on SelectMDActivity (where a recruiting notice opens): employ or refuse an
 * applicant, stop and resume the sign-up, a memo on a model, cancel a hire, acknowledge a model's cancellation.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMDActivityTest extends AppCase {

	private Store store;
	private JsonObject business;
	private JsonObject model;
	private JsonObject notice;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		notice = AppHarness.notice(business, "employ", 50000L);
	}

	/** As NoticeStateListener opens an own employ|lock notice; waits until it is shown. */
	private SelectMDActivity open() throws Exception {
		// Logs in as the business even when a test acted as the model before, so the screen acts
		// for the notice's owner.
		AppHarness.logIn("13900000002", "secret1");
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMDActivity.class)
				.putExtra("noticeId", notice.get("NoticeID").getAsLong());
		SelectMDActivity select = Robolectric.buildActivity(SelectMDActivity.class, intent).setup().get();
		// The notice loads asynchronously; matching the NoticeID also rules out a notice left from
		// an earlier load.
		AppHarness.waitUntil(() -> select.notice != null && select.notice.NoticeID == notice.get("NoticeID").getAsLong());
		return select;
	}

	/** Clicks the view id in row 0 of the list, then the dialog's OK. */
	private static void confirmOnRow(ListView list, int id) {
		// Row 0 is built afresh from the adapter; its buttons act on position 0 just as a
		// displayed row's would.
		list.getAdapter().getView(0, null, list).findViewById(id).performClick();
		// Each of these row actions asks for confirmation first, so the latest dialog is the one
		// this click opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
	}

	private String employState() {
		synchronized (store) {
			// Each test has at most one employ record, so the first value is the one under test.
			return Store.s(store.employs.values().iterator().next(), "EmployState");
		}
	}

	@Test
	public void aModelAppliesAndTheBusinessEmploysHer() throws Exception {
		AppHarness.logIn("13900000001", "secret1");
		// The callback runs off the test thread; the one-element array lets the lambda record
		// success for waitUntil to poll.
		boolean[] applied = new boolean[1];
		SyrabexApi.getInstance().requestJob(notice.getAsJsonArray("Jobs").get(0).getAsJsonObject().get("JobID").getAsLong(),
				(code, response) -> applied[0] = code == 200);
		AppHarness.waitUntil(() -> applied[0]);

		SelectMDActivity select = open();
		AppHarness.waitUntil(() -> select.applicantAdapter.getCount() == 1);
		assertEquals("  当前有1人报名", select.signupCountText.getText().toString());
		confirmOnRow(select.applicantListView, R.id.btn_py);
		// Employing moves the row from the applicant list to the employed list, and the employ
		// state stays employ.
		AppHarness.waitUntil(() -> select.employedAdapter.getCount() == 1);
		assertEquals(0, select.applicantAdapter.getCount());
		assertEquals("employ", employState());
	}

	@Test
	public void anApplicantIsRefusedAndTheSignUpStopsAndResumes() throws Exception {
		AppHarness.employ(notice, model, "request");
		SelectMDActivity select = open();
		AppHarness.waitUntil(() -> select.applicantAdapter.getCount() == 1);
		// On an applicant row img_del refuses her, and the employ record becomes refuse_request.
		confirmOnRow(select.applicantListView, R.id.img_del);
		AppHarness.waitUntil(() -> "refuse_request".equals(employState()));
		AppHarness.waitUntil(() -> select.applicantAdapter.getCount() == 0);

		// btn_jzbm toggles the sign-up: its label turns to 开启报名 after closing and back to 截止报名
		// after reopening.
		AppHarness.click(select, R.id.btn_jzbm);
		AppHarness.waitUntil(() -> "开启报名".equals(select.signupToggleButton.getText().toString()));
		AppHarness.click(select, R.id.btn_jzbm);
		AppHarness.waitUntil(() -> "截止报名".equals(select.signupToggleButton.getText().toString()));
		synchronized (store) {
			// After closing and reopening, the notice is back in its employ state.
			assertEquals("employ", Store.s(notice, "State"));
		}
	}

	@Test
	public void aHiredModelGetsAMemoAndIsDismissedWithAReason() throws Exception {
		AppHarness.employ(notice, model, "employ");
		SelectMDActivity select = open();
		AppHarness.waitUntil(() -> select.employedAdapter.getCount() == 1);
		View row = select.employedAdapter.getView(0, null, select.employedListView);

		// The memo button starts SetLableActivity, which writes the chosen label to the employ's
		// BMemo.
		row.findViewById(R.id.img_bz).performClick();
		SetLableActivity memo = Robolectric.buildActivity(SetLableActivity.class,
				AppHarness.started(select, SetLableActivity.class).intent).setup().get();
		GridView presets = (GridView) memo.findViewById(R.id.lable_gridView);
		presets.performItemClick(null, 2, 2); // 面试
		AppHarness.click(memo, R.id.btn_comit);
		AppHarness.waitUntil(memo::isFinishing);
		synchronized (store) {
			assertEquals("面试", Store.s(store.employs.values().iterator().next(), "BMemo"));
		}

		// On an employed row img_del asks for confirmation and then opens a second dialog for the
		// reason, stored as CancelReason.
		confirmOnRow(select.employedListView, R.id.img_del);
		Dialog reason = ShadowDialog.getLatestDialog();
		((EditText) reason.findViewById(R.id.edit_message)).setText("活动改期");
		reason.findViewById(R.id.alert_ok).performClick();
		AppHarness.waitUntil(() -> "cancel_employ_by_business".equals(employState()));
		synchronized (store) {
			assertEquals("活动改期", Store.s(store.employs.values().iterator().next(), "CancelReason"));
		}
	}

	@Test
	public void theModelsCancellationIsAcknowledged() throws Exception {
		JsonObject employ = AppHarness.employ(notice, model, "cancel_employ_by_model");
		employ.addProperty("CancelReason", "生病了");
		SelectMDActivity select = open();
		AppHarness.waitUntil(() -> select.employedAdapter.getCount() == 1);
		View row = select.employedAdapter.getView(0, null, select.employedListView);
		// The cancellation reason block shows for an employ in cancel_employ_by_model, the state
		// seeded here.
		assertEquals(View.VISIBLE, row.findViewById(R.id.lly_tcyy).getVisibility());
		row.findViewById(R.id.btn_tcyy).performClick();
		// Acknowledging turns cancel_employ_by_model into cancel_employ.
		AppHarness.waitUntil(() -> "cancel_employ".equals(employState()));
	}
}
