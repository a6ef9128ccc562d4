/*
 * Runs chat end to end through the RongIM kit classes backed by LocalIMService. A model and a
 * business both get head images served from the harness port. Tests sign in through logIn, which
 * waits for the connection, then reach chats through deep links or page buttons. send types into
 * the kit's fragment. Messages are checked through the IM client's latest messages, and contacts
 * and reports through the backend's store. find walks view trees, so the kit's controls are
 * located by type and text rather than by id.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;
import io.rong.imkit.RongIM;
import io.rong.imlib.LocalIMService;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

/**
 * J14: chat through the IM stand-in: a private chat from a model's page (user/addContact, the rong:// intent of
 * ConversationActivity hosting RongIMKit's ConversationFragment), its settings (ConversationPrivateActivity: report,
 * blacklist), the group chat of a notice (ConversationGroupActivity, GroupUserListActivity) and the contacts list
 * (the sender named by user/getUserInfo).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppCase {

	private Store store;
	private JsonObject model;
	private JsonObject business;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		synchronized (store) {
			model.addProperty("HeadImg", "http://127.0.0.1:" + AppHarness.port() + "/model_main/files/head1.png");
			business.addProperty("HeadImg", "http://127.0.0.1:" + AppHarness.port() + "/model_main/files/head2.png");
		}
	}

	/**
	 * serverConnected is cleared first. Otherwise a flag left true by an earlier log in would let
	 * the wait pass before this user's connection is made.
	 */
	private static void logIn(String phone) throws Exception {
		AppState.getInstance().serverConnected = false;
		AppHarness.logIn(phone, "secret1");
		AppHarness.waitUntil(() -> AppState.getInstance().serverConnected);
	}

	/**
	 * Depth-first search returning the first view, in child order, that is an instance of cls and,
	 * when text is not null, whose text equals it. Returns null when nothing matches. A search
	 * with text casts to TextView, so cls must be a TextView type such as Button.
	 */
	private static <T extends View> T find(View root, Class<T> cls, String text) {
		if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
			return cls.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
				T found = find(((ViewGroup) root).getChildAt(k), cls, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Types text into the chat's input box and sends it; returns the chat's message list. */
	private static ListView send(ConversationActivity chat, String text) throws Exception {
		// The kit's fragment is looked up by its container id, and all controls are searched
		// inside its view.
		View fragment = chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
		find(fragment, EditText.class, null).setText(text);
		find(fragment, Button.class, "发送").performClick();
		AppHarness.waitUntil(() -> true);
		return find(fragment, ListView.class, null);
	}

	private static String last(Conversation.ConversationType type, String targetId) {
		// Asks for the single latest message and takes the last element. The content is cast to
		// TextMessage, so this fits text messages only, and an empty conversation makes get(-1)
		// throw.
		List<Message> messages = RongIM.getInstance().getRongIMClient().getLatestMessages(type, targetId, 1);
		return ((TextMessage) messages.get(messages.size() - 1).getContent()).getContent();
	}

	@Test
	public void aBusinessChatsWithAModelFromHerPageAndReportsHer() throws Exception {
		logIn("13900000002");
		String modelId = model.get("UserID").getAsString();
		Activity from = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		AppState.getInstance().handleDeepLink(from, "goto://model." + modelId, false);
		ModelHomePageActivity page = Robolectric.buildActivity(ModelHomePageActivity.class,
				AppHarness.opened(from, ModelHomePageActivity.class)).setup().get();
		page.findViewById(R.id.lly_ly).performClick();
		Intent intent = AppHarness.opened(page, ConversationActivity.class);
		Uri uri = intent.getData();
		assertEquals("rong", uri.getScheme());
		assertEquals(modelId, uri.getQueryParameter("targetId"));
		synchronized (store) {
			// The store was reset in setUp, so the first contact is the one this click made. It is
			// owned by the business (UserRef) and points at the model (ContactUserID).
			JsonObject contact = store.contacts.values().iterator().next();
			assertEquals(business.get("UserID").getAsLong(), contact.get("UserRef").getAsLong());
			assertEquals(model.get("UserID").getAsLong(), contact.get("ContactUserID").getAsLong());
		}

		ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
		// The chat's title shows the target's nickname.
		assertEquals("小美", chat.titleText.getText().toString());
		ListView messages = send(chat, "你好，明天有空吗");
		assertEquals("你好，明天有空吗", last(Conversation.ConversationType.PRIVATE, modelId));
		// Besides the IM client holding the message, the fragment's list must show at least one
		// row.
		assertTrue(messages.getAdapter().getCount() > 0);

		chat.settingButton.performClick();
		ConversationPrivateActivity settings = Robolectric.buildActivity(ConversationPrivateActivity.class,
				AppHarness.opened(chat, ConversationPrivateActivity.class)).setup().get();
		settings.findViewById(R.id.btn_repot).performClick();
		AdapterView<?> reasons = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_lstview);
		// The item at position 2 (id 2) is clicked, and the saved Reason must be that row's text.
		reasons.performItemClick(null, 2, 2);
		AppHarness.waitUntil(() -> {
			synchronized (store) {
				return store.reports.size() == 1;
			}
		});
		synchronized (store) {
			JsonObject report = store.reports.values().iterator().next();
			assertEquals(modelId, report.get("UserID").getAsString());
			assertEquals("垃圾广告", report.get("Reason").getAsString());
		}

		settings.findViewById(R.id.img_blank).performClick();
		// The blacklist result arrives asynchronously, so the screen's blocked flag is waited on.
		AppHarness.waitUntil(() -> settings.blocked);
	}

	@Test
	public void aBusinessChatsInTheGroupOfItsNotice() throws Exception {
		JsonObject notice = AppHarness.notice(business, "employ", 50000);
		// Employing the model on the notice gives the notice's group a member, checked at the end
		// of this test.
		AppHarness.employ(notice, model, "employ");
		logIn("13900000002");
		String noticeId = notice.get("NoticeID").getAsString();
		Activity from = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		AppState.getInstance().handleDeepLink(from, "goto://imgroup." + noticeId, false);
		Intent intent = AppHarness.opened(from, ConversationActivity.class);
		assertEquals("group", intent.getData().getLastPathSegment());

		ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
		send(chat, "大家好");
		// The group's target ID is the notice ID itself.
		assertEquals("大家好", last(Conversation.ConversationType.GROUP, noticeId));

		chat.settingButton.performClick();
		ConversationGroupActivity group = Robolectric.buildActivity(ConversationGroupActivity.class,
				AppHarness.opened(chat, ConversationGroupActivity.class)).setup().get();
		// The group settings screen shows the notice's title.
		assertEquals("车展模特", AppHarness.text(group.getWindow().getDecorView(), R.id.txt_title));
		group.findViewById(R.id.lly_toUserPage).performClick();
		GroupUserListActivity members = Robolectric.buildActivity(GroupUserListActivity.class,
				AppHarness.opened(group, GroupUserListActivity.class)).setup().get();
		// The employed model is the first member listed.
		assertEquals("小美", members.userAdapter.getUsers().get(0).NickName);
	}

	@Test
	public void aGuestTappingTheMessageIconOfTheContactsListStaysOnIt() throws Exception {
		// No one is signed in during this test, so the list runs for a guest.
		ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
		AppHarness.click(list, R.id.toMessage);
		// A null next started screen means the tap opened nothing, so the guest stays on the list.
		assertEquals(null, shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void aReceivedMessageIsListedByTheSendersNameAndOpensTheChat() throws Exception {
		synchronized (store) {
			business.remove("HeadImg"); // a sender without a head image is still named
		}
		logIn("13900000001");
		String businessId = business.get("UserID").getAsString();
		ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
		// sendAs delivers a text message as if the business had sent it to the model's private
		// conversation.
		LocalIMService.sendAs(businessId, Conversation.ConversationType.PRIVATE, model.get("UserID").getAsString(),
				TextMessage.obtain("明天见"));

		View fragment = list.getSupportFragmentManager().findFragmentById(R.id.conversationlist).getView();
		ListView conversations = find(fragment, ListView.class, null);
		// The row text must match the sender's nickname, the rest of that line, a newline, then
		// the message. The regex is "星河商家[^\n]*\n明天见".
		AppHarness.waitUntil(() -> conversations.getAdapter().getCount() > 0 && ((TextView) conversations.getAdapter()
				.getView(0, null, conversations)).getText().toString().matches("星河商家[^\\n]*\\n明天见"));
		View row = conversations.getAdapter().getView(0, null, conversations);

		// Tapping the row must open the chat with the business as targetId.
		conversations.performItemClick(row, 0, 0);
		Intent chat = AppHarness.opened(list, ConversationActivity.class);
		assertEquals(businessId, chat.getData().getQueryParameter("targetId"));
	}
}
