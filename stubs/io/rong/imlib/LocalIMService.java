/*
 * Stand-in for the RongCloud IM server, the cloud side of IMLib 2.x (no such class exists in the SDK). It keeps, in
 * memory, one mailbox per user: conversations with their messages, the user's blacklist and the do-not-disturb
 * settings. A message is stored in the sender's mailbox and, re-decoded from its encoded form as the cloud would
 * deliver it, in each recipient's: the other party of a private or customer-service conversation (unless that
 * party blacklisted the sender), or every user whose mailbox already holds the group (discussion, chat room).
 * A recipient connected in this process is handed the message at once.
 *
 * IM tokens, as the app's backend hands them out, have the form "rc:<userId>:<anything>".
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocalIMService {

	/** The connected client of this process. */
	interface Receiver {
		String getUserId();

		void onIncoming(Message message);
	}

	static final class Mailbox {
		final Map<String, List<Message>> conversations = new LinkedHashMap<String, List<Message>>();
		final Set<String> blacklist = new HashSet<String>();
		final Map<String, Conversation.ConversationNotificationStatus> statuses =
				new HashMap<String, Conversation.ConversationNotificationStatus>();

		List<Message> conversation(Conversation.ConversationType type, String targetId, boolean create) {
			String key = key(type, targetId);
			List<Message> messages = conversations.get(key);
			if (messages == null && create) {
				messages = new ArrayList<Message>();
				conversations.put(key, messages);
			}
			return messages;
		}
	}

	private static final Map<String, Mailbox> mailboxes = new HashMap<String, Mailbox>();
	private static Receiver receiver;
	private static int nextMessageId = 1;

	private LocalIMService() {
	}

	static String key(Conversation.ConversationType type, String targetId) {
		return type.getValue() + ":" + targetId;
	}

	/** The user an IM token belongs to, or null for a token this service did not hand out. */
	static String userIdOf(String token) {
		if (token == null || !token.startsWith("rc:")) {
			return null;
		}
		int end = token.indexOf(':', 3);
		String userId = end < 0 ? token.substring(3) : token.substring(3, end);
		return userId.length() > 0 ? userId : null;
	}

	static synchronized void attach(Receiver r) {
		receiver = r;
		mailbox(r.getUserId());
	}

	static synchronized void detach(Receiver r) {
		if (receiver == r) {
			receiver = null;
		}
	}

	static synchronized Mailbox mailbox(String userId) {
		Mailbox box = mailboxes.get(userId);
		if (box == null) {
			box = new Mailbox();
			mailboxes.put(userId, box);
		}
		return box;
	}

	static synchronized int nextMessageId() {
		return nextMessageId++;
	}

	/**
	 * Sends content from a user into a conversation (targetId as the sender sees it) and answers the sender's copy;
	 * its sent status is FAILED when the message was refused (error in errorOut[0]).
	 */
	public static Message sendAs(String fromUserId, Conversation.ConversationType type, String targetId,
			MessageContent content) {
		return send(fromUserId, type, targetId, content, new RongIMClient.ErrorCode[1]);
	}

	static Message send(String fromUserId, Conversation.ConversationType type, String targetId, MessageContent content,
			RongIMClient.ErrorCode[] errorOut) {
		long now = System.currentTimeMillis();
		String objectName = RongIMClient.objectNameOf(content);
		Message sent = Message.obtain(targetId, type, content);
		sent.setSenderUserId(fromUserId);
		sent.setMessageDirection(Message.MessageDirection.SEND);
		sent.setObjectName(objectName);
		sent.setSentTime(now);
		sent.getReceivedStatus().setRead();

		List<Message> deliveries = new ArrayList<Message>();
		Receiver connected;
		synchronized (LocalIMService.class) {
			sent.setMessageId(nextMessageId());
			List<String> recipients = new ArrayList<String>();
			boolean group = type == Conversation.ConversationType.GROUP
					|| type == Conversation.ConversationType.DISCUSSION
					|| type == Conversation.ConversationType.CHATROOM;
			if (group) {
				String key = key(type, targetId);
				for (Map.Entry<String, Mailbox> e : mailboxes.entrySet()) {
					if (!e.getKey().equals(fromUserId) && e.getValue().conversations.containsKey(key)) {
						recipients.add(e.getKey());
					}
				}
			} else if (!targetId.equals(fromUserId)) {
				Mailbox other = mailboxes.get(targetId);
				if (other != null && other.blacklist.contains(fromUserId)) {
					errorOut[0] = RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST;
				} else {
					recipients.add(targetId);
				}
			}
			sent.setSentStatus(errorOut[0] == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
			mailbox(fromUserId).conversation(type, targetId, true).add(sent);
			if (errorOut[0] == null) {
				byte[] data = content.encode();
				for (String recipient : recipients) {
					Message copy = new Message(sent);
					copy.setMessageId(nextMessageId());
					copy.setContent(RongIMClient.decode(objectName, data, content));
					copy.setTargetId(group ? targetId : fromUserId);
					copy.setMessageDirection(Message.MessageDirection.RECEIVE);
					copy.setSentStatus(Message.SentStatus.RECEIVED);
					copy.setReceivedStatus(new Message.ReceivedStatus(0));
					copy.setReceivedTime(now);
					mailbox(recipient).conversation(type, copy.getTargetId(), true).add(copy);
					if (receiver != null && recipient.equals(receiver.getUserId())) {
						deliveries.add(copy);
					}
				}
			}
			connected = receiver;
		}
		for (Message copy : deliveries) {
			connected.onIncoming(copy);
		}
		return sent;
	}

	/** Stores a message in one user's mailbox only (nothing is sent). */
	static synchronized Message insert(String ownerId, Conversation.ConversationType type, String targetId,
			String senderUserId, MessageContent content) {
		Message message = Message.obtain(targetId, type, content);
		message.setMessageId(nextMessageId());
		message.setSenderUserId(senderUserId);
		message.setObjectName(RongIMClient.objectNameOf(content));
		boolean own = ownerId.equals(senderUserId);
		message.setMessageDirection(own ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
		message.setSentStatus(own ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
		long now = System.currentTimeMillis();
		message.setSentTime(now);
		message.setReceivedTime(now);
		message.getReceivedStatus().setRead();
		mailbox(ownerId).conversation(type, targetId, true).add(message);
		return message;
	}

}
