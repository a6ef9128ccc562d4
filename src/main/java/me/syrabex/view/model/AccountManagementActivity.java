/*
 * Shows the signed-in user's phone number and turns taps into either closing the screen or opening
 * the password reset screen. onCreate sets the layout, binds the views, then fills the phone text
 * from AppState's current user. The order matters: loadUserInfo writes into phoneText, which only
 * initViews assigns.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.User;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.moneypackge.ResetPassActivity;

public class AccountManagementActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView backButton;
	private TextView phoneText;
	private LinearLayout updatePassLayout;
	/**
	 * Reference to AppState's current user, set by loadUserInfo; it stays null until onCreate
	 * runs.
	 */
	private User user = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_management);
		initViews();
		
		loadUserInfo();

	}
	
	private void loadUserInfo() {
	   user = AppState.getInstance().currentUser;
	   // Concatenating with "" turns Phone into a String whatever its type, so setText takes the
	   // text overload and never the resource-id overload.
	   phoneText.setText("" + user.Phone);    
    }
	

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		phoneText = (TextView) findViewById(R.id.txt_phoneNumber);
		updatePassLayout = (LinearLayout) findViewById(R.id.lly_updatePass);
		backButton.setOnClickListener(this);
		updatePassLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.lly_updatePass:
			Intent intent = new Intent();
			intent.setClass(mContext, ResetPassActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

}
