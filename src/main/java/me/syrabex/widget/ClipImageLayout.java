/*
 * Stacks a ClipImageView under a ClipOverlayView, with both filling the layout. It keeps a single
 * horizontal padding value in step across both views, and it returns the clipped bitmap from the
 * image view.
 */
package me.syrabex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 整个LAYOUT
 * 
 */
public class ClipImageLayout extends RelativeLayout {
	public ClipImageView imageView;
	private ClipOverlayView overlayView;

	// 默认内边距
	private int horizontalPadding = 20;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		imageView = new ClipImageView(context);
		overlayView = new ClipOverlayView(context);

		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(imageView, lp);
		// The overlay is added second, so it draws above the image.
		this.addView(overlayView, lp);

		// The default of 20 is treated as dp and converted to pixels, so it becomes 40 px at
		// density 2. Values passed to setHorizontalPadding later are used as given, with no
		// conversion.
		horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
						.getDisplayMetrics());
		// 向imageview和overlayview设置宽度，方便二者进行处理
		imageView.setHorizontalPadding(horizontalPadding);
		overlayView.setHorizontalPadding(horizontalPadding);
	}

	/**
	 * 设置剪切图片的宽度
	 * 
	 * @param mHorizontalPadding
	 */
	public void setHorizontalPadding(int mHorizontalPadding) {
		this.horizontalPadding = mHorizontalPadding;
		imageView.setHorizontalPadding(horizontalPadding);
		overlayView.setHorizontalPadding(horizontalPadding);
	}

	/**
	 * 返回剪切后的图片
	 * 
	 * @return
	 */
	public Bitmap getClippedBitmap() {
		return imageView.getClippedBitmap();
	}
}
