/*
 * Runs on the adapter's mainHandler and sends the add-contact request for the friend at position,
 * with an AddContactCallback2 that opens a chat or reports the error.
 */
package me.syrabex.view.adapter;

import me.syrabex.api.UserService;

class AddContactRunnable implements Runnable {
    final MessageRunnable parent;
    private final int position;

    AddContactRunnable(MessageRunnable parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            UserService.getInstance().addContact(parent.parent.adapter.friends.get(position).UserID,
                    new AddContactCallback2(this, position));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
