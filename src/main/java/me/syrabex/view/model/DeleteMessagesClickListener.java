/*
 * Handles the options dialog's delete choice. It has the message activity clear all its messages,
 * then dismisses the shared options dialog.
 */
package me.syrabex.view.model;

import android.view.View;

class DeleteMessagesClickListener
    implements android.view.View.OnClickListener
{

    DeleteMessagesClickListener(MDMessageActivity mDMessageActivity)
    {
        activity = mDMessageActivity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.clearAllMessages();
        activity.optionsDialog.dismiss();
    }

    final MDMessageActivity activity;
}
