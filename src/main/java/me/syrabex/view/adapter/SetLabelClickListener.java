package me.syrabex.view.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.AppState;
import me.syrabex.model_client.SetLableActivity;

class SetLabelClickListener implements OnClickListener {
    final ApplicantAdapter adapter;
    private final VUser_Model user;

    SetLabelClickListener(ApplicantAdapter adapter, VUser_Model user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // Both fields are set before startActivity, so they are in place when the new activity
        // starts.
        AppState.getInstance().currentModel = user;
        AppState.getInstance().currentNotice = adapter.notice;
        final Intent intent2 = new Intent();
        intent2.setClass(adapter.activity, SetLableActivity.class);
        adapter.activity.startActivity(intent2);
    }
}
