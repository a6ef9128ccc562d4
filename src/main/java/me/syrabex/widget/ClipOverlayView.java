/*
 * Draws the crop frame overlay: four translucent dark rectangles cover everything outside a
 * centred frame, then a white outline is stroked around it. The frame is the view width minus
 * horizontalPadding on each side, with its height taken from getFrameRatio. This is the same
 * geometry ClipImageView uses, so the two line up when laid over each other at the same size.
 */
package me.syrabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.TypedValue;
import android.view.View;

/**
 * 裁剪框：框外半透明遮罩，框上白色边线（默认正方形，左右留 horizontalPadding）
 */
public class ClipOverlayView extends View {
	/** 水平方向与View的边距 */
	protected int horizontalPadding;
	/** 边框的宽度 单位dp */
	private int borderWidth = 1;

	private Paint paint;

	public ClipOverlayView(Context context) {
		super(context);
		// Converts the 1 dp default to pixels once; on a screen with density 3 this gives 3 px.
		borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth,
				getResources().getDisplayMetrics());
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	/**
	 * 裁剪框的高宽比
	 */
	protected float getFrameRatio() {
		return 1.0f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int frameWidth = getWidth() - 2 * horizontalPadding;
		int frameHeight = (int) (frameWidth * getFrameRatio());
		// Example: a 1080x1920 view with padding 60 has a 960 px square frame and a vertical
		// padding of (1920 - 960) / 2 = 480.
		int verticalPadding = (getHeight() - frameHeight) / 2;

		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Style.FILL);
		// 绘制左边1
		canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
		// 绘制右边2
		canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
		// 绘制上边3
		canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalPadding, paint);
		// 绘制下边4
		canvas.drawRect(horizontalPadding, getHeight() - verticalPadding, getWidth() - horizontalPadding,
				getHeight(), paint);
		// 绘制外边框
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(borderWidth);
		paint.setStyle(Style.STROKE);
		canvas.drawRect(horizontalPadding, verticalPadding, getWidth() - horizontalPadding,
				getHeight() - verticalPadding, paint);
	}
}
