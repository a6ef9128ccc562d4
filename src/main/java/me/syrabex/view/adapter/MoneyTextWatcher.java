/*
 * Copies each edit of a payee's amount field into the model while that user is in edit mode,
 * keeping editedMoneys and NeedPayMoney in step and refreshing the pay screen's total. Text
 * changes made outside edit mode are ignored.
 */
package me.syrabex.view.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.view.business.PayWorkActivity;

class MoneyTextWatcher implements TextWatcher {
	final PayAdapter owner;
	private final PayAdapter.PayViewHolder holder;
	private final VUser_Model user;

	MoneyTextWatcher(PayAdapter owner, PayAdapter.PayViewHolder holder,
			VUser_Model user) {
		this.owner = owner;
		this.holder = holder;
		this.user = user;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		holder.moneyInput.invalidate();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		if (owner.editedMoneys.containsKey(user)) {
			String tempStr = s.toString();
			// A leading zero is dropped from two-character text, so typing 5 after 0 leaves "5".
			// The delete fires this watcher again with the shorter text.
			if (s.toString().length() == 2)
				if (tempStr.startsWith("0"))
					s.delete(0, 1);
			Integer money = Integer.valueOf(0);
			if (s.toString().equals(""))
				money = Integer.valueOf(0);
			else
				money = Integer.valueOf(Integer.parseInt(s.toString()));
			owner.editedMoneys.put(user, money);
			// Converted to hundredths, so 42 is stored as 4200.
			user.NeedPayMoney = (Integer.valueOf(money)*100l);// 报酬
			((PayWorkActivity) owner.activity).updatePayTotal();
		}
	}
}
