/* Stand-in for RongCloud IMKit 2.x io.rong.imkit.model.UIConversation: a conversation as the list shows it. */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {
	private final Conversation conversation;
	private final String title;

	public UIConversation(Conversation conversation, String title) {
		this.conversation = conversation;
		this.title = title;
	}

	public Conversation.ConversationType getConversationType() {
		return conversation.getConversationType();
	}

	public String getConversationTargetId() {
		return conversation.getTargetId();
	}

	public String getUIConversationTitle() {
		return title;
	}

	public int getUnReadMessageCount() {
		return conversation.getUnreadMessageCount();
	}

	public MessageContent getMessageContent() {
		return conversation.getLatestMessage();
	}

	public long getUIConversationTime() {
		return conversation.getSentTime();
	}

	public String getConversationSenderId() {
		return conversation.getSenderUserId();
	}

	public Conversation.ConversationNotificationStatus getNotificationStatus() {
		return conversation.getNotificationStatus();
	}
}
