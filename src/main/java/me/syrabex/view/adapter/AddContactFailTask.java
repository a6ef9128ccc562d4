/*
 * Shows the message and link from a failed add-contact response in the adapter's message dialog;
 * AddContactCallback posts it to the UI thread when the body status is not 200.
 */
package me.syrabex.view.adapter;

import com.model.main.data.user.AddContactResponse;

class AddContactFailTask implements Runnable {
    final AddContactCallback parent;
    private final AddContactResponse response;

    AddContactFailTask(AddContactCallback addContactCallback, AddContactResponse addContactResponse) {
        this.parent = addContactCallback;
        this.response = addContactResponse;
    }

    @Override
    public void run() {
        this.parent.parent.owner.owner.showMessageDialog(this.response.msg, this.response.url);
    }
}
