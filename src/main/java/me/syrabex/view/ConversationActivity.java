/*
 * Shows one chat screen that is opened through a URI: its query gives the title and the target
 * ids, and its last path segment names the conversation type. onCreate reads these values and
 * shows the settings button only for private and group chats. It then asks RongEventHandler for
 * the target's user info. A click either closes the screen or passes the target id and type to
 * UserService to fetch the conversation target. onResume and onPause report the session to the
 * analytics agent.
 */
package me.syrabex.view;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

import me.syrabex.api.UserService;
import me.syrabex.model_client.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ConversationActivity extends FragmentActivity implements OnClickListener {

	TextView backButton;
	TextView settingButton;//设置按钮
	
	String targetId;//目标Id
	TextView titleText;//标题
	String targetIds;
	Conversation.ConversationType conversationType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen is locked to portrait whatever the device orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.conversation);
		
		titleText = (TextView)findViewById(R.id.txt_name);
		settingButton = (TextView)findViewById(R.id.btn_Set);
		
		// getIntent().getData() must be non-null, so this activity can only be started with a data
		// URI; a missing query parameter yields null, which setText shows as empty.
		String title = getIntent().getData().getQueryParameter("title");
		titleText.setText(title);

		targetId = getIntent().getData().getQueryParameter("targetId");
		targetIds = getIntent().getData().getQueryParameter("targetIds");
		// The type is parsed only when either id is present, otherwise conversationType stays
		// null; e.g. a URI ending in "/group" becomes "GROUP" and ConversationType.GROUP, while an
		// unknown segment makes valueOf throw IllegalArgumentException.
		if (targetId != null) {
			conversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
		} else if(targetIds != null) {
	    	conversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
		}		
		
		// Private and group chats show the settings button; every other type, and a null type,
		// hides it.
		if (conversationType == Conversation.ConversationType.PRIVATE) {
			settingButton.setVisibility(View.VISIBLE);
		} else if(conversationType == Conversation.ConversationType.GROUP){
			settingButton.setVisibility(View.VISIBLE);
		} else {
			settingButton.setVisibility(View.GONE);
		}
		
		// The lookup runs on every create with targetId exactly as read from the URI.
		RongEventHandler.getInstance().getUserInfo(targetId);
		
		backButton = (TextView)findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		settingButton.setOnClickListener(this);
	}
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		   case R.id.btn_back:
			   {
				   finish();
			   }
			   break;
		   case R.id.btn_Set:
			   {
				   // One fixed target id never opens settings; for any other, targetId must be a
				   // decimal long or Long.parseLong throws NumberFormatException.
				   if (!"KEFU1419310513255".equals(targetId)) {
					   UserService.getInstance().fetchConversationTarget(Long.parseLong(targetId), this,conversationType);
				   }
			   }
			   break;
		   default:
		       break;
		}
	}
}
