/*
 * Shows a delete-notice dialog when a message row is long-pressed. Its confirm area is wired to
 * DeleteEmailClickListener with the pressed position and the dialog, so that listener can close
 * the dialog after sending the request.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.widget.StyledDialog;

class MessageItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    MessageItemLongClickListener(MDMessageActivity mDMessageActivity)
    {
        activity = mDMessageActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, final int position, long id)
    {
        final Dialog paymentPwdDialog = new StyledDialog(activity, R.style.MyDialog);
        paymentPwdDialog.show();
        paymentPwdDialog.setCanceledOnTouchOutside(true);
        LinearLayout layout = (LinearLayout)paymentPwdDialog.findViewById(R.id.my_view);
        ((TextView)paymentPwdDialog.findViewById(R.id.txt_title)).setText("删除通知");
        layout.setOnClickListener(new DeleteEmailClickListener(this, position, paymentPwdDialog));
        // Returning true consumes the long press, so the row's ordinary item click does not fire
        // as well.
        return true;
    }

    final MDMessageActivity activity;
}
