/*
 * Commits a payee's amount when the keyboard's Done action fires. It hides the keyboard, parses
 * the text as a decimal into hundredths, reformats the field and asks the pay screen to recompute
 * its total. Any other action returns false and is left to default handling.
 */
package me.syrabex.view.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.util.AppUtils;
import me.syrabex.view.business.PayWorkActivity;

class MoneyEditorActionListener implements TextView.OnEditorActionListener {
	final PayAdapter owner;
	private final  PayAdapter.PayViewHolder holder;
	private final VUser_Model user;

	MoneyEditorActionListener(PayAdapter owner, PayAdapter.PayViewHolder holder,
			VUser_Model user) {
		this.owner = owner;
		this.holder = holder;
		this.user = user;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {

			owner.hideKeyboard(holder.moneyInput);
			String text = v.getText().toString().trim();
			if (text.length() > 0) {
				// The value is rounded to the nearest hundredth: "12.5" gives 1250 and "0.456"
				// gives 46. Empty text keeps the old amount, and the next line redisplays it. Text
				// that is not a number makes parseDouble throw.
				user.NeedPayMoney = Math.round(Double.parseDouble(text) * 100);
			}
			
			holder.moneyInput.setText(AppUtils.formatDecimal(
					((float) holder.user.NeedPayMoney / 100)));
			((PayWorkActivity) owner.activity).updatePayTotal();
			handled = true;
		}
		return handled;
	}

};
