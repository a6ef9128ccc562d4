/*
 * Long-press handler for the message list that opens a styled delete dialog. Tapping the dialog's
 * my_view layout runs EmailDeleteClickListener for the pressed row, which removes that sender's
 * emails. Tapping outside cancels the dialog. Returning true consumes the press, so no item click
 * follows.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.widget.StyledDialog;

class EmailLongClickListener implements AdapterView.OnItemLongClickListener {
    final BNMessageActivity activity;

    EmailLongClickListener(BNMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> messageAdapter, final View view, final int position, long currentTime) {
        Dialog MessageDialog = new StyledDialog(activity, R.style.MyDialog);
        MessageDialog.show();
        MessageDialog.setCanceledOnTouchOutside(true);
        LinearLayout linearLayout = (LinearLayout) MessageDialog.findViewById(R.id.my_view);
        TextView title = (TextView) MessageDialog.findViewById(R.id.txt_title);
        title.setText("删除通知");
        linearLayout.setOnClickListener(new EmailDeleteClickListener(this, position, MessageDialog));
        return true;
    }
}
