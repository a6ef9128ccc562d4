/*
 * Runs on the UI thread after a contact is added. It posts the chat-opening step onto the shared
 * state's handler, so the chat starts from that handler's queue rather than inside this task.
 */
package me.syrabex.api;

import android.app.Activity;

class PostChatStartTask implements Runnable {

    private final AddContactCallback addContactCallback;
    private final long contactId;
    private final String name;
    private final Activity activity;

    PostChatStartTask(AddContactCallback addContactCallback, long j, String str, Activity activity) {
        this.addContactCallback = addContactCallback;
        this.contactId = j;
        this.name = str;
        this.activity = activity;
    }

    @Override
    public void run() {
        addContactCallback.appState.handler.post(new StartPrivateChatTask(this, contactId, name, activity));
    }
}
