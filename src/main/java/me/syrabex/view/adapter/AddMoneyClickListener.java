/*
 * Adds a fixed step to one payee's amount when its button is tapped, redisplays that amount in the
 * row's input field and then asks the hosting PayWorkActivity to recompute its pay total.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.util.AppUtils;
import me.syrabex.view.business.PayWorkActivity;

class AddMoneyClickListener implements View.OnClickListener {
	final PayAdapter owner;
	private final VUser_Model user;
	private final PayAdapter.PayViewHolder holder;

	AddMoneyClickListener(PayAdapter owner, VUser_Model user,
			PayAdapter.PayViewHolder holder) {
		this.owner = owner;
		this.user = user;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		// Amounts are kept in hundredths, so 50 * 100 = 5000 adds 50.00; a stored 12000 becomes
		// 17000 and the field shows formatDecimal(170.0).
		user.NeedPayMoney += 50 * 100;
		holder.moneyInput.setText(AppUtils.formatDecimal(
				((float) holder.user.NeedPayMoney / 100)));
		((PayWorkActivity) owner.activity).updatePayTotal();
	}
};
