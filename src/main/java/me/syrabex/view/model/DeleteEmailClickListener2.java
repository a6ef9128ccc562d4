/*
 * Handles the delete button in the long-press dialog. It records the sender of the chosen message
 * on the activity and sends a remove request for that row's email ID, with a DeleteEmailCallback2
 * carrying the position. Then it closes the dialog.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

import com.model.main.entities.UserEmail;

import me.syrabex.api.UserService;

class DeleteEmailClickListener2 implements View.OnClickListener {
  final EmailLongClickListener parent;
  private final int position;
  private final Dialog dialog;

  DeleteEmailClickListener2(EmailLongClickListener parent, int position, Dialog dialog) {
    this.parent = parent;
    this.position = position;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    parent.activity.senderId = parent.activity.allMessages.get(position).Sender;
    UserService.getInstance().removeEmail(null, parent.activity.adapterItems.get(position).ID,
        new DeleteEmailCallback2(this, position));
    // The dialog closes as soon as the request is issued; the result arrives later through
    // DeleteEmailCallback2.
    dialog.dismiss();
  }
}
