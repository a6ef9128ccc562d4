package me.syrabex.view.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import me.syrabex.model_client.R;
import me.syrabex.widget.UserInfoDialog;

class ShowUserDialogClickListener implements OnClickListener {
    final UserListAdapter2 adapter;
    private final int position;

    ShowUserDialogClickListener(UserListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The user is looked up at click time, not when the row was bound.
        final Bundle bundle = new Bundle();
        bundle.putString("phone", adapter.users.get(position).Phone);
        // Every value goes into the bundle as a String, so a UserID of 1024 is stored as "1024".
        bundle.putString("UserID", Long.toString(adapter.users.get(position).UserID));
        bundle.putString("NickName", adapter.users.get(position).NickName);
        final Dialog dialog = new UserInfoDialog(adapter.context, R.style.MyDialog, bundle);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }
}
