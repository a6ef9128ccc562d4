/*
 * Starts the removal of one bound account by opening a pay-password dialog that cannot be closed
 * by tapping outside it. Its views are looked up after show(), which runs the dialog's onCreate
 * the first time. The cancel button only closes the dialog. The confirm button hands the account,
 * the password field and the dialog to PayPasswordConfirmListener.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.model.main.entities.PayBindInfo;

import me.syrabex.model_client.R;
import me.syrabex.widget.PayPasswordDialog;

class BankCardDeleteClickListener implements View.OnClickListener {
    /**
     * Package-visible so that the callback chain can reach adapter.activity through owner.owner.
     */
    final BankCardAdapter adapter;
    private final PayBindInfo info;

    BankCardDeleteClickListener(BankCardAdapter bankCardAdapter, PayBindInfo payBindInfo) {
        this.adapter = bankCardAdapter;
        this.info = payBindInfo;
    }

    @Override
    public void onClick(View v) {
        Dialog alertDialog = new PayPasswordDialog(adapter.activity, R.style.MyDialog);
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        final EditText pwdEdt = (EditText) alertDialog.findViewById(R.id.edt_payPass);
        TextView btnok = (TextView) alertDialog.findViewById(R.id.alert_ok);
        TextView btnCancel = (TextView) alertDialog.findViewById(R.id.alert_back);
        btnCancel.setOnClickListener(new DialogDismissClickListener(this, alertDialog));
        btnok.setOnClickListener(new PayPasswordConfirmListener(this, info, pwdEdt, alertDialog));
    }
}
