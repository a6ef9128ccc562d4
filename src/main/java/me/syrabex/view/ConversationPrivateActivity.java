/*
 * Shows the settings screen for a private chat with the user held in AppState.selectedUser.
 * onCreate binds the views, then loadData fills in the avatar, VIP badge, name and role label,
 * works out the blocked state from AppState.pendingArgs and asks the RongIM client for this
 * conversation's notification status. onClick reads the blocked and notificationsEnabled flags to
 * decide which way the blacklist and do-not-disturb toggles go, and the client callbacks receive
 * this activity. The clicks handled are going back, opening the user's page through a deep link,
 * the two toggles and a report-reason dialog.
 */
package me.syrabex.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.model.main.entities.User;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.widget.ActionDialog2;

public class ConversationPrivateActivity extends BaseActivity implements OnClickListener {

	/**
	 * Set to true in loadData when the user's ID appears in AppState.pendingArgs; onClick uses it
	 * to choose between adding to and removing from the blacklist.
	 */
	boolean blocked = false;
	/**
	 * Starts true; onClick asks for DO_NOT_DISTURB while it is true and for NOTIFY while it is
	 * false.
	 */
	boolean notificationsEnabled = true;
	
	TextView userIdView;
	TextView userNameView;
	TextView messageText;
	TextView blockStatusText;
	ImageView identityIcon;
	ImageView photoView;
	TextView backButton;
	TextView reportButton;
	ImageView blockIcon;
	ImageView messageIcon;
	LinearLayout profileLayout;
	
