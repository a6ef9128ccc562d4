/*
 * Handles the left button of the incomplete-profile dialog. It dismisses the activity's
 * alertDialog and then starts BNLabelActivity for a result with request code 33.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import me.syrabex.view.business.BNLabelActivity;

class BusinessLabelClickListener implements View.OnClickListener{
	
	final ProfileIncompleteDialogTask prompt;
	
	BusinessLabelClickListener(final ProfileIncompleteDialogTask task){
		this.prompt = task;
	}

	@Override
	public void onClick(View view) {
        prompt.activity.alertDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(HomePageActivity.mContext, BNLabelActivity.class);
        prompt.activity.startActivityForResult(intent, 33);
	}

}
