/*
 * Shows the selected user's experience entries and price entries as rows built in code inside two
 * LinearLayouts. onCreate runs initViews before populateViews because populateViews fills the
 * layouts that initViews finds. populateViews reads AppState.selectedUser once. In each section a
 * null or empty list gives a single 未提供 row instead.
 */
package me.syrabex.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.User;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

public class RecordPriceActivity extends BaseActivity implements
		OnClickListener {
	TextView backButton;
	LinearLayout experienceLayout, priceLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_price);
		initViews();
		populateViews();
	}

	/**
	 * Set by populateViews from AppState; a null selectedUser fails on the first field access.
	 */
	User user;

	private void populateViews() {
		user = AppState.getInstance().selectedUser;
		if (user.Experience != null) {
			if (user.Experience.size() > 0) {
				// Clears the layout first so rows replace any views from the layout file or an
				// earlier call instead of adding to them.
				experienceLayout.removeAllViews();
				Drawable drawableLeft = getResources().getDrawable(
						R.drawable.honor_item_icon); // 得到 drawable 对象
				// setCompoundDrawables draws with the drawable's own bounds, so they are set here;
				// every row shares this one drawable instance.
				drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
						drawableLeft.getMinimumHeight());
				for (int i = 0; i < user.Experience.size(); i++) {
					TextView exText = new TextView(mContext);
					exText.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					exText.setText("  " + user.Experience.get(i).Value);
					// The cast binds before the multiplication, so density is truncated first:
					// density 1.5 gives 10 px padding and 2.75 gives 20 px.
					exText.setPadding((int)dm.density*10, (int)dm.density*10, (int)dm.density*10, (int)dm.density*10);
					exText.setTextColor(Color.BLACK);
					// 图标画在左边
					exText.setCompoundDrawables(drawableLeft, null, null, null);
					experienceLayout.addView(exText);
				}
			} else {
				experienceLayout.removeAllViews();
				TextView t = new TextView(mContext);
				t.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				t.setText("未提供");
				t.setGravity(Gravity.LEFT);
				t.setPadding((int)dm.density*10, (int)dm.density*10, (int)dm.density*10, (int)dm.density*10);
				t.setTextColor(Color.BLACK);
				experienceLayout.addView(t);
			}
		} else {
			// A null Experience list gets the same placeholder as an empty one.
			experienceLayout.removeAllViews();
			TextView t = new TextView(mContext);
			t.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			t.setText("未提供");
			t.setGravity(Gravity.LEFT);
			t.setPadding((int)dm.density*10, (int)dm.density*10, (int)dm.density*10, (int)dm.density*10);
			t.setTextColor(Color.BLACK);
			experienceLayout.addView(t);
		}
		
		if (user.Prices != null) {
			if (user.Prices.size() > 0) {
				priceLayout.removeAllViews();
				Drawable drawableLeft = getResources().getDrawable(
						R.drawable.honor_item_icon); // 得到 drawable 对象
				drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
						drawableLeft.getMinimumHeight());
				for (int i = 0; i < user.Prices.size(); i++) {
					// Each price becomes one horizontal row holding a type label and a colored
					// amount.
					LinearLayout moneyitemll = new LinearLayout(this);
					moneyitemll.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					moneyitemll.setOrientation(LinearLayout.HORIZONTAL);
					TextView moneyTypeText = new TextView(mContext);
					// One params object with weight 1 is shared by the type and price texts, so
					// the two split the row width evenly.
					LinearLayout.LayoutParams linearLayoutParamsl = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					linearLayoutParamsl.weight = 1;
					moneyTypeText.setLayoutParams(linearLayoutParamsl);
					moneyTypeText.setText("  " + user.Prices.get(i).SubType);
					moneyTypeText.setPadding((int)dm.density*10, (int)dm.density*10, (int)dm.density*10, (int)dm.density*10);
					moneyTypeText.setTextColor(Color.BLACK);
					// 图标画在左边
					moneyTypeText.setCompoundDrawables(drawableLeft, null,
							null, null);
					TextView moneyText = new TextView(mContext);
					moneyText.setLayoutParams(linearLayoutParamsl);
					// Splits at 元 to color the number: "100元/小时" shows a red 100 followed by 元/小时,
					// while "100" with no 元 gets an empty suffix and shows 100元.
					String []temp=user.Prices.get(i).Price.split("元");
					// 价格可能没有“元”后面的部分
					String suffix = temp.length > 1 ? temp[1] : "";
					moneyText.setText(Html.fromHtml("<font color=#ff4d4d>"
							+ temp[0] + "</font>元"+suffix));
					moneyitemll.addView(moneyTypeText);
					moneyitemll.addView(moneyText);
					priceLayout.addView(moneyitemll);
				}
			} else {
				priceLayout.removeAllViews();
				TextView t = new TextView(mContext);
				t.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				t.setText("未提供");
				t.setGravity(Gravity.LEFT);
				t.setPadding((int)dm.density*10, (int)dm.density*10, (int)dm.density*10, (int)dm.density*10);
				t.setTextColor(Color.BLACK);
				priceLayout.addView(t);
			}
		} else {
			// A null Prices list gets the same placeholder as an empty one.
			priceLayout.removeAllViews();
			TextView t = new TextView(mContext);
			t.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			t.setText("未提供");
			t.setGravity(Gravity.LEFT);
			t.setPadding((int)dm.density*10, (int)dm.density*10, (int)dm.density*10, (int)dm.density*10);
			t.setTextColor(Color.BLACK);
			priceLayout.addView(t);
		}
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		experienceLayout = (LinearLayout) findViewById(R.id.lly_ll);
		priceLayout = (LinearLayout) findViewById(R.id.lly_money);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}
}
