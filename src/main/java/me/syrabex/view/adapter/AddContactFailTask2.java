package me.syrabex.view.adapter;

import com.model.main.data.user.AddContactResponse;

class AddContactFailTask2 implements Runnable {
    final AddContactResponseHandler responseHandler;
    private final AddContactResponse response;

    AddContactFailTask2(AddContactResponseHandler responseHandler, AddContactResponse response) {
        this.responseHandler = responseHandler;
        this.response = response;
    }

    public void run() {
        // The chain from handler to click listener to options listener is the only path to the
        // ApplicantAdapter.
        responseHandler.contactListener.optionsListener.adapter.showConfirmDialog(response.msg, response.url);
    }
}
