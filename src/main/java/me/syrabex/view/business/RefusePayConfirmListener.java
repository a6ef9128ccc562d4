/*
 * On confirm, reads the checked reason from the group radio group. It sends the reason, with the
 * notice, order and model user IDs, to OrderManager.refusePayModel, and RefusePayResponseCallback
 * handles the reply.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;

class RefusePayConfirmListener implements View.OnClickListener {
    final RefusePayActivity activity;

    RefusePayConfirmListener(RefusePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.group);
        String selectContent;

        // RadioGroup returns -1 when nothing is checked, so a non-positive id means no reason was
        // chosen; only a prompt toast is shown and nothing is sent.
        if (group.getCheckedRadioButtonId() <= 0) {
            Toast.makeText(RefusePayActivity.mContext, "请选择拒绝理由", Toast.LENGTH_SHORT).show();
        } else {
            // The reason sent is the checked button's visible label text.
            selectContent = ((RadioButton) activity.findViewById(group.getCheckedRadioButtonId())).getText().toString();
            OrderManager.getInstance().refusePayModel(activity.noticeId, activity.orderId, activity.model.UserID, selectContent,
                    new RefusePayResponseCallback(this));
        }
    }
}
