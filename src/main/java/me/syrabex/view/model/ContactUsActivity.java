/*
 * Shows the service phone number from the shared city config and opens the dialer with it on tap.
 * With no config or no number, the text keeps its value from the layout and taps do nothing.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * 联系我们：客服电话，点击拨打
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView phoneText;
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);
		backButton = (TextView) findViewById(R.id.btn_back);
		phoneText = (TextView) findViewById(R.id.txt_phone);
		// citysConfig may be null, which leaves phone null.
		if (AppState.getInstance().citysConfig != null) {
			phone = AppState.getInstance().citysConfig.officalPhone;
		}
		if (phone != null) {
			phoneText.setText(phone);
		}
		backButton.setOnClickListener(this);
		phoneText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.txt_phone:
			if (phone != null) {
				// ACTION_DIAL only fills in the dialer, so the user still places the call and no
				// call permission is needed.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
			}
			break;
		}
	}
}
