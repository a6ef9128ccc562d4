/*
 * Opens a styled delete dialog when an item in the message-detail list is long-pressed. The
 * dialog's my_view layout gets a DetailDeleteClickListener holding the pressed position, so
 * tapping it starts the delete. Tapping outside the dialog just cancels it.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.widget.StyledDialog;

class DetailLongClickListener implements AdapterView.OnItemLongClickListener {
    final BNMessageDetailActivity activity;

    DetailLongClickListener(BNMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
        Dialog MessageDialog = new StyledDialog(activity, R.style.MyDialog);
        MessageDialog.show();
        MessageDialog.setCanceledOnTouchOutside(true);
        LinearLayout linearLayout = (LinearLayout) MessageDialog.findViewById(R.id.my_view);
        TextView title = (TextView) MessageDialog.findViewById(R.id.txt_title);
        title.setText("删除通知");
        linearLayout.setOnClickListener(new DetailDeleteClickListener(this, position, MessageDialog));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
