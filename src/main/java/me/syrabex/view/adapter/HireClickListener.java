package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.widget.ConfirmDialog;

class HireClickListener implements OnClickListener {
    final ApplicantAdapter adapter;
    /**
     * This is the position in the adapter's users list. It is passed on to HireConfirmListener,
     * which reads the user only when the hire is confirmed.
     */
    private final int userIndex;

    HireClickListener(ApplicantAdapter adapter, int userIndex) {
        this.adapter = adapter;
        this.userIndex = userIndex;
    }

    public void onClick(View view) {
        final Dialog dialog = new ConfirmDialog(adapter.activity, R.style.MyDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final TextView txt1 = ((TextView) dialog.findViewById(R.id.alert_message));
        txt1.setText("您确定聘用该艺人？");
        final TextView txt2 = ((TextView) dialog.findViewById(R.id.alert_title));
        // The title is hidden so that only the message line shows above the buttons.
        txt2.setVisibility(View.GONE);
        final TextView btn = ((TextView) dialog.findViewById(R.id.alert_ok));
        btn.setText("确定");
        btn.setOnClickListener(new HireConfirmListener(this, userIndex, dialog));
        final TextView cBtn = ((TextView) dialog.findViewById(R.id.alert_back));
        cBtn.setText("取消");
        cBtn.setOnClickListener(new CancelDialogListener2(dialog));
        // Both buttons share the adapter's touch listener, as in the contact-options dialog.
        btn.setOnTouchListener(adapter.touchListener);
        cBtn.setOnTouchListener(adapter.touchListener);
    }
}
