package me.syrabex.view;

class AddContactSuccessRunnable implements Runnable {
    final AddContactTaskCallback owner;

    AddContactSuccessRunnable(AddContactTaskCallback paramAddContactTaskCallback) {
        owner = paramAddContactTaskCallback;
    }

    public void run() {
        owner.activity.handler.post(new StartPrivateChatRunnable(this));
    }
}
