/*
 * Click handler that closes the ActionDialog2 it was built with and does nothing else.
 */
package me.syrabex.view;

import android.view.View;

class ConversationDialogDismissListener implements View.OnClickListener
{
    final ConversationPrivateActivity activity;
    private final me.syrabex.widget.ActionDialog2 dialog;

    ConversationDialogDismissListener(ConversationPrivateActivity activity,
            me.syrabex.widget.ActionDialog2 dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
