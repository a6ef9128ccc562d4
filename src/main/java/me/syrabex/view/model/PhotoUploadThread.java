/*
 * Background thread that uploads each selected photo separately. For every path in
 * ImageUtils.selectedPaths it reads the file fully into memory, derives a content type from the
 * extension, and starts one upload whose UploadAlbumCallback updates the activity's counters. A
 * path that cannot be opened is logged and skipped, so it never reaches the callback.
 */
package me.syrabex.view.model;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import me.syrabex.api.UploadManager;
import me.syrabex.view.guest.ImageUtils;

class PhotoUploadThread extends Thread {
	
	final MyPhotoFormalActivity activity;
	
	PhotoUploadThread(MyPhotoFormalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		for (int i = 0; i < ImageUtils.selectedPaths.size(); i++) {
			try {
				long start = System.currentTimeMillis();
				InputStream instream = new FileInputStream(new File(ImageUtils.selectedPaths.get(i)));
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				try {
					byte[] buffer = new byte[1024];
					int len = 0;
					// read returns -1 at the end of the file. A read error is only logged, and the
					// bytes read so far are still uploaded.
					while ((len = instream.read(buffer)) > 0) {
						outStream.write(buffer, 0, len);
					}

				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {
					try {
						if (instream != null) {
							instream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				long end = System.currentTimeMillis();
				Log.e("test", (end - start) + "");
				// fileType is the text from the last dot onward; for example, /a/b.JPEG gives
				// .JPEG, which maps to image/jpg. A path with no dot gives an empty string, and
				// contentType then stays empty.
				String fileType = ImageUtils.selectedPaths.get(i).lastIndexOf('.') < 0 ? "" : ImageUtils.selectedPaths.get(i).substring(
						ImageUtils.selectedPaths.get(i).lastIndexOf('.'));
				String contentType = "";
				if (fileType.contains("png") || fileType.contains("PNG")) {
					contentType = "image/png";
				} else if (fileType.contains("jpg") || fileType.contains("JPG")
						|| fileType.contains("jpeg")
						|| fileType.contains("JPEG")) {
					contentType = "image/jpg";
				}
				// One upload call is made per path that opened, each with its own callback
				// instance.
				UploadManager.getInstance().uploadCreditPic(
						outStream.toByteArray(), contentType, true,
						new UploadAlbumCallback(this));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
