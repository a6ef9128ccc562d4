/*
 * Reports a photo delete result: what 1 shows a success toast and refreshes the shared adapter,
 * while 2 and 406 both show the static picPath text as a toast; other codes are ignored.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class PhotoDeleteHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 406:
			AppUtils.showToastWithDefault("", BNPhotoActivity.picPath);
			break;
		case 1:
			AppUtils.showToastWithDefault("", "删除成功");
			BNPhotoActivity.adapter.notifyDataSetChanged();
			break;
		case 2:
			AppUtils.showToastWithDefault("", BNPhotoActivity.picPath);
			break;

		default:
			break;
		}
	}

}
