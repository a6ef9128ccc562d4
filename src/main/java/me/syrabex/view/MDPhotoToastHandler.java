/*
 * Shows toasts for album deletion results. Code 1 shows a fixed success text and redraws the
 * shared adapter, and codes 2 and 406 show the text in MDPhotoActivity.selectedPath.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class MDPhotoToastHandler extends Handler {

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			AppUtils.showToastWithDefault("", "删除成功");
			MDPhotoActivity.photoAdapter.notifyDataSetChanged();
			break;
		case 2:
			AppUtils.showToastWithDefault("", MDPhotoActivity.selectedPath);
			break;
		case 406:
			AppUtils.showToastWithDefault("", MDPhotoActivity.selectedPath);
			break;
		}
	}
}
