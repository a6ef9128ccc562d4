/*
 * Opens a prompt with a blank text field for editing the label detail field at the given position.
 * Cancel only closes the dialog. Confirm passes the position and the text field to
 * LabelEditConfirmListener, which applies the entry.
 */
package me.syrabex.view.business;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class LabelEditClickListener implements View.OnClickListener {
    final BNLabelDetailActivity activity;
    private final int position;

    LabelEditClickListener(BNLabelDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final EditText et = new EditText(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示信息").setView(et).setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new LabelEditConfirmListener(this, position, et));
        builder.show();
    }
}
