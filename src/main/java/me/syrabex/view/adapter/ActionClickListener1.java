/*
 * Click listener that, on any click, calls UserListAdapter3.showAlbumImages with the model it was
 * built with and the fixed index 1.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.entities.output.VUser_Model;

class ActionClickListener1 implements View.OnClickListener {

	final UserListAdapter3 adapter;
	private final VUser_Model model;

	ActionClickListener1(UserListAdapter3 adapter, VUser_Model model) {
		this.adapter = adapter;
		this.model = model;
	}

	public void onClick(View v) {
		adapter.showAlbumImages(model, 1);
	}
}
