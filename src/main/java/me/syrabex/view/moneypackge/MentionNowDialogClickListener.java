/*
 * Click listener for the OK button of the withdrawal-submitted dialog; it closes
 * MentionNowActivity.
 */
package me.syrabex.view.moneypackge;

import android.view.View;

class MentionNowDialogClickListener implements View.OnClickListener {

	final MentionNowHandler owner;

	MentionNowDialogClickListener(MentionNowHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.finish();
	}

}
