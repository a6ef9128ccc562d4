/*
 * Shows an alert built from the server's message and URL when an add-contact request reaches the
 * server but its body status is not 200.
 */
package me.syrabex.view;

import com.model.main.data.user.AddContactResponse;

class AddContactResultRunnable implements Runnable {
    private final AddContactResponse response;
    final AddContactTaskCallback owner;

    AddContactResultRunnable(AddContactTaskCallback callback, AddContactResponse result) {
        owner = callback;
        response = result;
    }

    public void run() {
        owner.activity.showAlert(
                response.msg, response.url);
    }
}
