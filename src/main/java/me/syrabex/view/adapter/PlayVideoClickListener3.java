/*
 * Opens PlayVideoActivity with FLAG_ACTIVITY_CLEAR_TOP for the clicked model, passing the LeID and
 * LeVU of its first album entry.
 */
package me.syrabex.view.adapter;

import android.content.Intent;
import android.view.View;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.view.PlayVideoActivity;

class PlayVideoClickListener3 implements View.OnClickListener {

	final UserListAdapter3 adapter;
	private final VUser_Model model;

	PlayVideoClickListener3(UserListAdapter3 adapter, VUser_Model model) {
		this.adapter = adapter;
		this.model = model;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, PlayVideoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Only entry 0 is read, so model.Albums must be non-empty or get(0) throws.
		intent.putExtra("LeID", model.Albums.get(0).LeID);
		intent.putExtra("LeVU", model.Albums.get(0).LeVU);
		adapter.activity.startActivity(intent);
	}
}
