/*
 * Logs a model in, opens one notice from the home page's list, and drives her employ record for
 * the notice's first job through the detail screen's buttons. setUp builds the model, a business
 * and a notice. Each test first writes the employ state or sex it needs. openFromHomePage returns
 * the detail screen once its title is bound. employState reads the record back from the store, so
 * each step is checked both on the buttons shown and on the state the server keeps.
 */
package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.ConversationActivity;
import me.syrabex.view.HomePageActivity;

/**
 * J16, J22, J23: a model opens a notice (home page row -> goto://notice.<id> -> model/getNoticeDetail ->
 * MDAnnouncementDetailActivity), applies and withdraws (model/requestJob, model/cancelJob), quits a hire
 * (model/cancelEmploy_v2) and reads the business's cancellation (model/read_cancelemploy_v2); a hired model opens the
 * notice's group chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MDAnnouncementDetailActivityTest extends AppCase {

	private Store store;
	private JsonObject model;
	private JsonObject notice;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		model.addProperty("FirstLoginTime", 1L); // not the first login: the home page asks for nothing
		model.addProperty("HeadBackImg", "http://img.example/back.png");
		JsonObject business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		notice = AppHarness.notice(business, "employ", 80000L);
		// currentNotice and firstPage live on the shared AppState instance, so they are cleared
		// along with the store.
		AppState.getInstance().currentNotice = null;
		AppState.getInstance().firstPage = null;
	}

	/**
	 * Finds the employ record by the first job's JobID and the model's UserID. Returns null when
	 * there is none, otherwise its EmployState.
	 */
	private String employState() {
		synchronized (store) {
			JsonObject e = store.employ(Store.l(notice.getAsJsonArray("Jobs").get(0).getAsJsonObject(), "JobID"),
					Store.l(model, "UserID"));
			return e == null ? null : Store.s(e, "EmployState");
		}
	}

	/** The model logs in and opens the notice from the home page's list. */
	private MDAnnouncementDetailActivity openFromHomePage() throws Exception {
		// Once logged in, the same row opens MDAnnouncementDetailActivity, where the guest test
		// gets AnnouncementDetailActivity.
		AppHarness.logIn("13900000001", "secret1");
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.ltv_notice);
		AppHarness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		list.performItemClick(null, 0, 0);
		Intent intent = AppHarness.started(home, MDAnnouncementDetailActivity.class).intent;
		assertEquals(Store.l(notice, "NoticeID"), intent.getLongExtra("noticeId", 0));
		MDAnnouncementDetailActivity detail = Robolectric.buildActivity(MDAnnouncementDetailActivity.class, intent)
				.setup().get();
		// The wait also covers the title, so the views are bound and not only the field set.
		AppHarness.waitUntil(() -> detail.notice != null && "车展模特".equals(detail.titleText.getText().toString()));
		return detail;
	}

	@Test
	public void theModelAppliesForANoticeAndWithdraws() throws Exception {
		synchronized (store) {
			// Sex is set on the stored record, under the store's lock, before the screen loads it.
			model.addProperty("Sex", "female");
		}
		MDAnnouncementDetailActivity detail = openFromHomePage();
		assertEquals("女,2人", detail.needPeopleText.getText().toString());
		assertEquals(View.VISIBLE, detail.enrollButton.getVisibility());

		AppHarness.click(detail, R.id.btn_bm);
		AppHarness.waitUntil(() -> detail.cancelButton.getVisibility() == View.VISIBLE);
		// Applying writes a record in state request, and the apply button is swapped for the
		// cancel button.
		assertEquals("request", employState());
		assertEquals(View.GONE, detail.enrollButton.getVisibility());

		AppHarness.click(detail, R.id.btn_qx);
		AppHarness.waitUntil(() -> detail.enrollButton.getVisibility() == View.VISIBLE);
		// Withdrawing keeps the record and moves it to cancel_request.
		assertEquals("cancel_request", employState());
	}

	@Test
	public void aJobForWomenRefusesAMan() throws Exception {
		synchronized (store) {
			model.addProperty("Sex", "male");
		}
		MDAnnouncementDetailActivity detail = openFromHomePage();
		AppHarness.click(detail, R.id.btn_bm);
		AppHarness.waitUntil(() -> ShadowToast.showedToast("该职位只招女艺人"));
		// When refused because of sex, no record is written and the apply button stays.
		assertNull(employState());
		assertEquals(View.VISIBLE, detail.enrollButton.getVisibility());
	}

	@Test
	public void aHiredModelQuitsWithAReason() throws Exception {
		AppHarness.employ(notice, model, "employ");
		MDAnnouncementDetailActivity detail = openFromHomePage();
		assertEquals(View.VISIBLE, detail.quitButton.getVisibility());

		AppHarness.click(detail, R.id.btn_jc);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.alert_ok).performClick();
		// An empty reason is refused: the record keeps state employ, and the same dialog is used
		// for the second try.
		AppHarness.waitUntil(() -> ShadowToast.showedToast("请输入解聘理由"));
		assertEquals("employ", employState());

		((EditText) dialog.findViewById(R.id.edit_message)).setText("临时生病");
		dialog.findViewById(R.id.alert_ok).performClick();
		AppHarness.waitUntil(() -> detail.enrollButton.getVisibility() == View.VISIBLE);
		// With a reason, the state becomes cancel_employ_by_model and the reason is stored in
		// CancelReason.
		assertEquals("cancel_employ_by_model", employState());
		synchronized (store) {
			JsonObject e = store.employ(Store.l(notice.getAsJsonArray("Jobs").get(0).getAsJsonObject(), "JobID"),
					Store.l(model, "UserID"));
			assertEquals("临时生病", Store.s(e, "CancelReason"));
		}
	}

	@Test
	public void aHiredModelOpensTheGroupChatOfTheNotice() throws Exception {
		AppHarness.employ(notice, model, "employ");
		// Cleared before the screen opens. The wait below shows that opening the detail screen
		// connects again.
		AppState.getInstance().serverConnected = false;
		MDAnnouncementDetailActivity detail = openFromHomePage();
		AppHarness.waitUntil(() -> AppState.getInstance().serverConnected);
		assertEquals(View.VISIBLE, detail.btnGroupChat.getVisibility());

		AppHarness.click(detail, R.id.btn_pyq);
		Intent chat = AppHarness.opened(detail, ConversationActivity.class);
		assertEquals("group", chat.getData().getLastPathSegment());
		// The chat target is the NoticeID as a string, taken from the notice record.
		assertEquals(Store.s(notice, "NoticeID"), chat.getData().getQueryParameter("targetId"));
	}

	@Test
	public void theModelReadsTheBusinessCancellation() throws Exception {
		JsonObject e = AppHarness.employ(notice, model, "cancel_employ_by_business");
		synchronized (store) {
			e.addProperty("CancelReason", "活动取消");
		}
		MDAnnouncementDetailActivity detail = openFromHomePage();
		assertEquals(View.VISIBLE, detail.cancelReasonButton.getVisibility());

		AppHarness.click(detail, R.id.btn_jcly);
		// Reading the reason moves the state from cancel_employ_by_business to cancel_employ, and
		// the reason appears as a dialog's message.
		AppHarness.waitUntil(() -> "cancel_employ".equals(employState()));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("活动取消", AppHarness.text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(),
				android.R.id.message));
		// Once the reason is read, the model can apply again.
		AppHarness.waitUntil(() -> detail.enrollButton.getVisibility() == View.VISIBLE);
	}
}
