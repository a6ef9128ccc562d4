/*
 * Draws three numbered circles joined by lines, each circle centred in an equal third of the
 * view's width. The constructor fixes the reached step and turns dp sizes into pixels with the
 * screen density. onMeasure fixes the height, and onDraw repaints everything from those values on
 * each pass, colouring reached circles and lines with the highlight colour and the rest grey.
 */
package me.syrabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 发布步骤指示：编号的圆点用线连起来，已到的步骤高亮
 */
public class StepIndicatorView extends View {
	private static final int STEP_COUNT = 3;
	private static final int COLOR_DONE = Color.parseColor("#FF488B");
	private static final int COLOR_TODO = Color.parseColor("#CCCCCC");

	private final int step;
	private final float density;
	private final Paint paint;
	private final Paint textPaint;

	public StepIndicatorView(Context context, int step) {
		super(context);
		this.step = step;
		this.density = context.getResources().getDisplayMetrics().density;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(2 * density);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(12 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * 宽度随父布局，高度固定为 48dp
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// resolveSize keeps 48dp unless the parent's spec is EXACTLY or a smaller AT_MOST; the
		// width takes the spec's size whatever its mode, so under UNSPECIFIED it can be 0.
		int height = resolveSize((int) (48 * density), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = 10 * density;
		float cy = getHeight() / 2f;
		float gap = (float) getWidth() / STEP_COUNT;
		for (int i = 0; i < STEP_COUNT; i++) {
			float cx = gap * i + gap / 2;
			if (i < STEP_COUNT - 1) {
				// Line i joins circles i+1 and i+2 and is highlighted only when both are reached:
				// with step 2, the line from 1 to 2 is highlighted and the line from 2 to 3 stays
				// grey.
				paint.setColor(i + 1 < step ? COLOR_DONE : COLOR_TODO);
				// The line starts and ends one radius away from each centre, so it stops at the
				// circle edges.
				canvas.drawLine(cx + radius, cy, cx + gap - radius, cy, paint);
			}
			paint.setColor(i < step ? COLOR_DONE : COLOR_TODO);
			canvas.drawCircle(cx, cy, radius, paint);
			// Subtracting half of ascent plus descent centres the digits vertically on cy, because
			// ascent is negative and descent positive.
			canvas.drawText(String.valueOf(i + 1), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
		}
	}
}
