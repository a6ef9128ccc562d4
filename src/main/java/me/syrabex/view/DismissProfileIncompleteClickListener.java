/*
 * Closes the incomplete-profile dialog held in the activity's alertDialog field and does nothing
 * else.
 */
package me.syrabex.view;

import android.view.View;

class DismissProfileIncompleteClickListener implements View.OnClickListener{
	
	final ProfileIncompleteDialogTask prompt;
	
	DismissProfileIncompleteClickListener(final ProfileIncompleteDialogTask task){
		this.prompt = task;
	}

	@Override
	public void onClick(View view) {
        prompt.activity.alertDialog.dismiss();
	}
	
}
