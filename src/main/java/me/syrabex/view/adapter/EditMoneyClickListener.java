/*
 * Toggles one payee row between showing its amount and editing it. The owner's editedMoneys map
 * records which users are in edit mode. Entering edit mode puts the user in the map with a
 * whole-unit amount. Leaving it writes the typed value back into the user's hundredths field and
 * removes the user from the map.
 */
package me.syrabex.view.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.View;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.util.AppUtils;

class EditMoneyClickListener implements View.OnClickListener {
	final PayAdapter owner;
	private final VUser_Model user;
	private final PayAdapter.PayViewHolder holder;

	EditMoneyClickListener(PayAdapter owner, VUser_Model user,
			PayAdapter.PayViewHolder holder) {
		this.owner = owner;
		this.user = user;
		this.holder = holder;
	}

	@Override
	public void onClick(View arg0) {

		// If the user is already in the map the row is being edited, so this tap commits the edit.
		if (owner.editedMoneys.containsKey(user)) {
			String moneyStr = holder.moneyInput.getText().toString();
			// The typed text is in whole units: "35" stores 3500, and empty text stores 0. Text
			// with a decimal point or other non-digits makes parseLong throw.
			holder.user.NeedPayMoney = moneyStr.equals("") ? 0L
					: Long.parseLong(moneyStr) * 100;
			holder.editLayout.setVisibility(View.GONE);
			holder.editMoneyButton.setText("修改报酬");
			holder.editMoneyButton.setTextColor(Color.parseColor("#222222"));
			holder.payMoneyText.setVisibility(View.VISIBLE);
			Integer money = Integer.valueOf(0);
			if (moneyStr != null && !moneyStr.equals(""))
				money = Integer.valueOf(Integer.parseInt(moneyStr));
			holder.payMoneyText
					.setText(Html.fromHtml("￥ <font color=#ff488b>"
							+ AppUtils.formatDecimal(((float) holder.user.NeedPayMoney / 100))
							+ "</font> 元"));
			owner.editedMoneys.remove(user);
		} else {
			holder.editLayout.setVisibility(View.VISIBLE);
			holder.editMoneyButton.setText("完成");
			holder.editMoneyButton.setTextColor(Color.parseColor("#FF488B"));
			holder.payMoneyText.setVisibility(View.GONE);
			Integer money = Integer.valueOf(0);
			String moneyStr = AppUtils.formatDecimal(((float) holder.user.NeedPayMoney / 100));
			// When formatDecimal returns text, the amount is cut to whole units. For example,
			// 12345 hundredths gives money 123, which is stored back as 12300, so the edit field
			// always starts with an integer.
			if (moneyStr != null && !moneyStr.equals(""))
				money = Integer.valueOf((int) (holder.user.NeedPayMoney / 100));
			holder.user.NeedPayMoney = money * 100L;
			holder.moneyInput.setText(money + "");
			owner.editedMoneys.put(user, money);
		}

	}
};
