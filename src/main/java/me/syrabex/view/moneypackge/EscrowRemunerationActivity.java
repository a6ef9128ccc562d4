/*
 * Shows the escrowed amount passed in as deposit, along with the orders held in AppState. The
 * amount arrives in hundredths of a yuan and is divided by 100 for display. The list shows a copy
 * of the orders taken in onCreate.
 */
package me.syrabex.view.moneypackge;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.Order;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.OrderAdapter;

/**
 * 托管报酬
 */
public class EscrowRemunerationActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView depositText;
	ListView listView;
	OrderAdapter adapter;
	List<Order> orders = new ArrayList<Order>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.escrow_remuneration);
		backButton = (TextView) findViewById(R.id.btn_back);
		depositText = (TextView) findViewById(R.id.txt_deposit);
		listView = (ListView) findViewById(R.id.lst_view);
		// A deposit of 12345 becomes 123.45 before formatDecimal formats it; a missing extra shows
		// as 0.
		depositText.setText(AppUtils.formatDecimal(getIntent().getLongExtra("deposit", 0) / 100f) + "元");
		// addAll copies the current order references into this screen's own list, so orders that
		// AppState adds or removes after onCreate do not appear here.
		orders.addAll(AppState.getInstance().orders);
		adapter = new OrderAdapter(orders, this);
		listView.setAdapter(adapter);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
}
