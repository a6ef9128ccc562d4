/*
 * ImageView whose content is clipped to a shape rounded only at the top. onLayout sizes a full
 * rounded rect plus a strip across the bottom edge. draw paints both as a mask and composites the
 * image onto it with SRC_IN.
 */
package me.syrabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class TopRoundImageView extends ImageView {

	private final RectF bounds;
	private final RectF bottomBounds;
	/**
	 * 6 dp, scaled to pixels by the constructors; setRectAdius stores a raw pixel value instead.
	 */
	private float cornerRadius = 6;
	private final Paint imagePaint;
	private final Paint bottomPaint;
	private final Paint maskPaint;
	
	public TopRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		bounds = new RectF();
		bottomBounds = new RectF();
		
		imagePaint = new Paint();
		imagePaint.setAntiAlias(true);
		imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		
		bottomPaint = new Paint();
		bottomPaint.setAntiAlias(true);
		bottomPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		
		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);
		
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		cornerRadius = cornerRadius * metrics.density;
	}
	
	public TopRoundImageView(Context context) {
		super(context);
		
		bounds = new RectF();
		bottomBounds = new RectF();
		
		imagePaint = new Paint();
		imagePaint.setAntiAlias(true);
		imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		
		bottomPaint = new Paint();
		bottomPaint.setAntiAlias(true);
		bottomPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		
		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);
		
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		cornerRadius = cornerRadius * metrics.density;
	}
	
	/**
	 * Only invalidates, so the bottom strip keeps the old radius until the next layout.
	 */
	public void setRectAdius(final float radius)
	{
		this.cornerRadius = radius;
		this.invalidate();
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		final int width = getWidth();
		final int height = getHeight();
		// Example: a height of 100 and a radius of 12 give a strip from y 88 to 100, which covers
		// both bottom rounded corners.
		bounds.set(0, 0, width, height);
		// strip along the bottom edge that squares off the lower corners
		bottomBounds.set(0, height - cornerRadius, width, height);
	}

	@Override
	public void draw(final Canvas canvas) {
		canvas.saveLayer(this.bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
		canvas.drawRoundRect(this.bounds, cornerRadius, cornerRadius, maskPaint);
		// Drawing the strip over the rounded rect on the mask layer fills in the bottom corners,
		// so only the top two stay rounded.
		canvas.drawRect(bottomBounds, bottomPaint);
		// The image layer's SRC_IN paint keeps image pixels only where the mask has coverage when
		// the layer is composited back.
		canvas.saveLayer(this.bounds, imagePaint, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);

		canvas.restore();
	}
}
