/*
 * Handles the left button of the profile prompt by starting MDPerfectBodyActivity for a result
 * with request code 33; the prompt dialog is not dismissed here.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import me.syrabex.view.model.MDPerfectBodyActivity;

class OpenPerfectBodyClickListener implements View.OnClickListener{
	
	final ProfilePromptDialogTask prompt;
	
	OpenPerfectBodyClickListener(final ProfilePromptDialogTask task){
		this.prompt = task;
	}

	@Override
	public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(HomePageActivity.mContext, MDPerfectBodyActivity.class);
        prompt.activity.startActivityForResult(intent, 33);
	}

}
