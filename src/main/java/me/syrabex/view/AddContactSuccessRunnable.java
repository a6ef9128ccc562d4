/*
 * Runs after a successful add-contact and posts the private-chat start onto the activity's
 * handler, so the chat opens in a later turn of the message loop.
 */
package me.syrabex.view;

class AddContactSuccessRunnable implements Runnable {
    final AddContactTaskCallback owner;

    AddContactSuccessRunnable(AddContactTaskCallback callback) {
        owner = callback;
    }

    public void run() {
        owner.activity.handler.post(new StartPrivateChatRunnable(this));
    }
}
