/*
 * Second step of the pay-password reset. It shows the bank name of the account picked on
 * CheckActivity and asks for that account's number and the holder's real name. When both are
 * filled in, it opens CheckandUpdateActivity with the account ID passed through and the two
 * trimmed entries as CardID and RealName.
 */
package me.syrabex.view.moneypackge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;

/**
 * 忘记支付密码：核对所选账户的账号和户名
 */
public class CheckAccountActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate and not cleared anywhere in this file.
	 */
	public static CheckAccountActivity instance = null;
	TextView backButton;
	TextView nextButton;
	TextView bankNameText;
	EditText accountEdit;
	EditText nameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_account);
		instance = this;
		backButton = (TextView) findViewById(R.id.btn_back);
		nextButton = (TextView) findViewById(R.id.btn_comit);
		bankNameText = (TextView) findViewById(R.id.txt_bankName);
		accountEdit = (EditText) findViewById(R.id.edit_bank);
		nameEdit = (EditText) findViewById(R.id.edit_bankUserName);
		bankNameText.setText(getIntent().getStringExtra("BankName"));
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_comit:
			// The checks run in order and stop at the first empty field, so each tap shows at most
			// one prompt; whitespace-only input counts as empty.
			if (accountEdit.getText().toString().trim().equals("")) {
				AppUtils.showToastWithDefault("", "请输入绑定的账号");
				break;
			}
			if (nameEdit.getText().toString().trim().equals("")) {
				AppUtils.showToastWithDefault("", "请输入真实姓名");
				break;
			}
			Intent intent = new Intent();
			intent.setClass(mContext, CheckandUpdateActivity.class);
			// ID defaults to 0 when the starting intent carries none.
			intent.putExtra("ID", getIntent().getLongExtra("ID", 0));
			intent.putExtra("CardID", accountEdit.getText().toString().trim());
			intent.putExtra("RealName", nameEdit.getText().toString().trim());
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
