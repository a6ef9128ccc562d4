/*
 * Stand-in for RongCloud IMKit 2.x io.rong.imkit.RongIMClientWrapper, the kit's face of the IM client
 * (RongIM.getInstance().getRongIMClient()). It passes the calls to io.rong.imlib.RongIMClient and lets the kit
 * hear what changes (unread counts, lists). The app's receive and connection listeners are kept by RongIM, which
 * hears the client first.
 */
package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class RongIMClientWrapper {

	RongIMClientWrapper() {
	}

	private static RongIMClient client() {
		return RongIMClient.getInstance();
	}

	public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
		RongIM.appReceiveListener = listener;
	}

	public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
		RongIM.appConnectionListener = listener;
	}

	public String getCurrentUserId() {
		return client().getCurrentUserId();
	}

	public List<Conversation> getConversationList(Conversation.ConversationType... types) {
		return client().getConversationList(types);
	}

	public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
		return client().getLatestMessages(type, targetId, count);
	}

	public int getUnreadCount(Conversation.ConversationType type, String targetId) {
		return client().getUnreadCount(type, targetId);
	}

	public int getUnreadCount(Conversation.ConversationType... types) {
		return client().getUnreadCount(types);
	}

	public int getTotalUnreadCount() {
		return client().getTotalUnreadCount();
	}

	public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
		boolean cleared = client().clearMessagesUnreadStatus(type, targetId);
		RongIM.getInstance().onConversationsChanged();
		return cleared;
	}

	public Message insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
			MessageContent content) {
		Message message = client().insertMessage(type, targetId, senderUserId, content);
		RongIM.getInstance().onConversationsChanged();
		return message;
	}

	public boolean deleteMessages(int[] messageIds) {
		boolean deleted = client().deleteMessages(messageIds);
		RongIM.getInstance().onConversationsChanged();
		return deleted;
	}

	public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
		boolean deleted = deleteMessages(messageIds);
		if (callback != null) {
			callback.onSuccess(deleted);
		}
	}

	public void addToBlacklist(String userId, RongIMClient.AddToBlackCallback callback) {
		client().addToBlacklist(userId, callback);
	}

	public void removeFromBlacklist(String userId, RongIMClient.RemoveFromBlacklistCallback callback) {
		client().removeFromBlacklist(userId, callback);
	}

	public void getBlacklist(RongIMClient.GetBlacklistCallback callback) {
		client().getBlacklist(callback);
	}

	public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
			RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
		client().getConversationNotificationStatus(type, targetId, callback);
	}

	public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
			Conversation.ConversationNotificationStatus status,
			RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
		client().setConversationNotificationStatus(type, targetId, status, callback);
	}
}
