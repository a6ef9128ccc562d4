package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.AppState;

class LeftModelClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	
	private final VUser_Model model;

    LeftModelClickListener(ImageGridAdapter adapter, VUser_Model user) {
    	this.adapter = adapter;
        this.model = user;
    }

    @Override
    public void onClick(View v) {
        AppState.instance.handleDeepLink(adapter.activity, "goto://model." + model.UserID, false);
    }
}
