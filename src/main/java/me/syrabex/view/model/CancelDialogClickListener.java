/*
 * Closes the message screen's shared options dialog and changes nothing else.
 */
package me.syrabex.view.model;

import android.view.View;

class CancelDialogClickListener
    implements android.view.View.OnClickListener
{

    CancelDialogClickListener(MDMessageActivity mDMessageActivity)
    {
        activity = mDMessageActivity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.optionsDialog.dismiss();
    }

    final MDMessageActivity activity;
}
