/*
 * When tapped, calls AppUtils.showLoadingDialog with a fixed title and the user's cancel reason,
 * then reports the cancellation as read to BusinessApi for this job and user, with
 * CancelEmployCallback2 handling the reply.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.BusinessApi;
import me.syrabex.util.AppUtils;

class CancelEmployClickListener2 implements View.OnClickListener {
    final UserListAdapter owner;
    private final VUser_Model user;

    CancelEmployClickListener2(UserListAdapter userListAdapter, VUser_Model vUser_Model) {
        this.owner = userListAdapter;
        this.user = vUser_Model;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showLoadingDialog(this.owner.activity, "已退出", this.user.CancelReason);
        // JobID and UserID are unboxed with longValue, so a null in either throws before the
        // request is sent.
        BusinessApi.getInstance().readCancelEmploy(this.user.JobID.longValue(), this.user.UserID.longValue(), new CancelEmployCallback2(this));
    }
}
