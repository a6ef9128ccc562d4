/*
 * Shows the installed version name of the package "me.syrabex.model_client" on an about screen,
 * with a back button that closes the activity.
 */
package me.syrabex.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.syrabex.model_client.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

	private TextView backButton;
	private TextView versionText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		initViews();
	}

	private void initViews(){
		backButton = (TextView) findViewById(R.id.btn_back);
		versionText = (TextView) findViewById(R.id.txt_vison);
		versionText.setText(""+getVersionName(mContext));
		
		backButton.setOnClickListener(this);
	}
	
	/**
	 * 获取当前程序的版本号
	 */
	private String getVersionName(Context context) {
	
		// Stays empty if the lookup throws NameNotFoundException, so the screen then shows a blank
		// version label.
		String packname = "";
		
		try {
			packname = context.getPackageManager().getPackageInfo(
					"me.syrabex.model_client", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		return packname;
	}

	@Override
	public void onClick(View v) {
		// Only the back button's id is handled; clicks from any other view fall through the
		// switch.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}
}
