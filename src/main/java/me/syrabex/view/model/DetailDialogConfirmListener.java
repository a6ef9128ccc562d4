/*
 * Click handler that calls the activity's takePhoto and then dismisses the dialog it was given.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

class DetailDialogConfirmListener implements View.OnClickListener
{
	final MDDetaileActivity activity;
	private final Dialog dialog;

	DetailDialogConfirmListener(MDDetaileActivity detailActivity, Dialog dialog)
	{
		super();
		activity = detailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{

		// takePhoto runs before the dismissal, while the dialog is still showing.
		activity.takePhoto();
		dialog.dismiss();

	}

}
