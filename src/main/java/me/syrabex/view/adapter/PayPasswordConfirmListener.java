package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.model.main.entities.PayBindInfo;

import me.syrabex.api.OrderManager;
import me.syrabex.util.PasswordHasher;

/**
 * Confirm button of the pay-password dialog. It sends the cancel-bind request for the account's ID
 * with the hashed password, and the reply goes to CancelBindCardCallback.
 */
class PayPasswordConfirmListener implements View.OnClickListener {
    final BankCardDeleteClickListener owner;
    private final PayBindInfo info;
    private final EditText passwordText;
    private final Dialog dialog;

    PayPasswordConfirmListener(BankCardDeleteClickListener bankCardDeleteClickListener, PayBindInfo payBindInfo, EditText pwdEdt, Dialog alertDialog) {
        this.owner = bankCardDeleteClickListener;
        this.info = payBindInfo;
        this.passwordText = pwdEdt;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // The password is trimmed before hashing, so leading and trailing spaces are dropped. An
        // empty field is still hashed and sent.
        OrderManager.getInstance().cancelBindCard(
                info.ID,
                PasswordHasher.hash(passwordText
                        .getText().toString().trim()), new CancelBindCardCallback(this));
        // The dialog closes right after the request is sent, without waiting for the reply. The
        // result is shown later by the callback's runnables.
        dialog.dismiss();
    }
}
