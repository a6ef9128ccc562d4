/*
 * Stand-in for RongCloud IMLib 2.x io.rong.imlib.RongIMClient, the client of the IM service. Here the service is
 * LocalIMService, in memory in this process: connect checks the token the app's backend handed out, the client
 * then sends, lists and stores the connected user's conversations and messages there. Results and events reach the
 * callbacks and listeners on the main thread, as the SDK delivers them.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.notification.PushNotificationMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

	/**
	 * This enum has only a few of the SDK's error codes.
	 */
	public enum ErrorCode {
		UNKNOWN(-1, "Unknown error."), IPC_DISCONNECT(-2, "IPC is not connected."),
		REJECTED_BY_BLACKLIST(405, "Rejected by the blacklist."), NOT_IN_DISCUSSION(21406, "Not in the discussion."),
		NOT_IN_GROUP(22406, "Not in the group."), NOT_IN_CHATROOM(23406, "Not in the chat room."),
		RC_CONN_USER_OR_PASSWD_ERROR(31004, "Token is incorrect."), PARAMETER_ERROR(33003, "Parameter error.");

		private final int code;
		private final String msg;

		ErrorCode(int code, String msg) {
			this.code = code;
			this.msg = msg;
		}

		public int getValue() {
			return code;
		}

		public String getMessage() {
			return msg;
		}
	}

	public static abstract class ResultCallback<T> {
		public abstract void onSuccess(T t);

		public abstract void onError(ErrorCode errorCode);
	}

	public static abstract class OperationCallback {
		public abstract void onSuccess();

		public abstract void onError(ErrorCode errorCode);
	}

	/** onSuccess gets the connected user's id. */
	public static abstract class ConnectCallback extends ResultCallback<String> {
		public abstract void onTokenIncorrect();
	}

	public static abstract class AddToBlackCallback extends OperationCallback {
	}

	public static abstract class RemoveFromBlacklistCallback extends OperationCallback {
	}

	/** onSuccess gets the blacklisted user ids. */
	public static abstract class GetBlacklistCallback extends ResultCallback<String[]> {
	}

	public static abstract class SendMessageCallback {
		public abstract void onSuccess(Integer messageId);

		public abstract void onError(Integer messageId, ErrorCode errorCode);
	}

	public interface ConnectionStatusListener {
		enum ConnectionStatus {
			NETWORK_UNAVAILABLE(-1, "Network is unavailable."), CONNECTED(0, "Connect Success."),
			CONNECTING(1, "Connecting"), DISCONNECTED(2, "Disconnected"),
			KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
			TOKEN_INCORRECT(4, "Token incorrect.");

			private final int code;
			private final String msg;

			ConnectionStatus(int code, String msg) {
				this.code = code;
				this.msg = msg;
			}

			public int getValue() {
				return code;
			}

			public String getMessage() {
				return msg;
			}
		}

		void onChanged(ConnectionStatus status);
	}

	public interface OnReceiveMessageListener {
		/** left: how many messages are still to come. */
		boolean onReceived(Message message, int left);
	}

	public interface OnReceivePushMessageListener {
		boolean onReceivePushMessage(PushNotificationMessage message);
	}

	private static RongIMClient instance;
	private static OnReceiveMessageListener receiveListener;
	private static ConnectionStatusListener connectionListener;
	private static final Map<String, Class<? extends MessageContent>> messageTypes =
			new HashMap<String, Class<? extends MessageContent>>();

	static {
		for (Class<? extends MessageContent> type : Arrays.asList(TextMessage.class, ImageMessage.class,
				VoiceMessage.class, RichContentMessage.class, LocationMessage.class, ContactNotificationMessage.class,
				InformationNotificationMessage.class)) {
			registerMessageType(type);
		}
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile String currentUserId;
	private volatile ConnectionStatusListener.ConnectionStatus status =
			ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

	private final LocalIMService.Receiver receiver = new LocalIMService.Receiver() {
		@Override
		public String getUserId() {
			return currentUserId;
		}

		@Override
		public void onIncoming(final Message message) {
			post(new Runnable() {
				@Override
				public void run() {
					if (receiveListener != null) {
						// left is always 0 here because each copy is handed over alone, whereas
						// the SDK counts it down through a batch of messages arriving together.
						receiveListener.onReceived(message, 0);
					}
				}
			});
		}
	};

	private RongIMClient() {
	}

	public static synchronized RongIMClient getInstance() {
		if (instance == null) {
			instance = new RongIMClient();
		}
		return instance;
	}

	public static void init(Context context) {
		// The context is ignored here: nothing is read from the manifest and no service is
		// started. The SDK's init takes the app key from the manifest.
		getInstance();
	}

	public static RongIMClient connect(final String token, final ConnectCallback callback) {
		final RongIMClient client = getInstance();
		client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
		// Only the token's form is checked, and the user id is cut from it. The SDK asks its
		// server instead, and it can also end in onError, for example when the network is down,
		// which never happens here.
		final String userId = LocalIMService.userIdOf(token);
		if (userId == null) {
			client.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
			client.post(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onTokenIncorrect();
					}
				}
			});
			return client;
		}
		LocalIMService.detach(client.receiver);
		client.currentUserId = userId;
		LocalIMService.attach(client.receiver);
		client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
		client.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(userId);
				}
			}
		});
		return client;
	}

	public static void registerMessageType(Class<? extends MessageContent> type) {
		MessageTag tag = type.getAnnotation(MessageTag.class);
		if (tag == null) {
			// A class without @MessageTag raises IllegalArgumentException here, whereas the SDK's
			// registerMessageType throws its checked AnnotationNotFoundException.
			throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
		}
		synchronized (messageTypes) {
			messageTypes.put(tag.value(), type);
		}
	}

	public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
		receiveListener = listener;
	}

	public static void setConnectionStatusListener(ConnectionStatusListener listener) {
		connectionListener = listener;
	}

	static String objectNameOf(MessageContent content) {
		MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
		return tag == null ? content.getClass().getName() : tag.value();
	}

	/** Rebuilds content from its encoded form through the registered type of objectName. */
	static MessageContent decode(String objectName, byte[] data, MessageContent fallback) {
		Class<? extends MessageContent> type;
		synchronized (messageTypes) {
			type = messageTypes.get(objectName);
		}
		if (type == null) {
			return fallback;
		}
		try {
			Constructor<? extends MessageContent> ctor = type.getConstructor(byte[].class);
			return ctor.newInstance((Object) data);
		} catch (Exception e) {
			return fallback;
		}
	}

	private void post(Runnable r) {
		mainHandler.post(r);
	}

	private void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
		status = newStatus;
		post(new Runnable() {
			@Override
			public void run() {
				if (connectionListener != null) {
					connectionListener.onChanged(newStatus);
				}
			}
		});
	}

	public String getCurrentUserId() {
		return currentUserId;
	}

	public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
		return status;
	}

	public void disconnect() {
		LocalIMService.detach(receiver);
		currentUserId = null;
		setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
	}

	public void logout() {
		// This is the same as disconnect here. In the SDK, logout also stops push notifications,
		// which disconnect keeps.
		disconnect();
	}

	private LocalIMService.Mailbox mailbox() {
		String userId = currentUserId;
		return userId == null ? null : LocalIMService.mailbox(userId);
	}

	/** Sends content to a conversation and answers the message; the callback hears the result. */
	public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
			String pushContent, String pushData, final SendMessageCallback callback) {
		// pushContent and pushData are ignored here, while the SDK uses them for the push
		// notification an offline recipient gets.
		final String userId = currentUserId;
		if (userId == null) {
			final Message failed = Message.obtain(targetId, type, content);
			failed.setSentStatus(Message.SentStatus.FAILED);
			failed.setMessageDirection(Message.MessageDirection.SEND);
			post(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onError(failed.getMessageId(), ErrorCode.IPC_DISCONNECT);
					}
				}
			});
			return failed;
		}
		if (content instanceof ImageMessage && ((ImageMessage) content).getRemoteUri() == null) {
			// the image is kept where it is and reached from there
			((ImageMessage) content).setRemoteUri(((ImageMessage) content).getLocalUri());
		}
		final ErrorCode[] error = new ErrorCode[1];
		final Message sent = LocalIMService.send(userId, type, targetId, content, error);
		post(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				if (error[0] == null) {
					callback.onSuccess(sent.getMessageId());
				} else {
					callback.onError(sent.getMessageId(), error[0]);
				}
			}
		});
		return sent;
	}

	/** The connected user's conversations, the latest first. */
	public List<Conversation> getConversationList(Conversation.ConversationType... types) {
		List<Conversation> result = new ArrayList<Conversation>();
		LocalIMService.Mailbox box = mailbox();
		if (box == null) {
			return result;
		}
		List<Conversation.ConversationType> wanted = Arrays.asList(types);
		synchronized (LocalIMService.class) {
			for (List<Message> messages : box.conversations.values()) {
				if (messages.isEmpty()) {
					continue;
				}
				Message last = messages.get(messages.size() - 1);
				if (!wanted.isEmpty() && !wanted.contains(last.getConversationType())) {
					continue;
				}
				result.add(toConversation(box, last.getConversationType(), last.getTargetId(), messages));
			}
		}
		Collections.sort(result, new Comparator<Conversation>() {
			@Override
			public int compare(Conversation a, Conversation b) {
				return Long.compare(b.getSentTime(), a.getSentTime());
			}
		});
		return result;
	}

	public Conversation getConversation(Conversation.ConversationType type, String targetId) {
		LocalIMService.Mailbox box = mailbox();
		if (box == null) {
			return null;
		}
		synchronized (LocalIMService.class) {
			List<Message> messages = box.conversation(type, targetId, false);
			return toConversation(box, type, targetId, messages == null ? new ArrayList<Message>() : messages);
		}
	}

	private static Conversation toConversation(LocalIMService.Mailbox box, Conversation.ConversationType type,
			String targetId, List<Message> messages) {
		Conversation conversation = new Conversation(type, targetId);
		int unread = 0;
		for (Message m : messages) {
			if (!m.getReceivedStatus().isRead()) {
				unread++;
			}
		}
		conversation.setUnreadMessageCount(unread);
		conversation.setLatestMessage(messages.isEmpty() ? null : messages.get(messages.size() - 1));
		Conversation.ConversationNotificationStatus status = box.statuses.get(LocalIMService.key(type, targetId));
		if (status != null) {
			conversation.setNotificationStatus(status);
		}
		return conversation;
	}

	/** The last count messages of a conversation, oldest first. */
	public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
		List<Message> result = new ArrayList<Message>();
		LocalIMService.Mailbox box = mailbox();
		if (box == null) {
			return result;
		}
		synchronized (LocalIMService.class) {
			List<Message> messages = box.conversation(type, targetId, false);
			if (messages != null) {
				result.addAll(messages.subList(Math.max(0, messages.size() - count), messages.size()));
			}
		}
		return result;
	}

	public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
		LocalIMService.Mailbox box = mailbox();
		if (box == null) {
			return false;
		}
		synchronized (LocalIMService.class) {
			List<Message> messages = box.conversation(type, targetId, false);
			if (messages != null) {
				for (Message m : messages) {
					m.getReceivedStatus().setRead();
				}
			}
		}
		return true;
	}

	public int getUnreadCount(Conversation.ConversationType type, String targetId) {
		Conversation conversation = getConversation(type, targetId);
		return conversation == null ? 0 : conversation.getUnreadMessageCount();
	}

	/** Unread messages of the conversations of these types (all when none is given). */
	public int getUnreadCount(Conversation.ConversationType... types) {
		int total = 0;
		for (Conversation conversation : getConversationList(types)) {
			total += conversation.getUnreadMessageCount();
		}
		return total;
	}

	public int getTotalUnreadCount() {
		return getUnreadCount();
	}

	public Message insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
			MessageContent content) {
		String userId = currentUserId;
		if (userId == null) {
			return null;
		}
		return LocalIMService.insert(userId, type, targetId, senderUserId, content);
	}

	public boolean deleteMessages(int[] messageIds) {
		LocalIMService.Mailbox box = mailbox();
		if (box == null) {
			return false;
		}
		boolean deleted = false;
		synchronized (LocalIMService.class) {
			for (List<Message> messages : box.conversations.values()) {
				for (int i = messages.size() - 1; i >= 0; i--) {
					for (int id : messageIds) {
						if (messages.get(i).getMessageId() == id) {
							messages.remove(i);
							deleted = true;
							break;
						}
					}
				}
			}
		}
		return deleted;
	}

	public void addToBlacklist(String userId, final OperationCallback callback) {
		LocalIMService.Mailbox box = mailbox();
		if (box != null) {
			synchronized (LocalIMService.class) {
				box.blacklist.add(userId);
			}
		}
		answer(box != null, callback);
	}

	public void removeFromBlacklist(String userId, final OperationCallback callback) {
		LocalIMService.Mailbox box = mailbox();
		if (box != null) {
			synchronized (LocalIMService.class) {
				box.blacklist.remove(userId);
			}
		}
		answer(box != null, callback);
	}

	public void getBlacklist(GetBlacklistCallback callback) {
		LocalIMService.Mailbox box = mailbox();
		String[] ids = null;
		if (box != null) {
			synchronized (LocalIMService.class) {
				ids = box.blacklist.toArray(new String[0]);
			}
		}
		answer(box != null, ids, callback);
	}

	public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
			ResultCallback<Conversation.ConversationNotificationStatus> callback) {
		Conversation conversation = getConversation(type, targetId);
		answer(conversation != null, conversation == null ? null : conversation.getNotificationStatus(), callback);
	}

	public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
			Conversation.ConversationNotificationStatus status,
			ResultCallback<Conversation.ConversationNotificationStatus> callback) {
		LocalIMService.Mailbox box = mailbox();
		if (box != null) {
			synchronized (LocalIMService.class) {
				box.statuses.put(LocalIMService.key(type, targetId), status);
			}
		}
		answer(box != null, status, callback);
	}

	private void answer(final boolean ok, final OperationCallback callback) {
		post(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				if (ok) {
					callback.onSuccess();
				} else {
					callback.onError(ErrorCode.IPC_DISCONNECT);
				}
			}
		});
	}

	private <T> void answer(final boolean ok, final T value, final ResultCallback<T> callback) {
		post(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				if (ok) {
					callback.onSuccess(value);
				} else {
					callback.onError(ErrorCode.IPC_DISCONNECT);
				}
			}
		});
	}
}
