/*
 * Runs model card editor steps on the handler's thread, chosen by message code. Code 0 selects
 * card arg1 and code 2 saves the card image. Code 1 records a finished upload and returns the file
 * path as the result, and code 3 reports an upload failure as a toast.
 */
package me.syrabex.view.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import me.syrabex.app.ModelApplication;
import me.syrabex.util.AppUtils;

class MakeMcardHandler extends Handler {

	final MakeMcardActivity activity;

	MakeMcardHandler(MakeMcardActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.selectCard(msg.arg1);
			break;
		case 1: // 保存 成功
			activity.finishWaitDialog();
			MakeMcardActivity.isSaved = true;
			// The saved card file path goes back to the caller under the extra key pic, with
			// RESULT_OK.
			Intent i = new Intent();
			i.putExtra("pic", MakeMcardActivity.mcardFilePath);
			activity.setResult(Activity.RESULT_OK, i);
			ModelApplication.finishTop(3);
			break;
		case 2: // save bmp to mcard file
			activity.saveCardImage();
			break;
		case 3:
			activity.finishWaitDialog();
			AppUtils.showToastWithDefault("", "上传模卡失败");
			break;
		}
	}

}
