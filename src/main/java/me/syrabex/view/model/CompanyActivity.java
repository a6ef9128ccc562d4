/*
 * Lists five fixed price units. A tap writes the chosen unit straight into the static
 * PricesActivity.companyView and closes the screen without returning a result.
 */
package me.syrabex.view.model;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * 选择价格单位，写到 PricesActivity.companyView
 */
public class CompanyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	TextView backButton;
	ListView listView;
	/**
	 * The adapter shows this array and onItemClick indexes it by the tapped position, so the order
	 * on screen is the order here.
	 */
	String[] units = { "元/天", "元/半天", "元/小时", "元/次", "元/场" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company);
		backButton = (TextView) findViewById(R.id.btn_back);
		listView = (ListView) findViewById(R.id.lst_company);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.lable_lst, R.id.txt_title, units));
		listView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Needs PricesActivity.companyView to be set before this screen opens.
		PricesActivity.companyView.setText(units[position]);
		finish();
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view registered with this listener.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}
}
