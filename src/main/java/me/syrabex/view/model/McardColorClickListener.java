/*
 * Marks one thumbnail as chosen. It clears the old selection's background, paints this one,
 * records it, and posts message 0 with its index so the handler can select that card.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

class McardColorClickListener implements View.OnClickListener {
	
	final MakeMcardActivity activity;
	
	private final ImageView imageView;
	private final int index;
	
	McardColorClickListener(MakeMcardActivity activity, ImageView imageView, int index){
		this.activity=activity;
		this.imageView=imageView;
		this.index=index;
	}

	@Override
	public void onClick(View v) {
		// Skipping the clear when the same view is clicked again avoids blanking it. Otherwise
		// selectedView must already be non-null.
		if (activity.selectedView != imageView) {
			activity.selectedView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}
		imageView.setBackgroundColor(Color.rgb(255, 72, 139));
		activity.selectedView = imageView;
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = index;
		activity.handler.sendMessage(msg);
	}
};
