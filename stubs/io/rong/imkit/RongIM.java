/*
 * Stand-in for RongCloud IMKit 2.x io.rong.imkit.RongIM, the IM kit on top of the client (io.rong.imlib.RongIMClient,
 * whose service is kept in memory, see LocalIMService). It keeps the app's providers (user and group info,
 * location, message templates) and listeners (receive, connection, send, unread count, conversation behaviour),
 * calls them where the SDK does, shows a notification for a message that arrives outside its open conversation,
 * and starts the app's conversation screen with the implicit intent
 * rong://<package>/conversation/<type>?targetId=..&title=.. (ConversationActivity).
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	public interface GroupInfoProvider {
		Group getGroupInfo(String groupId);
	}

	/** Each method answers true when the app handled the event, so the kit does nothing more. */
	public interface ConversationBehaviorListener {
		boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

		boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

		boolean onMessageClick(Context context, View view, Message message);

		boolean onMessageLinkClick(String link);

		boolean onMessageLongClick(Context context, View view, Message message);
	}

	public interface ConversationListBehaviorListener {
		boolean onConversationClick(Context context, View view, UIConversation conversation);

		boolean onConversationLongClick(Context context, View view, UIConversation conversation);
	}

	public interface LocationProvider {
		interface LocationCallback {
			void onSuccess(LocationMessage message);

			void onFailure(String msg);
		}

		void onStartLocation(Context context, LocationCallback callback);
	}

	public interface OnSendMessageListener {
		/** Answers the message to send (possibly changed), or null to send nothing. */
		Message onSend(Message message);

		boolean onSent(Message message, SentMessageErrorCode errorCode);
	}

	public interface OnReceiveUnreadCountChangedListener {
		void onMessageIncreased(int count);
	}

	public enum SentMessageErrorCode {
		UNKNOWN(-1), NOT_IN_DISCUSSION(21406), NOT_IN_GROUP(22406), NOT_IN_CHATROOM(23406), REJECTED_BY_BLACKLIST(405);

		private final int code;

		SentMessageErrorCode(int code) {
			this.code = code;
		}

		public int getValue() {
			return code;
		}

		static SentMessageErrorCode of(RongIMClient.ErrorCode error) {
			for (SentMessageErrorCode c : values()) {
				if (c.code == error.getValue()) {
					return c;
				}
			}
			return UNKNOWN;
		}
	}

	private static final class UnreadWatch {
		final OnReceiveUnreadCountChangedListener listener;
		final Conversation.ConversationType[] types;

		UnreadWatch(OnReceiveUnreadCountChangedListener listener, Conversation.ConversationType[] types) {
			this.listener = listener;
			this.types = types;
		}
	}

	static RongIMClient.OnReceiveMessageListener appReceiveListener;
	static RongIMClient.ConnectionStatusListener appConnectionListener;

	private static RongIM instance;
	private static UserInfoProvider userInfoProvider;
	private static boolean cacheUserInfo;
	private static GroupInfoProvider groupInfoProvider;
	private static boolean cacheGroupInfo;
	private static ConversationBehaviorListener conversationBehaviorListener;
	private static ConversationListBehaviorListener conversationListBehaviorListener;
	private static LocationProvider locationProvider;
	private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> templates =
			new HashMap<Class<?>, IContainerItemProvider.MessageProvider<?>>();

	private final RongIMClientWrapper wrapper = new RongIMClientWrapper();
	private OnSendMessageListener sendMessageListener;
	private final List<UnreadWatch> unreadWatches = new ArrayList<UnreadWatch>();
	private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extendProviders =
			new EnumMap<Conversation.ConversationType, InputProvider.ExtendProvider[]>(
					Conversation.ConversationType.class);
	private Conversation.ConversationType foregroundType;
	private String foregroundTargetId;

	private RongIM() {
	}

	public static synchronized RongIM getInstance() {
		if (instance == null) {
			instance = new RongIM();
		}
		return instance;
	}

	public static void init(Context context) {
		RongContext.init(context);
		RongIMClient.init(context);
		RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
			@Override
			public boolean onReceived(Message message, int left) {
				return getInstance().onReceived(message, left);
			}
		});
		RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
			@Override
			public void onChanged(ConnectionStatus status) {
				if (appConnectionListener != null) {
					appConnectionListener.onChanged(status);
				}
				getInstance().onConversationsChanged();
			}
		});
	}

	public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
		RongIMClient.connect(token, callback);
		return getInstance();
	}

	public RongIMClientWrapper getRongIMClient() {
		return wrapper;
	}

	public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
		userInfoProvider = provider;
		cacheUserInfo = isCacheUserInfo;
	}

	public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
		groupInfoProvider = provider;
		cacheGroupInfo = isCacheGroupInfo;
	}

	public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
		conversationBehaviorListener = listener;
	}

	public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
		conversationListBehaviorListener = listener;
	}

	public static void setLocationProvider(LocationProvider provider) {
		locationProvider = provider;
	}

	public static ConversationBehaviorListener getConversationBehaviorListener() {
		return conversationBehaviorListener;
	}

	public static ConversationListBehaviorListener getConversationListBehaviorListener() {
		return conversationListBehaviorListener;
	}

	public static LocationProvider getLocationProvider() {
		return locationProvider;
	}

	public static void registerMessageType(Class<? extends MessageContent> type) {
		RongIMClient.registerMessageType(type);
	}

	/** Registers how messages of the type named by the provider's @ProviderTag are shown. */
	public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
		ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
		if (tag == null) {
			throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
		}
		synchronized (templates) {
			templates.put(tag.messageContent(), provider);
		}
	}

	public static IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> contentType) {
		synchronized (templates) {
			return templates.get(contentType);
		}
	}

	public void setSendMessageListener(OnSendMessageListener listener) {
		sendMessageListener = listener;
	}

	/** The listener hears the unread count of these conversation types (all when none is given) when it changes. */
	public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
			Conversation.ConversationType... types) {
		UnreadWatch watch = new UnreadWatch(listener, types);
		synchronized (unreadWatches) {
			unreadWatches.add(watch);
		}
		listener.onMessageIncreased(wrapper.getUnreadCount(types));
	}

	public void resetInputExtensionProvider(Conversation.ConversationType type,
			InputProvider.ExtendProvider[] providers) {
		extendProviders.put(type, providers);
	}

	public InputProvider.ExtendProvider[] getInputExtensionProviders(Conversation.ConversationType type) {
		InputProvider.ExtendProvider[] providers = extendProviders.get(type);
		return providers == null ? new InputProvider.ExtendProvider[0] : providers;
	}

	public void refreshUserInfoCache(UserInfo userInfo) {
		RongContext context = RongContext.getInstance();
		if (context != null && userInfo != null && userInfo.getUserId() != null) {
			context.getUserInfoCache().put(userInfo.getUserId(), userInfo);
			context.notifyChanged();
		}
	}

	public void refreshGroupInfoCache(Group group) {
		RongContext context = RongContext.getInstance();
		if (context != null && group != null && group.getId() != null) {
			context.getGroupInfoCache().put(group.getId(), group);
			context.notifyChanged();
		}
	}

	/** The user's info from the cache, else from the app's provider (kept when it asked so), else null. */
	public UserInfo getUserInfo(String userId) {
		RongContext context = RongContext.getInstance();
		if (userId == null || context == null) {
			return null;
		}
		UserInfo info = context.getUserInfoCache().get(userId);
		if (info == null && userInfoProvider != null) {
			info = userInfoProvider.getUserInfo(userId);
			if (info != null && cacheUserInfo) {
				context.getUserInfoCache().put(userId, info);
			}
		}
		return info;
	}

	public Group getGroupInfo(String groupId) {
		RongContext context = RongContext.getInstance();
		if (groupId == null || context == null) {
			return null;
		}
		Group group = context.getGroupInfoCache().get(groupId);
		if (group == null && groupInfoProvider != null) {
			group = groupInfoProvider.getGroupInfo(groupId);
			if (group != null && cacheGroupInfo) {
				context.getGroupInfoCache().put(groupId, group);
			}
		}
		return group;
	}

	/** The title of a conversation: the group's or user's name, else its id. */
	public String getConversationTitle(Conversation.ConversationType type, String targetId) {
		String name = null;
		if (type == Conversation.ConversationType.GROUP) {
			Group group = getGroupInfo(targetId);
			name = group == null ? null : group.getName();
		} else {
			UserInfo user = getUserInfo(targetId);
			name = user == null ? null : user.getName();
		}
		return name != null ? name : targetId;
	}

	/** One line telling what a message holds (its template's summary when it has one). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String summaryOf(MessageContent content) {
		if (content == null) {
			return "";
		}
		IContainerItemProvider.MessageProvider provider = getMessageTemplate(content.getClass());
		if (provider != null) {
			Spannable summary = provider.getContentSummary(content);
			return summary == null ? "" : summary.toString();
		}
		if (content instanceof TextMessage) {
			return ((TextMessage) content).getContent();
		} else if (content instanceof ImageMessage) {
			return "[图片]";
		} else if (content instanceof VoiceMessage) {
			return "[语音]";
		} else if (content instanceof LocationMessage) {
			return "[位置]";
		} else if (content instanceof RichContentMessage) {
			return ((RichContentMessage) content).getTitle();
		} else if (content instanceof InformationNotificationMessage) {
			return ((InformationNotificationMessage) content).getMessage();
		} else if (content instanceof ContactNotificationMessage) {
			return ((ContactNotificationMessage) content).getMessage();
		}
		return "[消息]";
	}

	public static Uri conversationUri(Context context, Conversation.ConversationType type, String targetId,
			String title) {
		Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation").appendPath(type.getName().toLowerCase())
				.appendQueryParameter("targetId", targetId);
		if (title != null) {
			builder.appendQueryParameter("title", title);
		}
		return builder.build();
	}

	public void startConversation(Context context, Conversation.ConversationType type, String targetId,
			String title) {
		Intent intent = new Intent(Intent.ACTION_VIEW, conversationUri(context, type, targetId, title));
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void startPrivateChat(Context context, String targetUserId, String title) {
		startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
	}

	public void startGroupChat(Context context, String targetGroupId, String title) {
		startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
	}

	public void startCustomerServiceChat(Context context, String customerServiceId, String title) {
		startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
	}

	/** Sends a message through the app's send listener (onSend, then onSent with the result). */
	public Message sendMessage(Message message, String pushContent, String pushData,
			final RongIMClient.SendMessageCallback callback) {
		if (sendMessageListener != null) {
			message = sendMessageListener.onSend(message);
			if (message == null) {
				return null;
			}
		}
		final Message[] sent = new Message[1];
		sent[0] = RongIMClient.getInstance().sendMessage(message.getConversationType(), message.getTargetId(),
				message.getContent(), pushContent, pushData, new RongIMClient.SendMessageCallback() {
					@Override
					public void onSuccess(Integer messageId) {
						if (sendMessageListener != null) {
							sendMessageListener.onSent(sent[0], null);
						}
						if (callback != null) {
							callback.onSuccess(messageId);
						}
						onConversationsChanged();
					}

					@Override
					public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
						if (sendMessageListener != null) {
							sendMessageListener.onSent(sent[0], SentMessageErrorCode.of(errorCode));
						}
						if (callback != null) {
							callback.onError(messageId, errorCode);
						}
						onConversationsChanged();
					}
				});
		return sent[0];
	}

	/** The conversation the user has open (its messages arrive read and without notification), or none. */
	public void setForegroundConversation(Conversation.ConversationType type, String targetId) {
		foregroundType = type;
		foregroundTargetId = targetId;
	}

	private boolean onReceived(Message message, int left) {
		boolean handled = appReceiveListener != null && appReceiveListener.onReceived(message, left);
		boolean foreground = message.getConversationType() == foregroundType
				&& message.getTargetId().equals(foregroundTargetId);
		if (foreground) {
			RongIMClient.getInstance().clearMessagesUnreadStatus(message.getConversationType(), message.getTargetId());
		} else if (!handled) {
			Conversation conversation = RongIMClient.getInstance().getConversation(message.getConversationType(),
					message.getTargetId());
			if (conversation == null || conversation
					.getNotificationStatus() != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
				PushNotificationManager.getInstance().onReceivePush(new PushNotificationMessage(
						message.getConversationType(), message.getTargetId(),
						getConversationTitle(message.getConversationType(), message.getTargetId()),
						message.getSenderUserId(), message.getObjectName(), summaryOf(message.getContent())));
			}
		}
		onConversationsChanged();
		return handled;
	}

	/** Tells the unread-count listeners and the kit's screens that conversations changed. */
	void onConversationsChanged() {
		List<UnreadWatch> watches;
		synchronized (unreadWatches) {
			watches = new ArrayList<UnreadWatch>(unreadWatches);
		}
		for (UnreadWatch watch : watches) {
			watch.listener.onMessageIncreased(wrapper.getUnreadCount(watch.types));
		}
		RongContext context = RongContext.getInstance();
		if (context != null) {
			context.notifyChanged();
		}
	}

	/** For the conversation list: a conversation with its title. */
	public UIConversation toUIConversation(Conversation conversation) {
		return new UIConversation(conversation,
				getConversationTitle(conversation.getConversationType(), conversation.getTargetId()));
	}
}
