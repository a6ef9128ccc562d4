/*
 * Opens SetLableActivity from a row's remark icon. The chosen user and the adapter's notice are
 * passed through the shared AppState singleton, not as Intent extras.
 */
package me.syrabex.view.adapter;

import android.content.Intent;
import android.view.View;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.AppState;
import me.syrabex.model_client.SetLableActivity;

class LabelClickListener implements View.OnClickListener {
	
	final UserListAdapter adapter;
	private final VUser_Model user;
	
	LabelClickListener(UserListAdapter adapter, VUser_Model user) {
		this.adapter = adapter;
		this.user = user;
	}
	
	@Override
	public void onClick(View v) {
		
		
		// Both AppState fields are set before startActivity, so they already hold this row's
		// values when the activity opens.
		AppState.getInstance().currentModel = user;
    	AppState.getInstance().currentNotice = adapter.notice;
		Intent intent = new Intent();
		intent.setClass(adapter.activity, SetLableActivity.class);
		adapter.activity.startActivity(intent);
	}
}
