/*
 * Handles the options dialog's mark-all-read choice. It asks the message activity to mark every
 * message read, then dismisses the same optionsDialog that the cancel and delete choices close.
 */
package me.syrabex.view.model;

import android.view.View;

class ClearMessagesClickListener
    implements android.view.View.OnClickListener
{

    ClearMessagesClickListener(MDMessageActivity mDMessageActivity)
    {
        activity = mDMessageActivity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.markAllRead();
        activity.optionsDialog.dismiss();
    }

    final MDMessageActivity activity;
}
