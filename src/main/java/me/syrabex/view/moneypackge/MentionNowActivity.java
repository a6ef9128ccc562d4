/*
 * Withdrawal screen. onCreate asks OrderManager for the balance through MentionNowCallback and for
 * the bound accounts through MentionNowTaskListener, and the list shows bindInfos through
 * BankCardAdapter. Account taps go to MentionNowItemClickListener, which can call toggleSelection.
 * Commit needs a selected account and a non-empty amount, then opens a pay-password dialog whose
 * OK button goes to WithdrawClickListener.
 */
package me.syrabex.view.moneypackge;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.PayBindInfo;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.BankCardAdapter;
import me.syrabex.widget.PayPasswordDialog;

/**
 * 提现
 */
@SuppressLint("HandlerLeak")
public class MentionNowActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView commitButton;
	TextView moneyText;
	EditText moneyEdit;
	ListView listView;
	BankCardAdapter adapter;
	Long amount;
	String pendingInput;
	List<PayBindInfo> allBindInfos = new ArrayList<PayBindInfo>();
	List<PayBindInfo> bindInfos = new ArrayList<PayBindInfo>();
	List<Integer> selectedPositions = new ArrayList<Integer>();
	Handler handler = new MentionNowHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mention_now);
		initViews();
		OrderManager.getInstance().getMyMoney(null, new MentionNowCallback(this));
		OrderManager.getInstance().getMyCardList(new MentionNowTaskListener(this));
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		commitButton = (TextView) findViewById(R.id.btn_comit);
		moneyText = (TextView) findViewById(R.id.txt_money);
		moneyEdit = (EditText) findViewById(R.id.edt_money);
		listView = (ListView) findViewById(R.id.lst_view);
		adapter = new BankCardAdapter(bindInfos, this, listView, 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MentionNowItemClickListener(this));
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	/**
	 * remove((Integer) position) removes by value, not by index; for example, tapping 1 twice
	 * leaves the selection empty.
	 */
	void toggleSelection(int position) {
		if (selectedPositions.contains(position)) {
			selectedPositions.remove((Integer) position);
		} else {
			selectedPositions.add(position);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_comit:
			// The checks stop at the first failure. Here the amount is tested only for being
			// non-empty after trimming.
			if (selectedPositions.size() == 0) {
				AppUtils.showToastWithDefault("", "请选择提现账户");
				break;
			}
			if (moneyEdit.getText().toString().trim().equals("")) {
				AppUtils.showToastWithDefault("", "请输入提现金额");
				break;
			}
			Dialog dialog = new PayPasswordDialog(this, R.style.MyDialog);
			dialog.show();
			// Touching outside the dialog does not dismiss it, so it closes through its buttons or
			// the back key.
			dialog.setCanceledOnTouchOutside(false);
			EditText passwordEdit = (EditText) dialog.findViewById(R.id.edt_payPass);
			TextView okButton = (TextView) dialog.findViewById(R.id.alert_ok);
			TextView cancelButton = (TextView) dialog.findViewById(R.id.alert_back);
			// WithdrawClickListener receives the password field and the dialog itself. Cancel gets
			// the dialog through CancelDialogListener.
			okButton.setOnClickListener(new WithdrawClickListener(this, passwordEdit, dialog));
			cancelButton.setOnClickListener(new CancelDialogListener(this, dialog));
			break;
		default:
			break;
		}
	}
}
