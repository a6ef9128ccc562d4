/*
 * Shows a bitmap scaled to cover a requested width x height and centre-cropped to exactly that
 * size. A null bitmap changes nothing, and a non-positive size shows the bitmap unchanged.
 */
package me.syrabex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 把图片缩放裁剪到指定宽高后显示
 */
public class BitmapImageView extends ImageView {

	public BitmapImageView(Context context) {
		super(context);
	}

	/**
	 * 按比例缩放到铺满 width x height，再居中裁剪
	 */
	public void setScaledBitmap(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return;
		}
		if (width <= 0 || height <= 0) {
			setImageBitmap(bitmap);
			return;
		}
		// The cover scale is the larger of the two ratios: a 400x200 bitmap into 100x100 uses
		// max(0.25, 0.5) = 0.5, scales to 200x100, then crops 100x100 starting at x = 50, y = 0.
		float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		int scaledWidth = Math.max(width, Math.round(bitmap.getWidth() * scale));
		int scaledHeight = Math.max(height, Math.round(bitmap.getHeight() * scale));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
		Bitmap clipped = Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2,
				width, height);
		setImageBitmap(clipped);
	}
}
