/*
 * Click handler that sets the static ImageUtils.cropMode back to 0 and dismisses the dialog it was
 * built with.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

import me.syrabex.view.guest.ImageUtils;

class DetailDialogDismissListener implements View.OnClickListener
{
	final MDDetaileActivity activity;
	private final Dialog dialog;

	DetailDialogDismissListener(MDDetaileActivity detailActivity, Dialog dialog)
	{
		super();
		activity = detailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		// cropMode is static, so this reset affects any later image step that reads it.
		ImageUtils.cropMode = 0;

		dialog.dismiss();
	}

}
