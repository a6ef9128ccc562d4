/*
 * After a successful add-contact, posts HomeStartChatRunnable to the activity's handler to open a
 * private chat with the viewed user.
 */
package me.syrabex.view;

class HomeAddContactSuccessRunnable implements Runnable {

    final HomeAddContactCallback parent;

    HomeAddContactSuccessRunnable(HomeAddContactCallback parent) {
        this.parent = parent;
    }


    @Override
    public void run() {
        parent.activity.handler.post(new HomeStartChatRunnable(this));
    }
}
