package me.syrabex.view.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.view.PlayVideoActivity;

class PlayVideoClickListener2 implements OnClickListener {
    final ApplicantAdapter adapter;
    private final VUser_Model user;

    PlayVideoClickListener2(ApplicantAdapter adapter, VUser_Model user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent();
        intent.setClass(adapter.activity, PlayVideoActivity.class);
        // If PlayVideoActivity is already in the task, the activities above it are finished rather
        // than another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only the first album entry is used, whichever thumbnail led here.
        intent.putExtra("LeID", user.Albums.get(0).LeID);
        intent.putExtra("LeVU", user.Albums.get(0).LeVU);
        adapter.activity.startActivity(intent);
    }
}
