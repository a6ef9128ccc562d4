/*
 * Lists the banks the user can pick for a card binding, built from AppState's citysConfig with the
 * "支付宝" entry left out. Row taps go to CarListItemClickListener. filteredBankNames and bankIcons
 * are filled together, so entry i of each belongs to the same bank, and both are public.
 */
package me.syrabex.view.moneypackge;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.BankAdapter;

public class CarListActivity extends BaseActivity implements View.OnClickListener {

	private TextView backButton;
	private ListView listView;
	BankAdapter bankAdapter;
	public List<String> bankNames = new ArrayList<String>();
	public List<String> filteredBankNames = new ArrayList<String>();
	public List<String> bankIcons = new ArrayList<String>();
	private CitysConfig cityConfig;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.car_list);
		initViews();
		loadBanks();
	}

	private void loadBanks() {
		
		cityConfig = AppState.getInstance().citysConfig;
		this.filteredBankNames.clear();
		this.bankIcons.clear();
		
		// Without a config, the adapter keeps its starting list, bankNames, which nothing in this
		// class fills.
		if (cityConfig!=null) {
			
			if (cityConfig.banks!=null) {
				// banksIcon is read at the same index j, so it must be at least as long as banks.
				// For example, with banks [A, 支付宝, B], only A and B are kept, with icons 0 and 2.
				for (int j = 0; j < cityConfig.banks.size(); j++) {
					if (!cityConfig.banks.get(j).equals("支付宝")) {
						this.filteredBankNames.add(cityConfig.banks.get(j));
						this.bankIcons.add(cityConfig.banksIcon.get(j));
					}
				}
			}
			
			
			// The titles are replaced, the icon list is handed over, and then the adapter is
			// notified so the list redraws.
			this.bankAdapter.getTitles().clear();
			this.bankAdapter.getTitles().addAll(this.filteredBankNames);
			this.bankAdapter.setImageUrls(this.bankIcons);
			
			this.bankAdapter.notifyDataSetChanged();
		}
		
	}

	private void initViews() {
		this.backButton = (TextView) this.findViewById(R.id.btn_back);
		this.listView = (ListView) this.findViewById(R.id.lst_view);
		
		
		// initViews must run before loadBanks, which fills this adapter through getTitles.
		bankAdapter = new BankAdapter(bankNames, this, listView);
		this.listView.setAdapter(bankAdapter);
		
		this.backButton.setOnClickListener(this);
		this.listView.setOnItemClickListener(new CarListItemClickListener(this));
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;

		default:
			break;
		}
	}
}
