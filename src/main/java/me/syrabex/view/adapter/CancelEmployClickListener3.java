/*
 * Confirm button of the cancel-employment dialog: it checks that a reason was typed, then shows
 * the busy state and sends the cancel request. CancelEmployCallback3 handles the outcome and
 * finally reaches this listener's adapter.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.model.main.entities.output.VModelWork;

class CancelEmployClickListener3 implements View.OnClickListener {
    final MyWorkAdapter adapter;
    private final EditText reasonText;
    private final VModelWork work;
    private final Dialog dialog;

    CancelEmployClickListener3(MyWorkAdapter adapter, EditText reasonText, VModelWork work, Dialog dialog) {
        this.adapter = adapter;
        this.reasonText = reasonText;
        this.work = work;
        this.dialog = dialog;
        return;
    }

    public void onClick(android.view.View view)
    {
        // A blank or whitespace-only reason only shows a toast asking for one, and the dialog
        // stays open.
        if(this.reasonText.getText().toString().trim().length() <= 0) {
            me.syrabex.util.AppUtils.showToastWithDefault("完善信息", "请输入解聘理由");
        } else {
            me.syrabex.api.AppState.getInstance().showOnUiThread(this.adapter.activity);
            me.syrabex.api.SyrabexApi.getInstance().cancelEmploy(this.work.JobID.longValue(), this.reasonText.getText().toString().trim(), new me.syrabex.view.adapter.CancelEmployCallback3(this, this.work));
            // The dialog closes as soon as the request is sent, not when the answer arrives.
            this.dialog.dismiss();
        }
        return;
    }
}
