/*
 * Reports a refused add-contact request by opening the activity's confirm dialog with the
 * response's msg and url.
 */
package me.syrabex.view;

import com.model.main.data.user.AddContactResponse;

class HomeAddContactErrorRunnable implements Runnable {

    final HomeAddContactCallback parent;
    private final AddContactResponse response;

    HomeAddContactErrorRunnable(HomeAddContactCallback parent, AddContactResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        parent.activity.showConfirmDialog(response.msg, response.url);
    }
}
