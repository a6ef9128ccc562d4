/*
 * Shows the signed-in user's account page. onCreate picks the fans or business layout from the
 * current user's Role, bindViews looks up the views, and refreshUserInfo fills them from
 * AppState's current user. Clicks route to BusinessApi, AlbumManager, OrderManager or the settings
 * screen. A result with request code 333 reloads the user info, and two back presses within two
 * seconds exit the app.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.model.main.entities.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.OrderManager;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.model.SettingsActivity;

@SuppressLint("HandlerLeak")
@TargetApi(16)
public class BNMyAccountActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout toMdLayout;
	private TextView backButton;                                 //返回
	private TextView nameText;                                           //昵称
	private ImageView photoView;                                   //头像
	Bitmap headBitmap;
	private TextView cityText;                                           //所在地
	ImageView vipIcon;
	User currentUser;
	TextView changeIdentityButton;
	private long lastBackPressTime=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Role is read before bindViews, so the layout chosen here decides which views the later
		// findViewById calls find; any Role other than "fans" gets the business layout.
		if(AppState.getInstance().currentUser.Role.equals("fans")){
			setContentView(R.layout.fans_my_account);
		}else{
			setContentView(R.layout.bn_my_account);
		}
		//绑定Views
		bindViews();
		refreshUserInfo();
	}
	
	private void refreshUserInfo(){
		// The user is read again from AppState on each call, so returning through onActivityResult
		// picks up changes made on other screens.
		currentUser=AppState.getInstance().currentUser;
		
		if(currentUser!=null){
			if(currentUser.HeadImgSquare!=null){
				ImageLoader.getInstance().displayImage(currentUser.HeadImgSquare, photoView);
			}
			else{
				photoView.setImageResource(R.drawable.empty_photo_y);
			}
			nameText.setText(currentUser.NickName);
			if(currentUser.City!=null){
				cityText.setText(currentUser.City);
			}
			else{
				cityText.setText("未提供");
			}
		}		
		
		// The VIP badge shows for a Vip of 1 or more, blue for Role "business" and yellow for any
		// other role; a null or lower Vip hides it.
		if(currentUser.Vip!=null && currentUser.Vip>=1){
			if(currentUser.Role!=null && currentUser.Role.equals("business")){
				vipIcon.setImageResource(R.drawable.vip_icon_blue);				
			}
			else{
				vipIcon.setImageResource(R.drawable.vip_icon_yellow);				
			}
			vipIcon.setVisibility(View.VISIBLE);
		}
		else{
			vipIcon.setVisibility(View.GONE);
		}
		changeIdentityButton=(TextView) findViewById(R.id.btn_change);
		// A DoubleRole above zero gets the switch-identity label, and a null or zero value gets
		// the change-identity label; both labels share the btn_change click route.
		if(currentUser.DoubleRole!=null && currentUser.DoubleRole>0){
			changeIdentityButton.setText("切换身份");
		}
		else{
			changeIdentityButton.setText("变更身份");
		}
	}
	
	private void bindViews(){
		toMdLayout=(LinearLayout)findViewById(R.id.lly_toMdPage);
		nameText=(TextView)findViewById(R.id.txt_userName);
		backButton=(TextView)findViewById(R.id.btn_back);
		photoView=(ImageView)findViewById(R.id.img_photo);
		vipIcon=(ImageView)findViewById(R.id.img_IdentityState);
		cityText=(TextView)findViewById(R.id.txt_qm);
		backButton.setOnClickListener(this);
		toMdLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.lly_toMdPage:
			// Uses currentUser as set by the most recent refreshUserInfo call.
			BusinessApi.getInstance().openMyInfoHome(currentUser.UserID,BNMyAccountActivity.this);
			break;
		case R.id.btn_todetail:                     //个人资料
			BusinessApi.getInstance().openMyInfoDetail(this);
			break;
		case R.id.btn_md_photo:                      //我的相册
			// The shared AppState album list here, and the goods list below, are emptied before
			// their screen opens, so the next screen does not see stale entries.
			AppState.getInstance().albumSetsB.clear();
			AlbumManager.getInstance().openMyPhotos(this);
			break;
		case R.id.btn_goods:
			AppState.getInstance().goodsList.clear();
			AlbumManager.getInstance().openMyGoods(this);
			break;
		case R.id.btn_md_money:             //钱包
			BusinessApi.getInstance().loadMyAccountInfo(this);
			OrderManager.getInstance().openMoneyPackage(this);
			break;
		case R.id.btn_auth_business:
			BusinessApi.getInstance().openMyAuth(this);
			break;
		case R.id.btn_change:
			BusinessApi.getInstance().openChangeRole(this);
			break;
		case R.id.btn_md_set:                    //设置
			Intent intent = new Intent();
			intent.setClass(mContext, SettingsActivity.class);
			// With CLEAR_TOP, an existing SettingsActivity in the task is brought forward and the
			// activities above it are closed, instead of another copy being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==333){
			refreshUserInfo();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// Example: lastBackPressTime starts at 0, so the first press only stores the time and
			// shows the toast. A second press 1500 ms later exits, while one 2500 ms later stores
			// the new time and toasts again. Returning true consumes the key, so the default back
			// handling never closes the activity.
			if ((currentTime - lastBackPressTime) < 2000) {
				ModelApplication.getInstance().exitApp();
				finish();
			} else {
				lastBackPressTime = currentTime;
				Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
