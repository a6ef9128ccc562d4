/*
 * Screen for sending a free-text suggestion. Commit with non-blank trimmed text sends it through
 * SyrabexApi.suggestion with a SuggestionCallback, which stores resultMessage and posts a code to
 * handler. FeedbackHandler then shows a toast and, on success, closes the screen. Blank input only
 * shows a prompt toast.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;

@SuppressLint("HandlerLeak")
public class FeedbackActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView commitButton;
	private TextView backButton;
	private EditText contentEditText;
	/**
	 * SuggestionCallback posts code 1 or 2 here, and FeedbackHandler acts on them on the main
	 * thread.
	 */
	Handler handler = new FeedbackHandler(this);
	/**
	 * Written by SuggestionCallback before it posts code 2, and read by FeedbackHandler as the
	 * toast text.
	 */
	String resultMessage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.feedback);
		initViews();
	}

	private void initViews() {
		this.commitButton = (TextView)this.findViewById(R.id.btn_comit);
		this.backButton = (TextView)this.findViewById(R.id.btn_back);
		this.contentEditText = (EditText)this.findViewById(R.id.edt_content);
		
		this.backButton.setOnClickListener(this);
		this.commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_comit:
			// Whitespace-only input counts as empty and never reaches the server.
			if (!this.contentEditText.getText().toString().trim().equals("")) {
				
				SyrabexApi.getInstance().suggestion(this.contentEditText.getText().toString().trim(), new SuggestionCallback(this));
				
			}else {
				AppUtils.showToastWithDefault("完善信息", "请输入您的意见");
			}
			break;
		default:
			break;
		}
	}
}
