/*
 * On confirm, reads the amount and sends a withdrawal to OrderManager for the bindInfos entry at
 * the first selected position, together with the hashed dialog input. It then closes the dialog,
 * and WithdrawCallback handles the reply.
 */
package me.syrabex.view.moneypackge;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.math.BigDecimal;

import me.syrabex.api.OrderManager;
import me.syrabex.util.PasswordHasher;

class WithdrawClickListener implements View.OnClickListener {
    final MentionNowActivity activity;
    private final EditText amountText;
    private final Dialog dialog;

    WithdrawClickListener(MentionNowActivity activity, EditText amountText, Dialog dialog) {
        this.activity = activity;
        this.amountText = amountText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // BigDecimal rejects empty or non-numeric text with a NumberFormatException, before any
        // request is made.
        BigDecimal f = new BigDecimal(activity.moneyEdit.getText().toString()
                .trim());
        // The amount is sent in hundredths: "12.34" becomes 1234, and "12.345" becomes 1234.5,
        // which longValue truncates to 1234.
        long amount = f.movePointRight(2).longValue();
        OrderManager.getInstance().takeMoney(
                activity.bindInfos.get(activity.selectedPositions
                        .get(0)).ID,
                PasswordHasher.hash(amountText.getText()
                        .toString().trim(
                        )), amount,
                new WithdrawCallback(this));
        dialog.dismiss();
    }
}
