/*
 * Click handler for one style thumbnail. It clears the background of the previously selected view,
 * highlights this view in pink and records it as selectedView. It then sends message 0 with its
 * index to the activity handler.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

class StyleClickListener implements View.OnClickListener {

	final SelectMcardStyleActivity activity;
	private final ImageView view;
	private final int index;
	
	
	StyleClickListener(SelectMcardStyleActivity activity, ImageView view, int index) {
		this.activity = activity;
		this.view = view;
		this.index = index;
	}
	
	@Override
	public void onClick(View clicked) {
		// selectedView must be non-null when a different view is clicked, since its background is
		// reset here.
		if (activity.selectedView != view) {
			activity.selectedView
					.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}
		view.setBackgroundColor(Color.rgb(255, 72, 139));
		activity.selectedView = view;
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = index;
		activity.handler.sendMessage(msg);
	}

}
