/*
 * A form screen with one text input. Back and save clicks go to BackClickListener and
 * SaveClickListener, and submission results are handled by SubmitHandler, which is given this
 * activity.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * 快速发布：留下需求，由客服代为发布通告
 */
@SuppressLint("HandlerLeak")
public class QuickReleaseActivity extends BaseActivity {

	TextView backButton;
	TextView saveButton;
	EditText inputEdit;
	/** 服务端返回的提示 */
	String inputTag;
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that creates the
	 * activity.
	 */
	Handler handler = new SubmitHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_release);
		backButton = (TextView) findViewById(R.id.btn_back);
		saveButton = (TextView) findViewById(R.id.btn_save);
		inputEdit = (EditText) findViewById(R.id.edt_content);
		backButton.setOnClickListener(new BackClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
	}
}
