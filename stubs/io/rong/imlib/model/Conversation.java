/* Stand-in for RongCloud IMLib 2.x io.rong.imlib.model.Conversation: one conversation of the connected user. */
package io.rong.imlib.model;

/**
 * Unlike the SDK class, which implements Parcelable, this stub has no Parcel support, so a
 * Conversation here cannot be put in an Intent or Bundle.
 */
public class Conversation {

	public enum ConversationType {
		NONE(0, "none"), PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group"),
		CHATROOM(4, "chatroom"), CUSTOMER_SERVICE(5, "customer_service"), SYSTEM(6, "system"),
		APP_PUBLIC_SERVICE(7, "app_public_service"), PUBLIC_SERVICE(8, "public_service"),
		PUSH_SERVICE(9, "push_service");

		private final int value;
		private final String name;

		ConversationType(int value, String name) {
			this.value = value;
			this.name = name;
		}

		public int getValue() {
			return value;
		}

		public String getName() {
			return name;
		}

		public static ConversationType setValue(int value) {
			for (ConversationType type : values()) {
				if (type.value == value) {
					return type;
				}
			}
			return PRIVATE;
		}
	}

	public enum ConversationNotificationStatus {
		DO_NOT_DISTURB(0), NOTIFY(1);

		private final int value;

		ConversationNotificationStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public static ConversationNotificationStatus setValue(int value) {
			return value == 0 ? DO_NOT_DISTURB : NOTIFY;
		}
	}

	private ConversationType conversationType;
	private String targetId;
	private String conversationTitle;
	private int unreadMessageCount;
	private Message latestMessage;
	private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;

	public Conversation(ConversationType conversationType, String targetId) {
		this.conversationType = conversationType;
		this.targetId = targetId;
	}

	public ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getConversationTitle() {
		return conversationTitle;
	}

	public void setConversationTitle(String conversationTitle) {
		this.conversationTitle = conversationTitle;
	}

	public int getUnreadMessageCount() {
		return unreadMessageCount;
	}

	public void setUnreadMessageCount(int unreadMessageCount) {
		this.unreadMessageCount = unreadMessageCount;
	}

	public MessageContent getLatestMessage() {
		return latestMessage == null ? null : latestMessage.getContent();
	}

	public Message getLatestMessageObject() {
		return latestMessage;
	}

	public void setLatestMessage(Message latestMessage) {
		this.latestMessage = latestMessage;
	}

	public long getSentTime() {
		return latestMessage == null ? 0 : latestMessage.getSentTime();
	}

	public String getSenderUserId() {
		return latestMessage == null ? null : latestMessage.getSenderUserId();
	}

	public ConversationNotificationStatus getNotificationStatus() {
		return notificationStatus;
	}

	public void setNotificationStatus(ConversationNotificationStatus notificationStatus) {
		this.notificationStatus = notificationStatus;
	}
}
