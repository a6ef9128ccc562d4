/*
 * Robolectric tests of inviting models to a business's recruiting notice against a local backend.
 * inviteFromThePageOf puts the page's model into AppState as the model's page does, then opens the
 * notice list and picks the only notice to reach the invitation screen. Results are read from the
 * store's employ record for the notice's first job. The tests also cover adding followed models,
 * following with nobody, and a notice that stops recruiting.
 */
package me.syrabex.view.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.model.main.entities.output.VUser_Model;

import org.junit.Before;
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
import me.syrabex.data.BaseResponse;
import me.syrabex.model_client.R;

/**
 * J21: from a model's page ("invite") the business picks one of its recruiting notices (InvitationActivity), adds
 * models it follows (SelectContactActivity) and sends the invitations (InvitationSelectActivity); the history lists
 * them (InvitationHistoryActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest extends AppCase {

	private Store store;
	private JsonObject model;
	private JsonObject notice;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		JsonObject business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		notice = AppHarness.notice(business, "employ", 50000L);
		AppHarness.logIn("13900000002", "secret1");
		// Drops the screens started by the login, so the later checks see only their own.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** As the model's page starts it ("invite": the model in AppState); picks the notice; the invitation screen. */
	private InvitationSelectActivity inviteFromThePageOf(JsonObject pageModel) throws Exception {
		// selectedModel is parsed from the store's public view of the model under the store's
		// lock.
		synchronized (store) {
			AppState.getInstance().selectedModel = BaseResponse.toObject(store.publicUser(pageModel).toString(),
					VUser_Model.class);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		InvitationActivity notices = Robolectric.buildActivity(InvitationActivity.class, intent).setup().get();
		// The business has a single employ notice, so one row appears.
		AppHarness.waitUntil(() -> notices.adapterNotice.getCount() == 1);
		notices.list_invitation.performItemClick(null, 0, 0);
		Intent select = AppHarness.started(notices, InvitationSelectActivity.class).intent;
		return Robolectric.buildActivity(InvitationSelectActivity.class, select).setup().get();
	}

	private String state(JsonObject who) {
		synchronized (store) {
			// Looks up the employ record of the notice's first job for the given user and returns
			// its EmployState.
			return Store.s(store.employ(notice.getAsJsonArray("Jobs").get(0).getAsJsonObject().get("JobID").getAsLong(),
					who.get("UserID").getAsLong()), "EmployState");
		}
	}

	@Test
	public void theModelOfThePageIsInvitedAndShowsInTheHistory() throws Exception {
		InvitationSelectActivity invite = inviteFromThePageOf(model);
		// The model from the page is already on the send list.
		assertEquals(1, invite.adapterSend.getCount());
		assertEquals("您还可以发送19条邀请消息", invite.txt_sendCount.getText().toString());
		AppHarness.click(invite, R.id.btn_send);
		AppHarness.waitUntil(invite::isFinishing);
		assertEquals("invite", state(model));

		// The flow is run again to reach the history button.
		InvitationSelectActivity again = inviteFromThePageOf(model);
		AppHarness.click(again, R.id.btn_histry);
		InvitationHistoryActivity history = Robolectric.buildActivity(InvitationHistoryActivity.class,
				AppHarness.started(again, InvitationHistoryActivity.class).intent).setup().get();
		// The history counts the one invitation sent above.
		assertEquals("  您已经发送了1条通告邀约", history.txt_size.getText().toString());
	}

	@Test
	public void aModelIFollowIsAddedFromMyContacts() throws Exception {
		JsonObject other = AppHarness.user("model", "13900000003", "阿雅", "secret1");
		synchronized (store) {
			// A follow row from the business (the notice's UserRef) to the other model, with a
			// fresh ID from nextId.
			JsonObject follow = new JsonObject();
			follow.addProperty("ID", store.nextId("friends"));
			follow.addProperty("UserID", notice.get("UserRef").getAsLong());
			follow.addProperty("FocusUserID", other.get("UserID").getAsLong());
			follow.addProperty("FocusUserRole", "model");
			store.friends.put(follow.get("ID").getAsLong(), follow);
		}
		InvitationSelectActivity invite = inviteFromThePageOf(model);
		AppHarness.click(invite, R.id.btn_selectMd);
		Intent intent = AppHarness.started(invite, SelectContactActivity.class).intent;
		SelectContactActivity contacts = Robolectric.buildActivity(SelectContactActivity.class, intent).setup().get();
		ExpandableListView list = (ExpandableListView) contacts.findViewById(R.id.lst_view_contact);
		// Taps the row of group 0, child 0, which selects the followed model.
		contacts.adapter.getChildView(0, 0, true, null, list).findViewById(R.id.lly_view).performClick();
		AppHarness.click(contacts, R.id.btn_ok);
		// The result is RESULT_CANCELED with no data, yet the text counts two models, so the
		// choice reaches the invitation screen without the result.
		shadowOf(invite).receiveResult(intent, Activity.RESULT_CANCELED, null);
		assertEquals("已选择2人", invite.txt_selectdMd.getText().toString());

		AppHarness.click(invite, R.id.btn_send);
		AppHarness.waitUntil(invite::isFinishing);
		assertEquals("invite", state(model));
		assertEquals("invite", state(other));
	}

	@Test
	public void myContactsWithNobodyFollowedEndTheLoading() throws Exception {
		InvitationSelectActivity invite = inviteFromThePageOf(model);
		AppHarness.click(invite, R.id.btn_selectMd);
		// With no followed model, the loading dialog must still close.
		AppHarness.waitUntil(() -> AppState.getInstance().dialog == null);
	}

	@Test
	public void anInvitationToANoticeThatStoppedRecruitingEndsTheWaiting() throws Exception {
		InvitationSelectActivity invite = inviteFromThePageOf(model);
		synchronized (store) {
			notice.addProperty("State", "lock"); // meanwhile the notice stopped taking models
		}
		AppHarness.click(invite, R.id.btn_send);
		// The dialog shown right after the tap is the waiting dialog.
		Dialog waiting = ShadowDialog.getLatestDialog();
		AppHarness.waitUntil(() -> ShadowToast.showedToast("通告不在招募中，不能邀请"));
		AppHarness.waitUntil(() -> !waiting.isShowing());
		// After the refusal the screen stays open.
		assertFalse(invite.isFinishing());
	}
}
