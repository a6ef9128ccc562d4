/*
 * Collects a feedback message and submits it. onCreate inflates the layout and wires the back and
 * commit buttons. The commit button sends the trimmed text through SyrabexApi.suggestion with a
 * FeedbackResultCallback. Empty input shows a toast instead of sending.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

/**
 * 意见反馈
 */
@SuppressLint("HandlerLeak")
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	private TextView backButton;

	private EditText contentEdit;

	private TextView commitButton;

	String contentText;

	/**
	 * Created when the activity object is constructed, before onCreate runs.
	 */
	Handler handler = new FeedbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.feedback);
		initViews();
	}

	/**
	 * Must run after setContentView, because findViewById only searches the inflated layout.
	 * Before that, the views would be null and setOnClickListener would throw.
	 */
	private void initViews() {
		commitButton = (TextView) findViewById(R.id.btn_comit);
		backButton = (TextView) findViewById(R.id.btn_back);
		contentEdit = (EditText) findViewById(R.id.edt_content);
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_comit:
			// Trimming first means whitespace-only input counts as empty and triggers the toast
			// rather than a request.
			if(!contentEdit.getText().toString().trim().equals("")){
				SyrabexApi.getInstance().suggestion(
					contentEdit.getText().toString().trim(),
					new FeedbackResultCallback(this));
			}else{
				AppUtils.showToastWithDefault("完善信息", "请输入您的意见");
			}

			break;
		}
	}

}
