/*
 * Background thread that turns every path in the shared ImageUtils.selectedPaths list into a File.
 * It sends the whole array in one credit picture upload, and UploadCreditCallback handles the
 * reply.
 */
package me.syrabex.view.model;

import java.io.File;

import me.syrabex.api.UploadManager;
import me.syrabex.view.guest.ImageUtils;

class FileUploadThread extends Thread {
	
	final MyPhotoFormalActivity activity;
	
	FileUploadThread(MyPhotoFormalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		File[] files = new File[ImageUtils.selectedPaths.size()];
		int i = 0;
		for (String path : ImageUtils.selectedPaths) {
			files[i] = new File(path);
			i++;
		}
		UploadManager.getInstance().uploadCreditPicList(files,
				new UploadCreditCallback(this));
	}
	
}
