/*
 * Confirm button of the payment-password dialog. It checks the entered password, then submits the
 * purchase through OrderManager with the activity's goods, config, deduction, extra amount and
 * channel, and routes the reply to BuyGoodsCallback.
 */
package me.syrabex.view.goods;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import me.syrabex.api.OrderManager;
import me.syrabex.util.AppUtils;
import me.syrabex.util.PasswordHasher;

class PasswordConfirmListener implements OnClickListener {
	final PayGoodstActivity activity;
	private final EditText passwordInput;
	private final Dialog dialog;

	PasswordConfirmListener(PayGoodstActivity activity, EditText passwordInput, Dialog dialog) {
		this.activity = activity;
		this.passwordInput = passwordInput;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The trimmed input must have at least 6 characters; otherwise the dialog stays open and a
		// toast is shown.
		if (this.passwordInput.getText().toString().trim().length() >= 6) {
			OrderManager.getInstance().buyGoods(this.activity.goods.GoodsID.longValue(), this.activity.config.ConfigID.longValue(),
					PasswordHasher.hash(this.passwordInput.getText().toString().trim()), this.activity.balanceDeduction,
					this.activity.otherPayAmount, this.activity.payChannel, new BuyGoodsCallback(this));
			this.dialog.dismiss();
			return;
		}
		AppUtils.showToastWithDefault("", "密码长度不对");
	}
}
