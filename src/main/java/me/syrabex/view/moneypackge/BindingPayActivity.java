/*
 * Form for binding an Alipay account. Commit checks the account and then the holder name, toasting
 * the first one blank. When both are present it calls OrderManager.bindCard with the fixed bank
 * name "支付宝" and null province and city, reporting through a BindingPayCallback. A
 * BindingPayTextWatcher is attached to the account field.
 */
package me.syrabex.view.moneypackge;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;

public class BindingPayActivity extends BaseActivity implements
		View.OnClickListener {


	TextView backButton;
	TextView commitButton;
	EditText alipayAccountEdit;
	EditText accountHolderEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.binding_pay);
		initViews();
		initListeners();
	}

	/**
	 * Left empty; the listeners are set in initViews.
	 */
	private void initListeners() {
		

	}

	private void initViews() {
		this.backButton = (TextView) this.findViewById(R.id.btn_back);
		this.commitButton = (TextView) this.findViewById(R.id.btn_comit);
		this.alipayAccountEdit = (EditText)this.findViewById(R.id.edit_pay);
		this.accountHolderEdit = (EditText)this.findViewById(R.id.edit_payUserName);
		this.alipayAccountEdit.addTextChangedListener(new BindingPayTextWatcher(this));
		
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
			// Trimmed checks, so whitespace-only input counts as not filled.
			if (this.alipayAccountEdit.getText().toString().trim().equals("")) {
				AppUtils.showToastWithDefault("", "您尚未填写支付宝帐号");
			}else if (this.accountHolderEdit.getText().toString().trim().equals("")) {
				AppUtils.showToastWithDefault("", "您尚未填写帐号持有人姓名");
			}else {
				
				OrderManager.getInstance().bindCard(this.alipayAccountEdit.getText().toString().trim(), "支付宝",this.accountHolderEdit.getText().toString().trim(), null, null, new BindingPayCallback(this));
			}
			break;
			

		default:
			break;
		}
	}
}
