/*
 * Click handler for the album set detail screen that closes the given dialog and does nothing
 * else.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
    final AlbumSetDetailActivity activity;
    private final Dialog dialog;

    DismissDialogListener(AlbumSetDetailActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
