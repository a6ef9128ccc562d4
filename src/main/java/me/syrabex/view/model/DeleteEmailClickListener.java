/*
 * Runs when the user confirms deletion in the long-press dialog. It records the row's sender in
 * the activity's lastId, sends the remove request, and closes the dialog at once without waiting
 * for the reply.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

import com.model.main.entities.UserEmail;

import me.syrabex.api.UserService;

class DeleteEmailClickListener
    implements android.view.View.OnClickListener
{

    DeleteEmailClickListener(MessageItemLongClickListener messageitemlongclicklistener, int i, Dialog dialog)
    {
        outer = messageitemlongclicklistener;
        position = i;
        paymentPwdDialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // lastId must be set before the request goes out, because DeleteEmailSuccessTask reads it
        // later to pick which cached emails to drop.
        outer.activity.lastId = outer.activity.adapterMessages.get(position).Sender;
        UserService.getInstance().removeEmail(Long.valueOf(outer.activity.lastId), null, new DeleteEmailCallback(this, position));
        paymentPwdDialog.dismiss();
    }

    private final int position;
    final MessageItemLongClickListener outer;
    private final Dialog paymentPwdDialog;
}
