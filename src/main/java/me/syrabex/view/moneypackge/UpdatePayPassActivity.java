/*
 * Payment-password menu. One button opens ResetPayPassActivity to change the password; the other
 * opens CheckActivity only when hasBoundAccount is true. onCreate stores the activity in the
 * static instance field and asks OrderManager for the card list, with a BankCardListCallback that
 * receives this activity.
 */
package me.syrabex.view.moneypackge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;

public class UpdatePayPassActivity extends BaseActivity implements
		OnClickListener {

	TextView backButton;
	TextView updatePayPassButton;
	TextView forgetPayPassButton;
	/**
	 * Holds the most recently created instance; nothing in this class clears it.
	 */
	public static UpdatePayPassActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_pay_pass);
		instance = this;
		initViews();
		loadBindStatus();
	}

	private void loadBindStatus() {
		OrderManager.getInstance().getMyCardList(
				new BankCardListCallback(UpdatePayPassActivity.this));
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		updatePayPassButton = (TextView) findViewById(R.id.btn_updatepayPass);
		forgetPayPassButton = (TextView) findViewById(R.id.btn_forgetPaypass);
		forgetPayPassButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		updatePayPassButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_updatepayPass:
			Intent i = new Intent();
			i.setClass(mContext, ResetPayPassActivity.class);
			startActivity(i);
			break;
		case R.id.btn_forgetPaypass:

			// The wait dialog is opened and closed within this same click, around a branch that
			// does no waiting itself.
			startWaitDialog();

			if (hasBoundAccount) {
				Intent intent = new Intent();
				intent.setClass(mContext, CheckActivity.class);
				startActivity(intent);
			} else {
				AppUtils.showToastWithDefault("", "请绑定支付宝或银行卡");
			}
			finishWaitDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Starts false, so until something sets it to true the forgot button only asks the user to
	 * bind an account.
	 */
	boolean hasBoundAccount = false;
}
