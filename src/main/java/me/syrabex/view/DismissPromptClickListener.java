/*
 * Closes the profile prompt dialog held in the activity's alertDialog field, with no other effect.
 */
package me.syrabex.view;

import android.view.View;

class DismissPromptClickListener implements View.OnClickListener{
	
	final ProfilePromptDialogTask prompt;
	
	DismissPromptClickListener(final ProfilePromptDialogTask task){
		this.prompt = task;
	}

	@Override
	public void onClick(View view) {
        prompt.activity.alertDialog.dismiss();
	}
	
}
