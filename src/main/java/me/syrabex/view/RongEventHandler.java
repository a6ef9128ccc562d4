/*
 * Connects the RongIM messaging SDK to the app. A single instance, created by init, registers
 * itself as user and group info provider, conversation behavior listener and location provider.
 * registerRongListeners later adds the receive, send and connection listeners and sets the
 * private-chat input extensions. Incoming messages drive keyword auto-replies, user and group info
 * prefetches and EventBus events. User and group lookups read AppState caches first and fall back
 * to background requests whose results fill those caches, while portrait and bubble clicks open
 * user detail, map and image screens, and connection changes update AppState.serverConnected.
 */
package me.syrabex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import io.rong.imkit.PushNotificationManager;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIM.ConversationBehaviorListener;
import io.rong.imkit.RongIM.ConversationListBehaviorListener;
import io.rong.imkit.RongIM.GroupInfoProvider;
import io.rong.imkit.RongIM.LocationProvider;
import io.rong.imkit.RongIM.LocationProvider.LocationCallback;
import io.rong.imkit.RongIM.OnSendMessageListener;
import io.rong.imkit.RongIM.SentMessageErrorCode;
import io.rong.imkit.RongIM.UserInfoProvider;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.RongIMClient.ConnectionStatusListener;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.RongIMClient.OnReceiveMessageListener;
import io.rong.imlib.RongIMClient.OnReceivePushMessageListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.Message.SentStatus;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import me.syrabex.api.AppState;
import me.syrabex.api.GuestApi;
import me.syrabex.api.UserService;
import me.syrabex.event.EventBus;
import me.syrabex.util.AppUtils;
import me.syrabex.util.imageutil.ImagePagerActivity;

