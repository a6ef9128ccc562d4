/*
 * Starts the profile-completion screen from the welcome dialog's left-hand button, with request
 * code 33. The dialog itself is not dismissed here.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.view.View;

class OpenProfileClickListener
    implements android.view.View.OnClickListener
{

    OpenProfileClickListener(PerfectProfileDialogTask perfectprofiledialogtask)
    {
        outer = perfectprofiledialogtask;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(MDHomeActivity.mContext, MDPerfectBodyActivity.class);
        outer.outer.activity.startActivityForResult(intent, 33);
    }

    final PerfectProfileDialogTask outer;
}
