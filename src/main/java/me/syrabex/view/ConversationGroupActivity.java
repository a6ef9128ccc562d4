/*
 * Runs the group-chat settings screen for the notice held in AppState.currentNotice, which must be
 * set before launch. onCreate binds the views first and then fills the title and member count from
 * that notice. It also asks the RongIM client for the group's notification status, using the
 * notice id as the conversation id. Clicks go back, open the notice page chosen by the user's
 * role, open the member list, or send a new notification status. Results of both RongIM calls
 * arrive in callback objects that hold this activity.
 */
package me.syrabex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.Notice;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;

//群聊设置界面
public class ConversationGroupActivity extends BaseActivity implements OnClickListener {

	TextView backButton;//后退按钮
	TextView titleText;//界面标题
	TextView blankText;//用于平衡的空TextTiew
	TextView messageText;//消息设置Text
	TextView userCountText;//群成员的人数
	ImageView photoImage;//群聊头像
	ImageView identityImage;//用户的档
	ImageView messageImage;//消息免打扰
	ImageView blankImage;//用于平衡的空Image
	LinearLayout toMdPageLayout;//点击该处，进入Notice详情界面
	LinearLayout toUserPageLayout;//进入群成员列表界面
	
	/**
	 * Read once in loadNoticeInfo; the notice-page and message-setting clicks read
	 * notice.NoticeID, so they need a notice present.
	 */
	Notice notice;
	
	/**
	 * Picks the status sent on the next tap of the message image: true sends DO_NOT_DISTURB, false
	 * sends NOTIFY.
	 */
	boolean isDoNotDisturb=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_group);
		
		// initViews must come first because loadNoticeInfo writes into titleText and
		// userCountText.
		initViews();
		
		loadNoticeInfo();
	}
	
	private void initViews(){
		backButton = (TextView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.txt_title);
		blankText = (TextView) findViewById(R.id.txt_blank);
		messageText = (TextView) findViewById(R.id.txt_message);
		userCountText = (TextView) findViewById(R.id.txt_groupUserCount);
		photoImage = (ImageView) findViewById(R.id.img_photo);
		identityImage = (ImageView) findViewById(R.id.img_IdentityState);
		messageImage = (ImageView) findViewById(R.id.img_message);
		blankImage = (ImageView) findViewById(R.id.img_blank);
		toMdPageLayout = (LinearLayout) findViewById(R.id.lly_toMdPage);
		toUserPageLayout = (LinearLayout) findViewById(R.id.lly_toUserPage);
	
		// Five views get this listener, but onClick handles only four ids; a tap on blankImage
		// matches no case.
		toMdPageLayout.setOnClickListener(this);
		messageImage.setOnClickListener(this);
		blankImage.setOnClickListener(this);
		backButton.setOnClickListener(this);
		toUserPageLayout.setOnClickListener(this);
	}
	
	private void loadNoticeInfo(){
		notice = AppState.getInstance().currentNotice;
		if(notice!=null){
			if(notice.Title!=null){
				titleText.setText(notice.Title);
			}
			if(notice.models!=null){
				// The member count is shown as text, e.g. 12 models become "12"; a null list
				// leaves the layout's default text.
				userCountText.setText(notice.models.size()+"");
			}
			// With no client the status query is skipped and the image keeps its layout state.
			if(RongIM.getInstance().getRongIMClient()!=null){
				// The group conversation id is the notice id in decimal, e.g. NoticeID 42 gives
				// "42"; setNotificationStatus uses the same key.
				RongIM.getInstance().getRongIMClient().getConversationNotificationStatus(ConversationType.GROUP,
			               Long.toString(notice.NoticeID), new NotificationStatusCallback(this));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: {
			finish();
			break;
		}
		case R.id.lly_toMdPage:{
			// Only the roles "model" and "business" lead anywhere: models get the notice detail
			// page, businesses the notice state page, and any other role or no user does nothing.
			if(AppState.getInstance().currentUser!=null&&AppState.getInstance().currentUser.Role.equals("model")){
				SyrabexApi.getInstance().loadNoticeDetailActivity(notice.NoticeID, this);
			}else if(AppState.getInstance().currentUser!=null&&AppState.getInstance().currentUser.Role.equals("business")){
				BusinessApi.getInstance().openNoticeState(notice.NoticeID, this);
			}
			break;
		}
		case R.id.lly_toUserPage:{
			Intent intent = new Intent();
			intent.setClass(mContext, GroupUserListActivity.class);
			// CLEAR_TOP reuses a member-list activity already in the task and closes the
			// activities above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
		case R.id.img_message:{
			// The wait dialog is shown before the asynchronous request starts.
			startWaitDialog();
			if(isDoNotDisturb){
				setNotificationStatus(ConversationNotificationStatus.DO_NOT_DISTURB);
			}else{
				setNotificationStatus(ConversationNotificationStatus.NOTIFY);
			}
			break;
		}
		}
	}
	
	/**
	 * Sends the chosen status for the group keyed by the notice id; the outcome goes to
	 * OpenMyGoodsDetailHandler, which holds this activity.
	 */
	private void setNotificationStatus(ConversationNotificationStatus status){
		if(RongIM.getInstance().getRongIMClient()!=null){
			RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(ConversationType.GROUP, Long.toString(notice.NoticeID), status, new OpenMyGoodsDetailHandler(this));
		}
	}
}
