/*
 * A prompt screen with two buttons. Back closes it. Upload opens MDPerfectIconActivity, where the
 * cover is uploaded, and closes this screen.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * 提示还没有主页封面的艺人上传封面（上传在 MDPerfectIconActivity）
 */
public class UploadHeadbackActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView uploadButton;
	Handler handler = new UploadHeadbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_headback);
		backButton = (TextView) findViewById(R.id.btn_back);
		uploadButton = (TextView) findViewById(R.id.btn_upload);
		backButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_upload:
			Intent intent = new Intent();
			intent.setClass(mContext, MDPerfectIconActivity.class);
			startActivity(intent);
			// Finishing right after startActivity removes this prompt from the back stack, so
			// pressing back in the upload screen does not return here.
			finish();
			break;
		}
	}
}
