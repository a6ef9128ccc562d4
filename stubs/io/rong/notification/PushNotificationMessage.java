/* Stand-in for RongCloud IMLib 2.x io.rong.notification.PushNotificationMessage: a message offered as a status-bar
 * notification (who sent what in which conversation). */
package io.rong.notification;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage {
	private final Conversation.ConversationType conversationType;
	private final String targetId;
	private final String targetUserName;
	private final String senderId;
	private final String objectName;
	private final String pushContent;

	public PushNotificationMessage(Conversation.ConversationType conversationType, String targetId,
			String targetUserName, String senderId, String objectName, String pushContent) {
		this.conversationType = conversationType;
		this.targetId = targetId;
		this.targetUserName = targetUserName;
		this.senderId = senderId;
		this.objectName = objectName;
		this.pushContent = pushContent;
	}

	public Conversation.ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getTargetUserName() {
		return targetUserName;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getObjectName() {
		return objectName;
	}

	/** The text shown in the notification. */
	public String getContent() {
		return pushContent;
	}
}
