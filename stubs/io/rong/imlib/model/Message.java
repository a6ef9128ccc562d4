/* Stand-in for RongCloud IMLib 2.x io.rong.imlib.model.Message: one message of a conversation. */
package io.rong.imlib.model;

/**
 * Unlike the SDK class, which implements Parcelable, this stub cannot be written to a Parcel; the
 * copy constructor below is the only way it copies a message.
 */
public class Message {

	public enum MessageDirection {
		SEND(1), RECEIVE(2);

		private final int value;

		MessageDirection(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public enum SentStatus {
		SENDING(10), FAILED(20), SENT(30), RECEIVED(50), READ(60), DESTROYED(70);

		private final int value;

		SentStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/** What the receiver did with a message: read, listened (voice), downloaded. */
	public static class ReceivedStatus {
		private static final int READ = 1;
		private static final int LISTENED = 2;
		private static final int DOWNLOADED = 4;

		private int flag;

		public ReceivedStatus(int flag) {
			this.flag = flag;
		}

		public int getFlag() {
			return flag;
		}

		public boolean isRead() {
			return (flag & READ) == READ;
		}

		public void setRead() {
			flag |= READ;
		}

		public boolean isListened() {
			return (flag & LISTENED) == LISTENED;
		}

		public void setListened() {
			flag |= LISTENED;
		}

		public boolean isDownload() {
			return (flag & DOWNLOADED) == DOWNLOADED;
		}
	}

	private Conversation.ConversationType conversationType;
	private String targetId;
	private int messageId;
	private MessageDirection messageDirection;
	private String senderUserId;
	private ReceivedStatus receivedStatus = new ReceivedStatus(0);
	private SentStatus sentStatus;
	private long receivedTime;
	private long sentTime;
	private String objectName;
	private MessageContent content;
	private String extra;

	public Message() {
	}

	public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
		Message message = new Message();
		message.targetId = targetId;
		message.conversationType = type;
		message.content = content;
		return message;
	}

	/** A copy of the message (not of its content). */
	public Message(Message other) {
		conversationType = other.conversationType;
		targetId = other.targetId;
		messageId = other.messageId;
		messageDirection = other.messageDirection;
		senderUserId = other.senderUserId;
		receivedStatus = new ReceivedStatus(other.receivedStatus.getFlag());
		sentStatus = other.sentStatus;
		receivedTime = other.receivedTime;
		sentTime = other.sentTime;
		objectName = other.objectName;
		content = other.content;
		extra = other.extra;
	}

	public Conversation.ConversationType getConversationType() {
		return conversationType;
	}

	public void setConversationType(Conversation.ConversationType conversationType) {
		this.conversationType = conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public MessageDirection getMessageDirection() {
		return messageDirection;
	}

	public void setMessageDirection(MessageDirection messageDirection) {
		this.messageDirection = messageDirection;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public void setSenderUserId(String senderUserId) {
		this.senderUserId = senderUserId;
	}

	public ReceivedStatus getReceivedStatus() {
		return receivedStatus;
	}

	public void setReceivedStatus(ReceivedStatus receivedStatus) {
		this.receivedStatus = receivedStatus;
	}

	public SentStatus getSentStatus() {
		return sentStatus;
	}

	public void setSentStatus(SentStatus sentStatus) {
		this.sentStatus = sentStatus;
	}

	public long getReceivedTime() {
		return receivedTime;
	}

	public void setReceivedTime(long receivedTime) {
		this.receivedTime = receivedTime;
	}

	public long getSentTime() {
		return sentTime;
	}

	public void setSentTime(long sentTime) {
		this.sentTime = sentTime;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public MessageContent getContent() {
		return content;
	}

	public void setContent(MessageContent content) {
		this.content = content;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
