/*
 * Receives the result of the add-contact request and, on the activity's UI thread, opens a private
 * chat, shows the server's message or shows a network error, chosen by the transport status first
 * and then the response status.
 */
package me.syrabex.view.adapter;

import com.model.main.data.user.AddContactResponse;
import com.model.main.entities.output.VUser_Model;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AddContactCallback implements TaskCallback {
    final AddContactClickListener parent;
    private final VUser_Model user;

    AddContactCallback(AddContactClickListener addContactClickListener, VUser_Model vUser_Model) {
        this.parent = addContactClickListener;
        this.user = vUser_Model;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse baseResponse) {
        // Any transport status other than 200 goes straight to the network-error task without
        // reading the body; a 200 body with its own status other than 200 shows the server message
        // instead.
        if (statusCode == 200) {
            AddContactResponse addContactResponse = (AddContactResponse) baseResponse;
            if (addContactResponse.status == 200) {
                this.parent.owner.owner.activity.runOnUiThread(new ChatPostTask(this, this.user));
            } else {
                this.parent.owner.owner.activity.runOnUiThread(new AddContactFailTask(this, addContactResponse));
            }
        } else {
            this.parent.owner.owner.activity.runOnUiThread(new HideProgressOnFailTask(this));
        }
    }
}
