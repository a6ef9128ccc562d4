/*
 * Posts an AddContactRunnable to the same mainHandler, adding one more looper pass before the
 * request is sent.
 */
package me.syrabex.view.adapter;

class MessageRunnable implements Runnable {
    final MessageClickListener parent;
    private final int position;

    MessageRunnable(MessageClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        parent.adapter.mainHandler.post(new AddContactRunnable(this, position));
    }
}
