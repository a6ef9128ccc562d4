/*
 * On a long press of an email row, shows a StyledDialog that closes on an outside touch and sets
 * its title. It wires the dialog's button view to a DeleteEmailClickListener2 that carries the
 * pressed position and the dialog, so the delete acts on that row and can close the dialog.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.widget.StyledDialog;

class EmailLongClickListener implements AdapterView.OnItemLongClickListener {
  final MDMessageDetailActivity activity;

  EmailLongClickListener(MDMessageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    final Dialog dialog = new StyledDialog(activity, R.style.MyDialog);
    dialog.show();
    dialog.setCanceledOnTouchOutside(true);
    LinearLayout deleteButton = (LinearLayout) dialog.findViewById(R.id.my_view);
    TextView title = (TextView) dialog.findViewById(R.id.txt_title);
    title.setText("删除通知");
    deleteButton.setOnClickListener(new DeleteEmailClickListener2(this, position, dialog));

    // Returning true consumes the long press, so the list does not also deliver a normal item
    // click for it.
    return true;
  }
}
