/*
 * Builds the full card preview on the UI thread when the album has both a width and a height. It
 * reveals the preview panel, replaces the container's content with a McardImageView set up from
 * those sizes, and shows the bitmap. It also tags the delete, share and save buttons with the
 * card's row position.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.model.main.entities.UserAlbums;

import me.syrabex.model_client.R;
import me.syrabex.widget.McardImageView;

class ShowBitmapRunnable implements Runnable {

	final McardImageLoadingListener callback;

	private final UserAlbums album;
	private final Bitmap bitmap;
	private final int position;

	ShowBitmapRunnable(McardImageLoadingListener callback, UserAlbums album, Bitmap bitmap,
			int position) {
		this.callback = callback;
		this.album = album;
		this.bitmap = bitmap;
		this.position = position;
	}

	@Override
	public void run() {
		// If either dimension is missing, nothing is changed, so the preview is not revealed.
		if (album.Width != null && album.Height != null) {
			callback.activity.findViewById(R.id.scan_mcard).setVisibility(View.VISIBLE);
			LinearLayout parent = (LinearLayout) callback.activity.findViewById(R.id.ll_select_pic);
			McardImageView image = new McardImageView(callback.activity);
			// A value of -1 is MATCH_PARENT for both width and height, so the image fills the
			// container.
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
			// Removing the old views first keeps only one preview image in the container when
			// previews open one after another.
			parent.removeAllViews();
			parent.addView(image, lp);
			image.setup(album.Width.intValue(), album.Height.intValue(), 0.0F, callback.activity.handler);
			image.setImageDrawable(new BitmapDrawable(bitmap));
			((ImageView) callback.activity.findViewById(R.id.delete)).setTag(Integer.valueOf(position));
			((ImageView) callback.activity.findViewById(R.id.share)).setTag(Integer.valueOf(position));
			((ImageView) callback.activity.findViewById(R.id.save)).setTag(Integer.valueOf(position));
		}
	}

}
