/*
 * Lists the user's bound payout accounts and opens the screens that add one. The list widgets, the
 * adapter, bindInfos and the handler are static, so the static loadBindInfo can ask OrderManager
 * for the card list with a BindingBankListCallback without holding an instance. Both add screens
 * start with request code 333, and any return with that code reloads the list.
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
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.BankCardAdapter;
import me.syrabex.widget.MyScrollviewTo;

@SuppressLint("HandlerLeak")
public class BindingActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView carButton;
	TextView alipayButton;
	/**
	 * Static and reassigned in initViews, so these always point at the most recently created
	 * screen.
	 */
	static TextView emptyTextView;
	static ListView listView;
	private List<PayBindInfo> bindInfoList = new ArrayList<PayBindInfo>();
	MyScrollviewTo dataScrollView;
	static BankCardAdapter listAdapter;
	static String title;
	static List<PayBindInfo> bindInfos = new ArrayList<PayBindInfo>();
    /**
     * Created once per process with no reference to an activity.
     */
    public static Handler handler = new BindingHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.binding);
		initViews();
		loadBindInfo();
	}

	public static void loadBindInfo() {

		OrderManager.getInstance().getMyCardList(new BindingBankListCallback());
	}



	private void initViews() {
		this.backButton = (TextView) this.findViewById(R.id.btn_back);
		this.carButton = (TextView) this.findViewById(R.id.btn_car);
		this.alipayButton = (TextView) this.findViewById(R.id.btn_zfb);
		this.emptyTextView = (TextView) this.findViewById(R.id.view_txt);
		this.dataScrollView = (MyScrollviewTo) this
				.findViewById(R.id.lly_havingData);
		this.listView = (ListView) this.findViewById(R.id.lst_view);
	   
		// The adapter starts on bindInfoList, which nothing in this class fills; rows appear only
		// through later updates to listAdapter.
		listAdapter = new BankCardAdapter(bindInfoList, this, listView,1);

		this.listView.setAdapter(listAdapter);

		this.backButton.setOnClickListener(this);
		this.carButton.setOnClickListener(this);
		this.alipayButton.setOnClickListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The reload ignores resultCode, so backing out of an add screen also refreshes the list.
		if (requestCode == 333) {
			loadBindInfo();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_car:
			Intent intentCar = new Intent();
			intentCar.setClass(this.mContext, BindingCarActivity.class);
			startActivityForResult(intentCar, 333);
			break;
		case R.id.btn_zfb:
			Intent intentZfb = new Intent();
			intentZfb.setClass(this.mContext, BindingPayActivity.class);
			startActivityForResult(intentZfb, 333);
			break;

		default:
			break;
		}
	}
}