	User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.conversation_private);
		
		// Views must be bound before loadData, which writes into them.
		initViews();
		loadData();
	}

	//初始化控件
	private void initViews(){
		backButton=(TextView)findViewById(R.id.btn_back);
		userNameView = (TextView)findViewById(R.id.txt_UserName);
		userIdView = (TextView)findViewById(R.id.txt_UserID);
		reportButton = (TextView)findViewById(R.id.btn_repot);
		blockStatusText = (TextView)findViewById(R.id.txt_blank);
		messageText = (TextView)findViewById(R.id.txt_message);
		photoView = (ImageView)findViewById(R.id.img_photo);
		identityIcon=(ImageView)findViewById(R.id.img_IdentityState);
		messageIcon = (ImageView)findViewById(R.id.img_message);
		blockIcon = (ImageView)findViewById(R.id.img_blank);
		profileLayout = (LinearLayout) findViewById(R.id.lly_toMdPage);
		
		backButton.setOnClickListener(this);
		profileLayout.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		messageIcon.setOnClickListener(this);
		blockIcon.setOnClickListener(this);
	}
	
	//绑定数据
	private void loadData(){
		// Every later step that uses user depends on this value, including the profile click and
		// both toggles; when it is null the header stays as laid out and no notification query is
		// made.
		user=AppState.getInstance().selectedUser;
		if(user!=null){
			if(user.HeadImg!=null){
				ImageLoader.getInstance().displayImage(user.HeadImg, photoView);	
			}else{
				photoView.setImageResource(R.drawable.empty_photo_y);
			}
			// The badge shows only when Vip is 1 or more; business accounts get the blue icon and
			// every other role the yellow one, while a null or zero Vip hides it.
			if(user.Vip!=null && user.Vip.intValue()>=1){
				if(user.Role!=null && user.Role.equals("business")){
					identityIcon.setImageResource(R.drawable.vip_icon_blue);
				}else{
					identityIcon.setImageResource(R.drawable.vip_icon_yellow);
				}
				identityIcon.setVisibility(View.VISIBLE);
			}else{
				identityIcon.setVisibility(View.GONE);
			}
			if(user.NickName!=null && !user.NickName.equals("")){
				userNameView.setText(user.NickName + "  ");
			}
			// Builds "<role label> | ID：<id>", e.g. Role "model" with UserID 42 gives "艺人 |
			// ID：42"; any role other than business, model or fans leaves the text unchanged.
			if(user.UserID!=null && user.Role!=null){
				if(user.Role.equals("business")){
					userIdView.setText("商家" + " | " + "ID：" + user.UserID);
				}else if(user.Role.equals("model")){
					userIdView.setText("艺人" + " | " + "ID：" + user.UserID);
				}else if(user.Role.equals("fans")){
					userIdView.setText("用户" + " | " + "ID：" + user.UserID);
				}
			}
		}
		
		System.out.println("--------------------------**********开始获取数据************-----------------------");

		// pendingArgs is read as a list of user IDs in string form; the first entry equal to this
		// user's ID marks the conversation as blocked and ends the scan.
		if(user!=null && AppState.getInstance().pendingArgs!=null && AppState.getInstance().pendingArgs.length>0){
			for(String id : AppState.getInstance().pendingArgs ){
				System.out.println("---------" + id);
				if(id.equals(Long.toString(user.UserID))){
					blocked = true;
					break;
				}
			}
		}

		// The switch image and the label are set together so the toggle shows the state that
		// onClick will act on.
		if (blocked) {
			blockStatusText.setText("已屏蔽");
			blockIcon.setImageResource(R.drawable.switch_on);
		} else {
			blockIcon.setImageResource(R.drawable.switch_off);
			blockStatusText.setText("未屏蔽");
		}
	
	    // 查询本会话的通知状态
	    if (user != null && RongIM.getInstance().getRongIMClient() != null) {
	    	// Queried only when a client exists; the answer arrives later through the callback,
	    	// not within this method.
	    	RongIM.getInstance().getRongIMClient().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, Long.toString(user.UserID),new ConversationNotifyStatusCallback(this));
	    }
		
		System.out.println("--------------------------**********结束获取数据************-----------------------");
	}

	// 控件的点击事件
	@Override	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.lly_toMdPage:
			AppState.instance.handleDeepLink(ConversationPrivateActivity.this, "goto://user." + user.UserID, false);
			break;
		case R.id.img_message:	// 接受通知与消息免打扰
			// The wait dialog goes up before the call so progress is visible until the callback
			// responds.
			startWaitDialog();
			if (notificationsEnabled) {
				setNotificationStatus(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
			} else {
				setNotificationStatus(Conversation.ConversationNotificationStatus.NOTIFY);
			}
			break;
		case R.id.img_blank: // 黑名单功能
			startWaitDialog();
			// The direction of the call follows the local blocked flag, and the matching callback
			// handles the outcome.
			if (!blocked) {
				if (RongIM.getInstance().getRongIMClient() != null) {
					RongIM.getInstance().getRongIMClient().addToBlacklist(Long.toString(user.UserID), new AddBlacklistCallback(this) );
				}
			}else {
				if (RongIM.getInstance().getRongIMClient() != null) {
					RongIM.getInstance().getRongIMClient().removeFromBlacklist(Long.toString(user.UserID), new RemoveBlacklistCallback(this));
				}
			}
			break;
		case R.id.btn_repot:
			ActionDialog2 dialog = new ActionDialog2(this,R.style.MyDialog);
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
			ListView lstView = (ListView)dialog.findViewById(R.id.list_dialog_lstview);

			// Each reason becomes a one-entry map under the key "cityName", which the adapter
			// binds to R.id.textview in the city_lst row layout.
			List<Map<String,Object>> listItem = new ArrayList<Map<String,Object>>();
			List<String> reason = new ArrayList<String>();
			TextView cancel_btn = (TextView)dialog.findViewById(R.id.list_dialog_btn_cancel);
			TextView txt_title = (TextView)dialog.findViewById(R.id.list_dialog_txt_title);
			txt_title.setText("举报原因");
						
			cancel_btn.setOnClickListener(new ConversationDialogDismissListener(this,dialog));
			cancel_btn.setOnTouchListener(ot_textColor);
			
			reason.add("人身攻击");
			reason.add("骚扰或色情信息");
			reason.add("垃圾广告");
			reason.add("诈骗信息");
			
			for(int i=0;i<reason.size();i++){
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("cityName", reason.get(i));
				listItem.add(map);
			}
			
			SimpleAdapter adapter = new SimpleAdapter(this, listItem, R.layout.city_lst, new String[]{"cityName"}, new int[]{R.id.textview});
			lstView.setAdapter(adapter);
			// The listener gets the same reason list, so a clicked position maps directly to its
			// reason text, and it also gets the dialog so it can close it.
			lstView.setOnItemClickListener(new ListItemClickListener(this, reason, dialog));
			break;
		}
	}
	
	/**
	 * Does nothing without a connected client; otherwise it applies the status to this private
	 * conversation and leaves the result to PrivateNotifyStatusCallback. user must be non-null.
	 */
	private void setNotificationStatus(Conversation.ConversationNotificationStatus status) {
	    if (RongIM.getInstance().getRongIMClient() != null) {
	    	RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE,
	    			Long.toString(user.UserID),
	                status,
	                new PrivateNotifyStatusCallback(this));
	    }
	}
}
