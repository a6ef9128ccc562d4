/*
 * On save, shows the wait dialog and hands the crop-and-write work to a new thread so the UI stays
 * responsive. EditMcardHandler closes the dialog when the work is done.
 */
package me.syrabex.view.model;

import android.view.View;

class SaveMcardClickListener implements View.OnClickListener {
    final EditMcardActivity activity;

    SaveMcardClickListener(EditMcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startWaitDialog();
        new Thread(new SaveBitmapTask2(this)).start();
    }
}
