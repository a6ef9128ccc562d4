/*
 * Writes the card bitmap as a PNG to the card file path, creating the photo folder if needed. It
 * then reads that file back and uploads its bytes, and McardUploadCallback reports the outcome.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import me.syrabex.api.UploadManager;

class McardSaveRunnable implements Runnable {

	final MakeMcardActivity activity;
	
	private final Bitmap bitmap;

	McardSaveRunnable(MakeMcardActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {

		FileOutputStream out = null;
		try {
			File folder = new File(MakeMcardActivity.photoDir);
			if (!folder.exists()) {
				folder.mkdirs();
			}

			out = new FileOutputStream(MakeMcardActivity.mcardFilePath);
			// The quality value of 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in finally so that it is released even when writing throws.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// save to net
		Bitmap photo = BitmapFactory.decodeFile(
				MakeMcardActivity.mcardFilePath, null);
		byte[] bytes = activity.Bitmap2Bytes(photo);

		// The bytes are sent with the type image/png to match the format written above.
		UploadManager.getInstance().uploadModelCard(bytes, "image/png",
				new McardUploadCallback(this));
	}

}
