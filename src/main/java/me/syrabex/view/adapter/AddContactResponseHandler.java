package me.syrabex.view.adapter;

import com.model.main.data.user.AddContactResponse;
import com.model.main.entities.output.VUser_Model;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AddContactResponseHandler implements TaskCallback {
    final AddContactClickListener2 contactListener;
    private final VUser_Model user;

    AddContactResponseHandler(AddContactClickListener2 contactListener, VUser_Model user) {
        this.contactListener = contactListener;
        this.user = user;
    }

    @Override
    public void onTaskResult(int status, BaseResponse result) {
        // There are two status levels. The transport status and res.status must both be 200 for
        // success. For example, transport 200 with res.status 500 goes to AddContactFailTask2,
        // while transport 404 goes to AddContactNetworkErrorTask.
        if (status == 200) {
            final AddContactResponse res = (AddContactResponse) result;
            if (res.status == 200) {
                contactListener.optionsListener.adapter.activity.runOnUiThread(new AddContactSuccessTask(this, user));
            } else {
                contactListener.optionsListener.adapter.activity.runOnUiThread(new AddContactFailTask2(this, res));
            }
        } else {
            contactListener.optionsListener.adapter.activity.runOnUiThread(new AddContactNetworkErrorTask());
        }
    }
}
