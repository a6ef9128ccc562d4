/*
 * Handles two UI messages for photo management. Message 0 hides the delete tip, and message 1
 * rewrites the selection label with the count from arg1, coloured through HTML.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import me.syrabex.model_client.R;

class ManageCreditPhotoHandler extends Handler {

	final ManageCreditPhotoActivity activity;

	ManageCreditPhotoHandler(ManageCreditPhotoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.deleteTipLayout.setVisibility(View.GONE);
			break;
		case 1:
			// Example: an arg1 of 3 renders the number 3 in the highlight colour inside the label.
			TextView desc = (TextView) activity.findViewById(R.id.tv_select);
			desc.setText(Html.fromHtml("已选择<font color=#ff488b>" + msg.arg1
					+ "</font>张照片"));
			break;
		}
	}

}
