package me.syrabex.view;

import com.model.main.data.user.AddContactResponse;

class AddContactResultRunnable implements Runnable {
    private final AddContactResponse response;
    final AddContactTaskCallback owner;

    AddContactResultRunnable(AddContactTaskCallback paramAddContactTaskCallback, AddContactResponse paramAddContactResponse) {
        owner = paramAddContactTaskCallback;
        response = paramAddContactResponse;
    }

    public void run() {
        owner.activity.showAlert(
                response.msg, response.url);
    }
}
