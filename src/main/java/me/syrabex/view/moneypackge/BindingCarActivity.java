/*
 * Form for binding a bank card: the bank is chosen in CarListActivity and handed back through
 * AppState.pendingButton, and the card number and holder name are typed. onCreate clears
 * pendingButton first, so a bank picked on an earlier visit is not shown. Commit requires a chosen
 * bank, then a number, then a holder. It then sends them through OrderManager.bindCard with null
 * province and city and a BindingCarCallback.
 */
package me.syrabex.view.moneypackge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.syrabex.api.AppState;
import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;

public class BindingCarActivity extends BaseActivity implements
		View.OnClickListener {

	TextView backButton;
	TextView commitButton;
	TextView bankNameText;
	EditText bankAccountEdit;
	EditText accountHolderEdit;
	LinearLayout selectBankLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.binding_car);
		// Cleared before anything can open the bank list, so onActivityResult only sees a value
		// chosen during this visit.
		AppState.getInstance().pendingButton = null;
		initViews();
		initListeners();
	}

	/**
	 * Left empty; all listeners are attached in initViews.
	 */
	private void initListeners() {
		

	}

	private void initViews() {
		this.backButton = (TextView) this.findViewById(R.id.btn_back);
		this.commitButton = (TextView) this.findViewById(R.id.btn_comit);
		this.bankNameText = (TextView) this.findViewById(R.id.txt_bankName);
		this.bankAccountEdit = (EditText) this.findViewById(R.id.edit_bank);
		this.accountHolderEdit = (EditText) this
				.findViewById(R.id.edit_bankUserName);
		this.selectBankLayout = (LinearLayout) this
				.findViewById(R.id.lly_selectBank);

		this.backButton.setOnClickListener(this);
		this.commitButton.setOnClickListener(this);
		this.selectBankLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_comit:
			
			// An empty label and the placeholder string compared here both count as no bank
			// chosen.
			if (!this.bankNameText.getText().toString().trim().equals("") &&  !this.bankNameText.getText().toString().trim().equals("点击选择")) {
				
				if (!this.bankAccountEdit.getText().toString().trim().equals("")) {
					if (!this.accountHolderEdit.getText().toString().trim().equals("")) {
						
						OrderManager.getInstance().bindCard(this.bankAccountEdit.getText().toString().trim(),this.bankNameText.getText().toString().trim(), this.accountHolderEdit.getText().toString().trim(), null, null, new BindingCarCallback(this));
						
					}else {
						AppUtils.showToastWithDefault("", "您尚未输入持卡人姓名");
					}
				}else {
					AppUtils.showToastWithDefault("", "您尚未输入银行卡号");
				}
				
			}else {
				AppUtils.showToastWithDefault("", "您尚未选择所属银行");
			}
			
			break;
			
		case R.id.lly_selectBank:
			Intent intent = new Intent();
			intent.setClass(this.mContext, CarListActivity.class);
			// Request code 333 is the one onActivityResult matches to pick up the chosen bank.
			startActivityForResult(intent, 333);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==333) {
			// When no bank was stored, the label and its colour stay as they were.
			if (AppState.getInstance().pendingButton!=null) {
				this.bankNameText.setText(AppState.getInstance().pendingButton);
				// Once a real bank name is shown, the text colour changes to #393939.
				this.bankNameText.setTextColor(Color.parseColor("#393939"));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
