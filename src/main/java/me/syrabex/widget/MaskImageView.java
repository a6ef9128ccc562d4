/*
 * Draws the image through a mask supplied by a subclass. onDraw paints the drawable, stretched to
 * the view, into an offscreen layer. It then draws the mask with DST_IN, so the image keeps pixels
 * only where the mask is opaque, and restores the layer onto the view. The mask is created lazily
 * and rebuilt whenever it is missing, recycled or a different size from the view.
 */
package me.syrabex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image through a mask supplied by the subclass.
 */
public abstract class MaskImageView extends ImageView {
	private static final Xfermode MASK_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	private Bitmap mask;
	private Paint paint;

	public MaskImageView(Context context) {
		super(context);
	}

	public MaskImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @return the mask; only its alpha is used
	 */
	public abstract Bitmap createMask();

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		if (paint == null) {
			paint = new Paint();
			paint.setFilterBitmap(false);
			paint.setXfermode(MASK_XFERMODE);
		}
		// The separate layer confines DST_IN to the image just drawn, so whatever is already on
		// the canvas underneath is left untouched.
		int saveCount = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null);
		drawable.setBounds(0, 0, getWidth(), getHeight());
		drawable.draw(canvas);
		if (mask == null || mask.isRecycled() || mask.getWidth() != getWidth() || mask.getHeight() != getHeight()) {
			mask = createMask();
		}
		canvas.drawBitmap(mask, 0.0F, 0.0F, paint);
		canvas.restoreToCount(saveCount);
	}
}