public final class RongEventHandler implements com.sea_monster.network.RequestCallback, ConversationBehaviorListener,
		ConversationListBehaviorListener, GroupInfoProvider, LocationProvider, OnSendMessageListener,
		UserInfoProvider, ConnectionStatusListener, OnReceiveMessageListener, OnReceivePushMessageListener {

	private static final String logTag = RongEventHandler.class.getSimpleName();
	/**
	 * Set once by init and returned by getInstance, which therefore returns null until init has
	 * run.
	 */
	private static RongEventHandler instance = null;

	/**
	 * Double-checked creation: the outer test skips the lock once the instance exists, and the
	 * test inside the lock keeps two racing first calls from building two handlers; later calls do
	 * nothing.
	 */
	public static void init(Context context) {
		if (instance == null) {
			synchronized (RongEventHandler.class) {
				if (instance == null) {
					instance = new RongEventHandler(context);
				}
			}
		}
	}

	/**
	 * The context argument is not stored; building the instance only registers the providers and
	 * the behavior listener.
	 */
	private RongEventHandler(Context context) {
		this.setupRongListeners();
	}

	private void setupRongListeners() {
		RongIM.setUserInfoProvider(this, true);
		RongIM.setGroupInfoProvider(this, true);
		RongIM.setConversationBehaviorListener(this);
		RongIM.setLocationProvider(this);
	}

	/**
	 * Registers the listeners set on the running client, unlike the static provider setup done by
	 * the constructor: message receipt and connection status go through RongIMClientWrapper, and
	 * send events go to the RongIM instance.
	 */
	public void registerRongListeners() {
		RongIM.getInstance().getRongIMClient();
		RongIMClientWrapper.setOnReceiveMessageListener(this);

		RongIM.getInstance().setSendMessageListener(this);

		RongIM.getInstance().getRongIMClient();
		RongIMClientWrapper.setConnectionStatusListener(this);

		// The extension panel of private chats is replaced with exactly these three entries: image
		// picker, camera and location.
		InputProvider.ExtendProvider[] provider = { new ImageInputProvider(RongContext.getInstance()),// 图片
				new CameraInputProvider(RongContext.getInstance()),// 相机
				new LocationInputProvider(RongContext.getInstance()),// 地理位置
		};

		RongIM.getInstance().resetInputExtensionProvider(ConversationType.PRIVATE, provider);
	}

	@Override
	public boolean onReceivePushMessage(PushNotificationMessage message) {
		Log.d(logTag, "onReceived-onPushMessageArrive:" + message.getContent());
		
		// The push is handed to the SDK's PushNotificationManager for display.
		PushNotificationManager.getInstance().onReceivePush(message);

		return true;
	}

	private Bitmap getAppIcon() {
		return ((BitmapDrawable) RongContext.getInstance().getApplicationInfo()
				.loadIcon(RongContext.getInstance().getPackageManager())).getBitmap();
	}

	public static RongEventHandler getInstance() {
		return instance;
	}

	/* 监听消息接收 */
	@Override
	public boolean onReceived(Message message, int arg1) {
		MessageContent content = message.getContent();
		if (content instanceof TextMessage) {// 文本消息 (可以做关键字回复)
			TextMessage textMessage = (TextMessage) content;
			Log.d(logTag, "onReceived-TextMessage:" + textMessage.getContent());
			// The keyword table is built only while params is null and citysConfig is loaded, so
			// it is filled on the first text message after the config arrives and later config
			// changes do not rebuild it.
			if (AppState.getInstance().params == null && AppState.getInstance().citysConfig != null) {
				AppState.getInstance().params = new HashMap<String, String>();
				if (AppState.getInstance().citysConfig.imnotices != null
						&& AppState.getInstance().citysConfig.imnotices.size() > 0) {
					for (String im : AppState.getInstance().citysConfig.imnotices) {
						// Each imnotices entry has the form "keys : reply". Splitting "a b :
						// reply" on " : " gives ["a b", "reply"], and splitting the key part on
						// spaces maps both "a" and "b" to "reply". An entry without " : " is
						// skipped, and a later entry with the same key overwrites an earlier one.
						String[] vvv = im.split(" : ");
						if (vvv != null && vvv.length > 1) {
							String[] kkk = vvv[0].split(" ");
							if (kkk != null && kkk.length > 0) {
								for (String k : kkk) {
									AppState.getInstance().params.put(k, vvv[1]);
								}
							}
						}
					}
				}
			}
			// Before any table exists the loop runs over an empty set. The first key whose trimmed
			// text occurs in the message wins, HashMap order decides which one when several match,
			// and at most one reply is inserted.
			Set keys = AppState.getInstance().params != null ? AppState.getInstance().params.keySet() : Collections.emptySet();
			for (Object key : keys) {
				if (textMessage.getContent().contains(((String) key).trim())) {
					String values = AppState.getInstance().params.get((String) key);
					if (RongIM.getInstance().getRongIMClient() != null) {
						// The reply is inserted into the same conversation as an information
						// notice attributed to the original sender; nothing is inserted when the
						// client is null.
						InformationNotificationMessage myMessage = new InformationNotificationMessage(values);
						RongIM.getInstance()
								.getRongIMClient()
								.insertMessage(message.getConversationType(), message.getTargetId(),
										message.getSenderUserId(), myMessage);
					}
					break;
				}
			}

		} else if (content instanceof ImageMessage) {// 图片消息
			ImageMessage imageMessage = (ImageMessage) content;
			Log.d(logTag, "onReceived-ImageMessage:" + imageMessage.getRemoteUri());

		} else if (content instanceof VoiceMessage) {// 语音消息
			VoiceMessage voiceMessage = (VoiceMessage) content;
			Log.d(logTag, "onReceived-voiceMessage:" + voiceMessage.getUri().toString());
		} else if (content instanceof RichContentMessage) {
			RichContentMessage richContentMessage = (RichContentMessage) content;
			Log.d(logTag, "onReceived-RichContentMessage:" + richContentMessage.getContent());
		} else if (content instanceof InformationNotificationMessage) {
			InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) content;
			Log.d(logTag, "onReceived-informationNotificationMessage:" + informationNotificationMessage.getMessage());
		} else if (content instanceof DeAgreedFriendRequestMessage) {// 拒绝好友请求
			DeAgreedFriendRequestMessage deAgreedFriendRequestMessage = (DeAgreedFriendRequestMessage) content;
			Log.d(logTag, "onReceived-deAgreedFriendRequestMessage:" + deAgreedFriendRequestMessage.getMessage());
			// Friend-request refusals are the only content type that triggers extra work here; the
			// other types are just logged.
			handleDeAgreedFriendRequest(deAgreedFriendRequestMessage);
		} else if (content instanceof ContactNotificationMessage) {// 好友请求、同意好友请求
			ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) content;
			Log.d(logTag, "onReceived-ContactNotificationMessage:getExtra;" + contactNotificationMessage.getExtra());
			Log.d(logTag,
					"onReceived-ContactNotificationMessage:+getmessage:" + contactNotificationMessage.getMessage().toString());
		} else {// 自定义消息
			Log.d(logTag, "onReceived-其他消息，自己来判断处理");
		}

		// Private senders not yet in userInfoCache get a background fetch so getUserInfo can
		// answer from the cache later. The fixed service account ID is excluded because it is not
		// numeric, and getUserInfo answers it directly.
		if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {// 私聊
			if (!AppState.getInstance().userInfoCache.containsKey(message.getSenderUserId())
					&& !"KEFU1419310513255".equals(message.getSenderUserId())) {
				UserService.getInstance().getUserInfoSilently(Long.parseLong(message.getSenderUserId()));
			}
		} else if (message.getConversationType() == Conversation.ConversationType.GROUP) {// 群聊
			// In group chats a positive target ID also broadcasts a notice refresh event.
			// getGroupInfo is called only for its side effect of requesting unknown groups.
			if (Long.parseLong(message.getTargetId()) > 0) {
				EventBus.getInstance().dispatch("com.model.notice.modelref", null, null);
			}
			this.getGroupInfo(message.getTargetId());
		}
		// Every received message, whatever its type or conversation, ends with the new-message
		// event.
		EventBus.getInstance().dispatch("com.model.user.newimmsg", null, null);
		return false;// false : 使用融云UI进行处理提醒
	}

	/**
	 * 获取发送方的用户信息
	 * */
	private void handleDeAgreedFriendRequest(DeAgreedFriendRequestMessage deAgreedFriendRequestMessage) {
		// Failures such as missing user info or a non-numeric user ID are printed and dropped, so
		// message handling continues.
		try {
			UserInfo userInfo = deAgreedFriendRequestMessage.getUserInfo();
			UserService.getInstance().getUserInfoSilently(Long.parseLong(userInfo.getUserId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 发送 ，监听消息 */
	@Override
	public Message onSend(Message message) {
		return message;
	}

	/* 发送结果监听消息 */
	@Override
	public boolean onSent(Message message, SentMessageErrorCode code) {
		// Of the failed sends, only REJECTED_BY_BLACKLIST shows a notice to the user; the other
		// codes, and successful sends, just fall through to logging.
		if (message.getSentStatus() == SentStatus.FAILED) {// 消息发送失败
			if (code != SentMessageErrorCode.NOT_IN_CHATROOM && code != SentMessageErrorCode.NOT_IN_DISCUSSION
					&& code != SentMessageErrorCode.NOT_IN_GROUP && code != SentMessageErrorCode.REJECTED_BY_BLACKLIST) {

			} else if (code == SentMessageErrorCode.REJECTED_BY_BLACKLIST) {// 在对方黑名单中
				AppUtils.showMessageOnUiThread("", "你在对方的黑名单中", 1);
			}
		}
		MessageContent content = message.getContent();
		if (content instanceof TextMessage) {// 文本消息
			TextMessage textMessage = (TextMessage) content;
			Log.d(logTag, "onSent-TextMessage:" + textMessage.getContent());
		} else if (content instanceof ImageMessage) {// 图片消息
			ImageMessage imageMessage = (ImageMessage) content;
			Log.d(logTag, "onSent-ImageMessage:" + imageMessage.getRemoteUri());
		} else if (content instanceof VoiceMessage) {// 语音消息
			VoiceMessage voiceMessage = (VoiceMessage) content;
			Log.d(logTag, "onSent-voiceMessage:" + voiceMessage.getUri().toString());
		} else if (content instanceof RichContentMessage) {// 图文消息
			RichContentMessage richContentMessage = (RichContentMessage) content;
			Log.d(logTag, "onSent-RichContentMessage:" + richContentMessage.getContent());
		} else {// 自定义消息
			Log.d(logTag, "onSent-其他消息，自己来判断处理");
		}
		return false;
	}

	/**
	 * 获取头像接口
	 * 
	 * 传入粗略的用户信息，通过userId去获取用户详细信息，例如头像
	 * */
	@Override
	public UserInfo getUserInfo(String userId) {
		// Lookup order is userInfoCache first, then the logged-in user built from currentUser
		// (only if it has a head image), then the fixed service account with a fixed name and
		// logo. Any other ID starts a silent fetch and returns null, and such IDs must be numeric
		// for Long.parseLong. A null userId returns null without any lookup.
		UserInfo userInfo = null;
		if(userId != null) {
			if(AppState.getInstance().userInfoCache.containsKey(userId)) {
				userInfo = AppState.getInstance().userInfoCache.get(userId);
			} else if(userInfo == null && AppState.getInstance().currentUser != null
				&& AppState.getInstance().currentUser.UserID.toString().equals(userId)
				&& AppState.getInstance().currentUser.HeadImg != null) {
				Uri HeadImg = Uri.parse(AppState.getInstance().currentUser.HeadImg);
				userInfo = new UserInfo(userId, AppState.getInstance().currentUser.NickName, HeadImg);
			} else if("KEFU1419310513255".equals(userId)) {
				Uri HeadImg = Uri.parse("http://cdn.example/imgs/icons/logo.png");
				userInfo = new UserInfo(userId, "客服", HeadImg);
			} else if(userInfo == null) {
				UserService.getInstance().getUserInfoSilently(Long.parseLong(userId));
			}
		}
		return userInfo;
	}

	/**
	 * 获取群名，获取群信息
	 * */
	@Override
	public Group getGroupInfo(String groupId) {
		// A cache hit returns the stored Group. A miss starts a notice detail request and returns
		// null, and NoticeDetailCallback later stores the group under the same ID; each miss
		// before that answer arrives starts another request. groupId must be numeric.
		Group group = null;
		if (AppState.getInstance().groupCache.containsKey(groupId)) {
			group = AppState.getInstance().groupCache.get(groupId);
		} else {
			GuestApi.getInstance().getNoticeDetail(Long.parseLong(groupId), new NoticeDetailCallback(this));
		}
		return group;
	}

	/**
	 * 聊天内容页面,用户头像点击事件，可用于进入用户单独的聊天页面，或者用户详情
	 * */
	@Override
	public boolean onUserPortraitClick(Context context, ConversationType conversationType, UserInfo userInfo) {
		Log.e(logTag, "----onUserPortraitClick");

		// The context is cast to Activity for the detail screen, so this expects an activity
		// context.
		if (!"KEFU1419310513255".equals(userInfo.getUserId())) {
			UserService.getInstance().getUserDetail(Long.parseLong(userInfo.getUserId()), (Activity) context);
		}

		return false;// true:取消系统,不做下面操作
	}

	/**
	 * 聊天内容页面,用户头像长按事件，可用于显示更多操作
	 * */
	@Override
	public boolean onUserPortraitLongClick(Context context, ConversationType conversationType, UserInfo userInfo) {
		Log.e(logTag, "----onUserPortraitLongClick");
		// By the contract noted above, true stops the SDK's own handling of the long press.
		return true;
	}

	/**
	 * 消息气泡点击事件
	 * */
	@Override
	public boolean onMessageClick(Context context, View view, Message message) {
		Log.e(logTag, "----onMessageClick");
		// Location bubbles open the map screen with the LocationMessage itself as the extra. Image
		// bubbles open the image pager on that single image, preferring the local copy over the
		// remote URI. Rich content only logs its extra.
		if (message.getContent() instanceof LocationMessage) {
			Intent intent = new Intent(context, SOSOLocationActivity.class);
			intent.putExtra("location", message.getContent());
			context.startActivity(intent);
		} else if (message.getContent() instanceof RichContentMessage) {
			RichContentMessage mRichContentMessage = (RichContentMessage) message.getContent();
			Log.d("Begavior", "extra:" + mRichContentMessage.getExtra());
		} else if (message.getContent() instanceof ImageMessage) {
			ImageMessage imageMessage = (ImageMessage) message.getContent();
			final String imageUri = imageMessage.getLocalUri() == null ? imageMessage.getRemoteUri().toString()
					: imageMessage.getLocalUri().toString();
			openImageViewer(context, 0, new String[] { imageUri });
		}
		Log.d("Begavior", message.getObjectName() + ":" + message.getMessageId());
		return false;
	}
	
	/**
	 * image_urls carries the array and image_index the starting page; with a single image the
	 * index is 0.
	 */
	private void openImageViewer(Context context, int index, String[] imageUris) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", imageUris);
		intent.putExtra("image_index", index);
		context.startActivity(intent);
	}

	/**
	 * 消息气泡点击事件中，链接点击的处理方法
	 * */
	@Override
	public boolean onMessageLinkClick(String link) {
		return false;
	}

	/**
	 * 消息气泡长按事件，可用于删除本条消息的操作和更多操作。
	 * */
	@Override
	public boolean onMessageLongClick(Context context, View view, Message message) {
		Log.e(logTag, "----onMessageLongClick");
		return false;
	}

	@Override
	public void onChanged(ConnectionStatus connectionStatus) {
		Log.d(logTag, "onChanged:" + connectionStatus);

		boolean isReconnect = connectionStatus.getMessage().equals(
				ConnectionStatusListener.ConnectionStatus.DISCONNECTED.getMessage());

		System.out.println("----------ConnectionStatusListener:" + connectionStatus);

		// serverConnected becomes false on disconnect, on being kicked by a login elsewhere, or on
		// network loss, and true on connect. CONNECTING and any other status leave it unchanged.
		if (connectionStatus == ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {// 断开连接

			System.out.println("----------断开连接");
			AppState.getInstance().serverConnected = false;

		} else if (connectionStatus == ConnectionStatusListener.ConnectionStatus.CONNECTED) {// 连接成功

			System.out.println("----------连接成功");
			AppState.getInstance().serverConnected = true;

		} else if (connectionStatus == ConnectionStatusListener.ConnectionStatus.CONNECTING) {// 连接中

			System.out.println("----------连接中");

		} else if (connectionStatus == ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {// 用户账户在其他设备登录，本机会被踢掉线

			System.out.println("----------用户账户在其他设备登录，本机会被踢掉线");
			AppState.getInstance().serverConnected = false;

		} else if (connectionStatus == ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {// 网络不可用

			System.out.println("----------网络不可用");
			AppState.getInstance().serverConnected = false;

		}
	}

	/**
	 * 打开发送位置界面
	 * */
	@Override
	public void onStartLocation(Context context, LocationCallback callback) {
		// The SDK's location callback is stored in the LocationCallbackHolder singleton before the
		// map screen opens.
		LocationCallbackHolder.getInstance().setCallback(callback);
		context.startActivity(new Intent(context, SOSOLocationActivity.class));
	}

	/**
	 * 点击会话列表
	 * */
	@Override
	public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
		// Returning false leaves conversation list taps to the SDK's default handling.
		return false;
	}

	/**
	 * 长按会话列表
	 * */
	@Override
	public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
		return false;
	}

	/**
	 * Both request callbacks are empty, so responses and failures of these requests are ignored.
	 */
	@Override
	public void onComplete(com.sea_monster.network.AbstractHttpRequest request, Object response) {
		
	}

	@Override
	public void onFailure(com.sea_monster.network.AbstractHttpRequest request, com.sea_monster.exception.BaseException error) {
		
	}

}
