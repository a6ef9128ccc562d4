/*
 * Closes the profile-completion dialog stored on the home activity when its right-hand button is
 * tapped. Nothing else is recorded.
 */
package me.syrabex.view.model;

import android.view.View;

class DismissProfileDialogClickListener
    implements android.view.View.OnClickListener
{

    DismissProfileDialogClickListener(PerfectProfileDialogTask perfectprofiledialogtask)
    {
        outer = perfectprofiledialogtask;
    }

    @Override
    public void onClick(View v)
    {
        outer.outer.activity.dialog.dismiss();
    }

    final PerfectProfileDialogTask outer;
}
