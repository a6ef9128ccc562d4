/*
 * When run, calls the contact activity's shutShow on the given input, so that call can be posted
 * to a handler or delayed.
 */
package me.syrabex.view;

import android.widget.EditText;

class ShowInputRunnable implements Runnable {
    final MyContactActivity activity;
    private final EditText editText;

    ShowInputRunnable(MyContactActivity myContactActivity, EditText editText) {
        this.activity = myContactActivity;
        this.editText = editText;
    }

    @Override
    public void run() {
        this.activity.shutShow(this.editText);
    }
}
