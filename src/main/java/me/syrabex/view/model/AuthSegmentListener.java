/*
 * Switches MDAuthenticationActivity between its identity layout and its user data layout when a
 * segment is selected.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.Button;

import me.syrabex.widget.SegmentButton;

class AuthSegmentListener implements SegmentButton.OnSegmentSelectedListener
{
	final MDAuthenticationActivity activity;

	AuthSegmentListener(MDAuthenticationActivity authActivity)
	{
		super();
		activity = authActivity;
	}

	@Override
	public void onSegmentSelected(int id, Button button)
	{
		// The choice depends on the button text, not on the id. Only the label 身份 shows the
		// identity layout, and any other label shows the user data layout.
		if (button.getText().toString().equals("身份"))
		{
			activity.identityLayout.setVisibility(View.VISIBLE);
			activity.userDataLayout.setVisibility(View.GONE);
		}
		else
		{
			activity.identityLayout.setVisibility(View.GONE);
			activity.userDataLayout.setVisibility(View.VISIBLE);
		}
	}

}
