/*
 * Form for binding a bank account: the bank is picked from a grid built from AppState's
 * citysConfig.banks, and the account number, holder name, province and city are typed. onCreate
 * calls initViews before loadBankData, because loading fills bankAdapter, which initViews creates.
 * Commit checks the fields in a fixed order (a chosen bank, then account, holder, province and
 * city) and toasts the first one missing. Only when all are present does it call
 * OrderManager.bindCard with a BindBankCallback. Nothing in this class adds to bankNames, so the
 * package-visible lists are the hand-off point for selection state.
 */
package me.syrabex.view.moneypackge;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.LabelListAdapter;
import me.syrabex.view.model.TreeNode;
import me.syrabex.widget.MyGridView;

@SuppressLint("HandlerLeak")
public class BindBankActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView backButton;
	private TextView commitButton;
	private EditText accountEditText;
	private EditText userNameEditText;
	private EditText provinceEditText;
	private EditText cityEditText;
	
	private MyGridView bankTypeGrid;
	private CitysConfig cityConfig;
	LabelListAdapter bankAdapter;
	/**
	 * One TreeNode per configured bank, rebuilt on each load and then copied into the adapter's
	 * labels.
	 */
	private List<TreeNode> bankItems = new ArrayList<TreeNode>();
	/**
	 * Starting list given to LabelListAdapter; it stays empty here, and rows arrive through
	 * getLabels in loadBankData.
	 */
	private List<TreeNode> adapterItems = new ArrayList<TreeNode>();
	String message;
	/**
	 * Holds the three shuffled colours from getRandomLst after onCreate.
	 */
	List<Integer> randomList = new ArrayList<Integer>();
	/**
	 * Values randomIndex must skip. It must keep at least one of 0, 1 and 2 out, or randomIndex
	 * keeps drawing.
	 */
	List<Integer> excludedIndexes = new ArrayList<Integer>();
	/**
	 * The first entry is the bank sent on commit, and commit is refused while the list is empty.
	 */
	List<String> bankNames = new ArrayList<String>();
	
	Handler handler = new BindBankHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bind_bank);
		initViews();
		loadBankData();
	}
	
	private void loadBankData() {
		// citysConfig and its banks list are read without a null check, so they must be loaded
		// before this screen opens.
		cityConfig = AppState.getInstance().citysConfig;
		bankItems.clear();
		
		// addAll appends, and loadBankData runs once per onCreate, so randomList ends up with
		// three entries.
		this.randomList.addAll(getRandomLst());
		
		if (cityConfig.banks.size()>0) {
			for (int i = 0; i < cityConfig.banks.size(); i++) {
				
				TreeNode bankNode = new TreeNode();
				// Every node gets the same wi_view_bg drawable id; only the name differs between
				// banks.
				bankNode.setId(R.drawable.wi_view_bg);
				bankNode.setName(cityConfig.banks.get(i));
				
				bankItems.add(bankNode);
				
			}
		}
		
		// Replaces the adapter's labels wholesale and then notifies, so the grid redraws with the
		// new list.
		bankAdapter.getLabels().clear();
		bankAdapter.getLabels().addAll(bankItems);
		
		bankAdapter.notifyDataSetChanged();
		
	}

	private void initViews() {
		this.backButton = (TextView)this.findViewById(R.id.btn_back);
		this.commitButton = (TextView)this.findViewById(R.id.btn_comit);
		this.accountEditText = (EditText)this.findViewById(R.id.edt_account);
		this.userNameEditText = (EditText)this.findViewById(R.id.edt_userName);
		this.provinceEditText = (EditText)this.findViewById(R.id.edt_Province);
		this.cityEditText = (EditText)this.findViewById(R.id.edt_city);
		this.bankTypeGrid = (MyGridView)this.findViewById(R.id.grid_type);
		
		bankAdapter = new LabelListAdapter(adapterItems, this,
				this.bankTypeGrid);
		this.bankTypeGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
		this.bankTypeGrid.setAdapter(bankAdapter);
		// Item taps go to BankItemClickListener, which is given this activity.
		this.bankTypeGrid.setOnItemClickListener(new BankItemClickListener(this));
		
		this.backButton.setOnClickListener(this);
		this.commitButton.setOnClickListener(this);
	}
	
	
	// The three colours of a selected bank, in random order (picked by randomIndex()).
	private List<Integer> getRandomLst() {
		List<Integer> colors = new ArrayList<Integer>();
		colors.add(Color.parseColor("#ff4d4d"));
		colors.add(Color.parseColor("#ff488b"));
		colors.add(Color.parseColor("#65d0ef"));
		// Shuffling makes the order of the three colours vary from one opening of the screen to
		// the next.
		Collections.shuffle(colors);
		return colors;
	}

	// Random index in [0, 3) that is not in excludedIndexes.
	public int randomIndex() {
		// Math.random() is in [0, 1), so the product truncates to 0, 1 or 2 with equal chance; for
		// example, 0.72 * 3 = 2.16 gives 2.
		int result = (int)(Math.random()*3);
		
		if (this.excludedIndexes.size()>0) {
			for (int i = 0; i < this.excludedIndexes.size(); i++) {
				// A hit draws again by recursion. For example, with excludedIndexes [1], a draw of
				// 1 recurses until 0 or 2 comes up, and the inner result is returned as is.
				if (result==this.excludedIndexes.get(i)) {
					result = this.randomIndex();
					return result;
				}
			}
			
			return result;
			
		}else {
			return result;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_comit:
			// Each check toasts and stops at the first gap. The bank is bankNames.get(0), and
			// every typed field is trimmed before sending.
			if (this.bankNames.size()>0) {
				if (!this.accountEditText.getText().toString().trim().equals("")) {
					if (!this.userNameEditText.getText().toString().trim().equals("")) {
						if (!this.provinceEditText.getText().toString().trim().equals("")) {
							if (!this.cityEditText.getText().toString().trim().equals("")) {
									
									// This screen also sends province and city, where the card and
									// Alipay screens pass null for both.
									OrderManager.getInstance().bindCard(this.accountEditText.getText().toString().trim(), this.bankNames.get(0), this.userNameEditText.getText().toString().trim(), this.provinceEditText.getText().toString().trim(), this.cityEditText.getText().toString().trim(), new BindBankCallback(this));
								
							}else {
								AppUtils.showToastWithDefault("完善信息", "请输入市");
							}
						} else {
							AppUtils.showToastWithDefault("完善信息", "请输入省份");
						}
					}else {
						AppUtils.showToastWithDefault("完善信息", "请输入户主");
					}
				}else {
					AppUtils.showToastWithDefault("完善信息", "请选输入帐号");
				}
			}else {
				AppUtils.showToastWithDefault("完善信息", "请选择银行");
			}
			break;

		default:
			break;
		}
	}
}
