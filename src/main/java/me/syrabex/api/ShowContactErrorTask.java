/*
 * UI-thread step after a rejected add-contact request. It shows a confirm dialog with the server's
 * message and URL in the activity, reaching the shared state through the callback that created it.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.user.AddContactResponse;

class ShowContactErrorTask implements Runnable {

    private final AddContactCallback addContactCallback;
    private final AddContactResponse response;
    private final Activity activity;

    ShowContactErrorTask(AddContactCallback addContactCallback, AddContactResponse addContactResponse, Activity activity) {
        this.addContactCallback = addContactCallback;
        this.response = addContactResponse;
        this.activity = activity;
    }

    @Override
    public void run() {
        addContactCallback.appState.showConfirmDialog(response.msg, response.url, activity);
    }
}
