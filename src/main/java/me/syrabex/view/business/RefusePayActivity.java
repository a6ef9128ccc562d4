/*
 * Shows the refuse-payment screen for one model. Back and confirm clicks are handed to
 * RefusePayCancelListener and RefusePayConfirmListener.
 */
package me.syrabex.view.business;

import android.os.Bundle;
import android.widget.TextView;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * 拒绝向艺人支付报酬：选择理由
 */
public class RefusePayActivity extends BaseActivity {

	TextView backButton;
	TextView confirmButton;
	Long noticeId;
	/** 职位ID */
	Long orderId;
	VUser_Model model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refuse_pay);
		noticeId = getIntent().getLongExtra("NoticeID", 0);
		// Filled from the "JobID" extra, 0 when that extra is missing.
		orderId = getIntent().getLongExtra("JobID", 0);
		// Null when the intent carries no "user" extra.
		model = (VUser_Model) getIntent().getSerializableExtra("user");

		backButton = (TextView) findViewById(R.id.btn_back);
		confirmButton = (TextView) findViewById(R.id.btn_ok);
		backButton.setOnClickListener(new RefusePayCancelListener(this));
		confirmButton.setOnClickListener(new RefusePayConfirmListener(this));
	}
}
