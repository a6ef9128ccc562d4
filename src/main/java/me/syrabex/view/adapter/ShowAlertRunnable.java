/*
 * AddContactCallback2 runs this on the UI thread when adding a contact is refused. It opens the
 * adapter's alert dialog with the reply's msg and url.
 */
package me.syrabex.view.adapter;

import com.model.main.data.user.AddContactResponse;

class ShowAlertRunnable implements Runnable {
    final AddContactCallback2 caller;
    private final AddContactResponse response;

    ShowAlertRunnable(AddContactCallback2 caller, AddContactResponse response) {
        this.caller = caller;
        this.response = response;
    }

    @Override
    public void run() {
        caller.parent.parent.parent.adapter.showAlertDialog(response.msg, response.url);
    }
}
