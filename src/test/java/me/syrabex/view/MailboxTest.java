package me.syrabex.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import com.model.main.entities.UserEmail;
import com.umeng.message.UmengIntentService;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.business.BNMessageActivity;
import me.syrabex.view.model.MDAnnouncementDetailActivity;
import me.syrabex.view.model.MDMessageActivity;
import me.syrabex.view.model.MDMessageDetailActivity;

/**
 * J15: the mailbox (user/getMyEmailList after the login, readEmail, removeEmail; goto://msg) and a push message
 * through the Umeng push stand-in while the app is open (PushMessageHandler → a dialog that opens its link).
 */
@RunWith(RobolectricTestRunner.class)
public class MailboxTest extends AppCase {

	private Store store;
	private JsonObject model;
	private JsonObject business;
	private JsonObject notice;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		notice = AppHarness.notice(business, "employ", 50000);
	}

	/**
	 * Sends a mail of kind "notice" from one user to another, always tied to the setUp notice, and
	 * returns the stored mail. url may be null for a mail with no link.
	 */
	private JsonObject mail(JsonObject to, JsonObject from, String msg, String url) {
		synchronized (store) {
			return store.sendEmail(to.get("UserID").getAsLong(), from.get("UserID").getAsLong(), "notice", msg, url,
					notice.get("NoticeID").getAsLong());
		}
	}

	/**
	 * Counts the owner's mails in the store. With unreadOnly, a mail counts as unread when IsRead
	 * is absent or is anything but 1. Example: one mail with IsRead 1 plus one without IsRead
	 * gives 2 in total and 1 unread.
	 */
	private int mails(JsonObject owner, boolean unreadOnly) {
		synchronized (store) {
			int n = 0;
			for (JsonObject m : store.emails.values()) {
				if (m.get("UserRef").getAsLong() == owner.get("UserID").getAsLong()
						&& (!unreadOnly || !m.has("IsRead") || m.get("IsRead").getAsInt() != 1)) {
					n++;
				}
			}
			return n;
		}
	}

	/**
	 * Same deep-link route as in the other tests, but it also builds the opened activity from its
	 * intent.
	 */
	private static <T extends Activity> T open(String link, Class<T> cls) throws Exception {
		Activity from = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		AppState.getInstance().handleDeepLink(from, link, false);
		return Robolectric.buildActivity(cls, AppHarness.opened(from, cls)).setup().get();
	}

	@Test
	public void aModelReadsHerMailAndOpensTheNoticeItLinks() throws Exception {
		mail(model, business, "星河商家邀请您参加通告《车展模特》", "goto://notice." + notice.get("NoticeID").getAsLong());
		mail(model, business, "恭喜！您已被通告《车展模特》录用", null);
		AppHarness.logIn("13900000001", "secret1");
		// Logging in triggers the mail fetch, and both mails must be cached before the box opens.
		AppHarness.waitUntil(() -> AppState.getInstance().emails.size() == 2);

		MDMessageActivity box = open("goto://msg", MDMessageActivity.class);
		ListView list = (ListView) box.findViewById(R.id.lst_view);
		// The two mails share a sender and show as one row. Opening that row lists both mails and
		// leaves no unread mail in the store.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		MDMessageDetailActivity detail = Robolectric.buildActivity(MDMessageDetailActivity.class,
				AppHarness.opened(box, MDMessageDetailActivity.class)).setup().get();
		assertEquals(0, mails(model, true));
		ListView mails = (ListView) detail.findViewById(R.id.lst_view);
		assertEquals(2, mails.getAdapter().getCount());

		int linked = ((UserEmail) mails.getAdapter().getItem(0)).URL != null ? 0 : 1;
		mails.performItemClick(null, linked, linked);
		AppHarness.opened(detail, MDAnnouncementDetailActivity.class);
	}

	@Test
	public void aBusinessClearsItsMailbox() throws Exception {
		mail(business, model, "小美报名了您的通告《车展模特》", null);
		AppHarness.logIn("13900000002", "secret1");
		AppHarness.waitUntil(() -> AppState.getInstance().emails.size() == 1);
		BNMessageActivity box = open("goto://msg", BNMessageActivity.class);
		// btn_menu opens a dialog whose bt_Photo button clears the mailbox. Both the store and the
		// cached AppState.emails must end up empty.
		AppHarness.tap(box, R.id.btn_menu);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_Photo).performClick();
		AppHarness.waitUntil(() -> mails(business, false) == 0);
		AppHarness.waitUntil(() -> AppState.getInstance().emails.isEmpty());
	}

	@Test
	public void aPushWhileTheAppIsOpenOffersToOpenItsLink() throws Exception {
		AppHarness.logIn("13900000001", "secret1");
		Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		JsonObject email = mail(model, business, "恭喜！您已被通告《车展模特》录用",
				"goto://notice." + notice.get("NoticeID").getAsLong());
		// The push is shaped as a notification message. body carries the title and text,
		// extra.data carries the stored mail as a JSON string, and the whole payload goes under
		// UmengIntentService.EXTRA_BODY.
		JsonObject push = new JsonObject();
		push.addProperty("msg_id", "uu001");
		push.addProperty("display_type", "notification");
		JsonObject body = new JsonObject();
		body.addProperty("title", "蓝鲸");
		body.addProperty("text", "恭喜！您已被通告《车展模特》录用");
		push.add("body", body);
		JsonObject extra = new JsonObject();
		extra.addProperty("data", email.toString());
		push.add("extra", extra);
		Intent delivery = new Intent().putExtra(UmengIntentService.EXTRA_BODY, push.toString());
		// handleIntent runs the service on this thread. The dialog and the cached mail appear
		// later, so both are polled.
		Robolectric.buildIntentService(UmengIntentService.class, delivery).handleIntent();

		AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		AppHarness.waitUntil(() -> AppState.getInstance().emails.size() == 1);
		// alert_ok should follow the mail's link from the page that was open.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
		AppHarness.opened(home, MDAnnouncementDetailActivity.class);
	}
}
