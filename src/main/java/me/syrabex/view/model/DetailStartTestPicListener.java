/*
 * Click handler that starts TestPicActivity for a result and then dismisses the dialog it holds.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.view.guest.TestPicActivity;

class DetailStartTestPicListener implements View.OnClickListener
{
	final MDDetaileActivity activity;
	private final Dialog dialog;

	DetailStartTestPicListener(MDDetaileActivity detailActivity, Dialog dialog)
	{
		super();
		activity = detailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, TestPicActivity.class);
		// The result of this launch comes back to the activity's onActivityResult tagged with
		// request code 33.
		activity.startActivityForResult(intent, 33);
		dialog.dismiss();
	}

}
