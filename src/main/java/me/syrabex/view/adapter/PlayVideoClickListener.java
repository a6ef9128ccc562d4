/*
 * Starts PlayVideoActivity for the user's first album entry, passing that entry's LeID and LeVU as
 * intent extras.
 */
package me.syrabex.view.adapter;

import android.content.Intent;
import android.view.View;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.view.PlayVideoActivity;

class PlayVideoClickListener implements View.OnClickListener {
    final UserListAdapter owner;
    private final VUser_Model user;

    PlayVideoClickListener(UserListAdapter userListAdapter, VUser_Model vUser_Model) {
        this.owner = userListAdapter;
        this.user = vUser_Model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.owner.activity, PlayVideoActivity.class);
        // If PlayVideoActivity is already in the task, the activities above it are finished rather
        // than a second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Albums must hold at least one entry; an empty list makes get(0) throw.
        intent.putExtra("LeID", this.user.Albums.get(0).LeID);
        intent.putExtra("LeVU", this.user.Albums.get(0).LeVU);
        this.owner.activity.startActivity(intent);
    }
}
