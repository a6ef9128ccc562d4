package me.syrabex.view.adapter;

import com.model.main.entities.output.VUser_Model;

/**
 * After a successful add, posts the start of the private chat to the adapter's handler.
 */
class AddContactSuccessTask implements Runnable {
    final AddContactResponseHandler responseHandler;
    private final VUser_Model user;

    AddContactSuccessTask(AddContactResponseHandler responseHandler, VUser_Model user) {
        this.responseHandler = responseHandler;
        this.user = user;
    }

    public void run() {
        responseHandler.contactListener.optionsListener.adapter.handler.post(new StartPrivateChatTask2(this, user));
    }
}
