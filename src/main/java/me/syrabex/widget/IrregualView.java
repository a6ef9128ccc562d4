/*
 * An ImageView that shows its drawable only inside a path set through setPath. draw opens an
 * offscreen layer and paints the path into it. It then opens a second layer with a SRC_IN paint
 * and draws the image there, so image pixels survive only where the path has coverage. Without a
 * drawable or a path it draws normally. bounds, the area used for both layers, is refreshed to the
 * view size in onLayout.
 */
package me.syrabex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("NewApi")
public class IrregualView extends ImageView {
	private Drawable drawable;
	// mask's path
	private Path clipPath;
	Paint pathPaint = new Paint();
	private final Paint maskPaint = new Paint();
	private final Paint overlayPaint = new Paint();
	private final Paint layerPaint = new Paint();
	boolean clipEnabled = true;
	/**
	 * 以原始边界为起点创建一个RectF类型的bounds
	 */
	private final RectF bounds = new RectF();
	DrawFilter drawFilter;

	public IrregualView(Context context, AttributeSet attrs) {
		super(context, attrs);

		pathPaint.setAntiAlias(true);

		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		init();
	}

	public IrregualView(Context context) {
		super(context);

		pathPaint.setAntiAlias(true);

		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		overlayPaint.setAntiAlias(true);
		overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

		layerPaint.setAntiAlias(true);

		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		init();
	}

	public IrregualView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void init() {

	}

	/**
	 * Sets the path used as the mask; the drawable is only shown inside it.
	 */
	public void setPath(Path path) {
		// The path is in view coordinates. No invalidate is called here, so a new path shows on
		// the next draw.
		clipPath = path;
	}
	public void setClipEnabled(boolean enabled) {
		clipEnabled = enabled;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		int w = getWidth();
		int h = getHeight();

		// bounds stays empty until the first layout, so the layers need this view-local size.
		bounds.set(0, 0, w, h);
	}

	@Override
	public void draw(Canvas canvas) {
		drawable = getDrawable();
		if (drawable != null && clipPath != null) {
			// This first layer holds the painted path, which acts as the mask.
			canvas.saveLayer(bounds, layerPaint, Canvas.ALL_SAVE_FLAG);
			canvas.drawPath(clipPath, pathPaint);
			// SRC_IN keeps the image only where the path was drawn
			canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
			// When this layer is restored, the SRC_IN paint composites the image onto the path
			// layer and keeps only the overlap.
			super.draw(canvas);
			canvas.restore();
		} else {
			super.draw(canvas);
		}
	}
}
