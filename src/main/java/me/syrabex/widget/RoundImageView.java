/*
 * ImageView that draws its content clipped to a rounded rectangle filling its bounds. The corner
 * radius is given in dp and converted to pixels at construction. onLayout records the bounds, and
 * draw composites the image over a white rounded mask.
 */
package me.syrabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

	private final RectF bounds;
	/**
	 * Starts as 6 dp, and the constructors multiply it by density, e.g. 6 x 2.0 = 12 px.
	 */
	private float cornerRadius = 6;
	private final Paint imagePaint;
	private final Paint backgroundPaint;

	
	public RoundImageView(Context context, AttributeSet attrsentidity) {
		super(context, attrsentidity);
		
		bounds = new RectF();
		
		imagePaint = new Paint();
		imagePaint.setAntiAlias(true);
		imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(Color.WHITE);
		
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		cornerRadius = cornerRadius * metrics.density;
	}

	public RoundImageView(Context context) {
		super(context);
		
		bounds = new RectF();
		imagePaint = new Paint();
		imagePaint.setAntiAlias(true);
		imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(Color.WHITE);
		
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		cornerRadius = cornerRadius * metrics.density;
	}
	
	/**
	 * Takes the radius in pixels as given, with no density scaling.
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
		bounds.set(0, 0, width, height);
	}

	@Override
	public void draw(final Canvas canvas) {
		// The first layer holds the white rounded-rect mask. Because the second layer's paint uses
		// SRC_IN, image pixels keep only where the mask has coverage when that layer is composited
		// back.
		canvas.saveLayer(this.bounds, backgroundPaint, Canvas.ALL_SAVE_FLAG);
		canvas.drawRoundRect(this.bounds, cornerRadius, cornerRadius, backgroundPaint);
		canvas.saveLayer(this.bounds, imagePaint, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);

		canvas.restore();
	}
}
