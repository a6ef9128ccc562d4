/* Stand-in for RongCloud IMKit 2.x io.rong.imkit.widget.provider.CameraInputProvider: takes a photo with the camera
 * and sends it as an ImageMessage. */
package io.rong.imkit.widget.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraInputProvider extends InputProvider.ExtendProvider {
	private static final int REQUEST_CAPTURE = 22;

	public CameraInputProvider(RongContext context) {
		super(context);
	}

	@Override
	public CharSequence getTitle(Context context) {
		return "拍照";
	}

	@Override
	public void onPluginClick(View view) {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CAPTURE || resultCode != Activity.RESULT_OK || data == null
				|| data.getExtras() == null || getCurrentFragment() == null) {
			return;
		}
		Object photo = data.getExtras().get("data");
		if (!(photo instanceof Bitmap)) {
			return;
		}
		File file = new File(getCurrentFragment().getActivity().getCacheDir(),
				"rong_camera_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return;
		}
		Uri image = Uri.fromFile(file);
		publish(ImageMessage.obtain(image, image));
	}
}
