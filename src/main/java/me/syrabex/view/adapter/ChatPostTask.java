/*
 * Runs on the UI thread after a successful add-contact and posts StartPrivateChatTask to the
 * adapter's handler, so the chat opens on a later pass of that handler's queue.
 */
package me.syrabex.view.adapter;

import com.model.main.entities.output.VUser_Model;

class ChatPostTask implements Runnable {
    final AddContactCallback parent;
    private final VUser_Model user;

    ChatPostTask(AddContactCallback addContactCallback, VUser_Model vUser_Model) {
        this.parent = addContactCallback;
        this.user = vUser_Model;
    }

    @Override
    public void run() {
        this.parent.parent.owner.owner.handler.post(new StartPrivateChatTask(this, this.user));
    }
}
