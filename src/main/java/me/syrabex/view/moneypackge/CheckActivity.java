/*
 * First step of the pay-password reset, where the user picks one of their bound accounts. onCreate
 * requests the card list through CheckBankListCallback. The adapter is built on bindInfos, so
 * whatever fills that list must also refresh the adapter. Item taps go to CheckItemClickListener,
 * which can call toggleSelection. Next sends the chosen account's ID and bank name to
 * CheckAccountActivity.
 */
package me.syrabex.view.moneypackge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

/**
 * 忘记支付密码：选择已绑定的账户
 */
@SuppressLint("HandlerLeak")
public class CheckActivity extends BaseActivity implements View.OnClickListener {

	public static CheckActivity instance = null;
	TextView backButton;
	TextView nextButton;
	ListView listView;
	BankCardAdapter adapter;
	String pendingText;
	List<PayBindInfo> allBindInfos = new ArrayList<PayBindInfo>();
	List<PayBindInfo> bindInfos = new ArrayList<PayBindInfo>();
	List<Integer> selectedPositions = new ArrayList<Integer>();
	Handler handler = new CheckHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check);
		instance = this;
		initViews();
		OrderManager.getInstance().getMyCardList(new CheckBankListCallback(this));
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		nextButton = (TextView) findViewById(R.id.btn_comit);
		listView = (ListView) findViewById(R.id.lst_view);
		adapter = new BankCardAdapter(bindInfos, this, listView, 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CheckItemClickListener(this));
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	/**
	 * Toggles a position in or out of the selection. The Integer cast makes remove delete that
	 * value rather than the element at that index; for example, selecting 2 and then tapping 2
	 * again empties the list.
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
			if (selectedPositions.size() == 0) {
				AppUtils.showToastWithDefault("", "请选择绑定的账户");
				break;
			}
			// Several positions can be selected, but only the first one added is used; for
			// example, picking 3 and then 1 sends account 3.
			PayBindInfo info = bindInfos.get(selectedPositions.get(0));
			Intent intent = new Intent();
			intent.setClass(mContext, CheckAccountActivity.class);
			intent.putExtra("ID", info.ID);
			intent.putExtra("BankName", info.BankName);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
