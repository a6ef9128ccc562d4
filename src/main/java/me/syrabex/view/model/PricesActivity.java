/*
 * Edits one price entry for a model: the user picks an announcement type, types an amount and
 * picks a unit, then commits. The type and unit pickers are opened for results 333 and 222, and
 * the chosen values reach this screen through the static userPrice and companyView fields. On
 * commit the entry replaces any existing price with the same SubType in
 * MDDetaileActivity.user.Prices, and the combined list is sent with updateUserInfo.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.User;
import com.model.main.entities.UserPrice;

import java.util.ArrayList;

import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.business.AnnouncementTypeActivity;

/**
 * 模特价格的编辑页面
 */
public class PricesActivity extends BaseActivity implements View.OnClickListener {

	TextView backBtn;
	LinearLayout typeLayout;
	TextView commitBtn;
	EditText priceEdit;
	TextView typeView;
	/**
	 * Static so the picker screens can write into them directly. userPrice is replaced on every
	 * onCreate, so a new edit starts with no type set.
	 */
	public static TextView companyView;
	public static UserPrice userPrice;
	String priceUnit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prices);
		userPrice = new UserPrice();
		initViews();
		initData();
	}

	private void initData() {

	}

	private void initViews() {
		backBtn = (TextView)findViewById(R.id.btn_back);
		typeLayout = (LinearLayout)findViewById(R.id.lly_tgType);
		commitBtn = (TextView)findViewById(R.id.btn_comit);
		priceEdit = (EditText)findViewById(R.id.edt_prices);
		typeView = (TextView)findViewById(R.id.txt_selectType);
		companyView = (TextView)findViewById(R.id.btn_company);
		
		backBtn.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		companyView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_comit:
			// Checks run in a fixed order: type, then amount, then unit. The first one missing
			// shows its toast and stops the commit.
			if (userPrice.SubType == null) {
				AppUtils.showToastWithDefault("", "请选择通告类型");
				return;
			}
			
			if (priceEdit.getText().toString().trim().equals("")) {
				AppUtils.showToastWithDefault("", "请填写金额");
				return;
			}
			
			if (companyView.getText().toString().trim().equals("")) {
				AppUtils.showToastWithDefault("", "请选择单位");
				return;
			}
			// The stored price is the amount text followed by the unit text with no separator, so
			// "500" and the unit label become "500" plus that label.
			userPrice.Price = priceEdit.getText().toString().trim()
					+ companyView.getText().toString().trim();
			if (userPrice.Type == null && userPrice.SubType == null) {
				return;
			}
			
			User user = new User();
			user.Prices = new ArrayList<UserPrice>();
			// Entries with the same SubType are removed from the shared user's list itself, and i
			// is stepped back so the element that moved into slot i is checked too. For example,
			// [A, B, A] with SubType A becomes [B]. The new entry goes first, followed by the
			// remaining prices.
			if(MDDetaileActivity.user.Prices!=null){
				for(int i=0;i<MDDetaileActivity.user.Prices.size();i++){
					if(userPrice.SubType.equals(MDDetaileActivity.user.Prices.get(i).SubType)){
						MDDetaileActivity.user.Prices.remove(i);
						i--;
					}
				}
				user.Prices.add(userPrice);
				user.Prices.addAll(MDDetaileActivity.user.Prices);
			}else{
				if(userPrice!=null){
					user.Prices.add(userPrice);
				}
			}
            // The built User carries only the Prices list.
            SyrabexApi.getInstance().updateUserInfo(user,new UpdateUserInfoCallback(this));
			break;
		case R.id.lly_tgType:
			Intent _intent1 = new Intent();
			_intent1.setClass(mContext,AnnouncementTypeActivity.class);
			_intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			_intent1.putExtra("flag", "1");
			startActivityForResult(_intent1,333);
			break;
		case R.id.btn_company:
			Intent _intent2 = new Intent();
			_intent2.setClass(mContext, CompanyActivity.class);
			_intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(_intent2, 222);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is ignored. The label is refreshed from whatever the type picker left in the
		// static userPrice, and it shows null text if nothing was chosen.
		if(requestCode == 333){
			if (requestCode == 333) {
				typeView.setText(userPrice.SubType);
				typeView.setTextColor(Color.BLACK);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
