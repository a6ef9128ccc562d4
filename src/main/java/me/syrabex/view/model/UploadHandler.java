/*
 * UI-thread handler for upload progress messages. Code 0 redraws the list. Code 406 closes the
 * dialog, shows the account text and leaves the activity. Codes 2 (a failed photo) and 7 (a
 * succeeded photo) each check whether every selected path has been answered; code 2 also closes
 * the dialog and shows a toast.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;
import me.syrabex.view.guest.ImageUtils;

class UploadHandler extends Handler {
	
	final MyPhotoFormalActivity activity;
	
	UploadHandler(MyPhotoFormalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 406:
			activity.finishWaitDialog();
			AppUtils.showToastWithDefault("", activity.account);
			activity.exitActivity(activity);
			break;
		case 0:
			activity.refreshList();
			break;
		case 2:
			activity.finishWaitDialog();
			AppUtils.showToastWithDefault("", activity.account);
			// report once every selected photo has got an answer
			if (activity.pageCount + activity.pageOffset == ImageUtils.selectedPaths
					.size()) {
				String msg2 = "图片上传完毕：成功：" + activity.pageCount + ",失败："
						+ activity.pageOffset;
				activity.loadPhotos(msg2);
			}
			break;
		case 7:
			// report once every selected photo has got an answer
			if (activity.pageCount + activity.pageOffset == ImageUtils.selectedPaths
					.size()) {
				String msg2 = "图片上传完毕：成功：" + activity.pageCount + ",失败："
						+ activity.pageOffset;
				activity.loadPhotos(msg2);
			}
			break;
		}
	}

}
