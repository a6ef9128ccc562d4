/*
 * Lets the user zoom and drag a picture that is drawn through scaleMatrix behind a central crop
 * frame. Pinches zoom between the fitted scale and four times that, and the mean point of all
 * fingers drags the image. After each change checkBorder pulls any edge that has moved inside the
 * frame back to it. On the first global layout that has a drawable and a width, fitFrame centres
 * the image, scales it to cover the frame and records initScale. getClippedBitmap then cuts out
 * the frame, whose size subclasses set through getFrameRatio and horizontalPadding.
 */
package me.syrabex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 可缩放、拖动的图片，图片始终铺满中间的裁剪框（默认正方形，左右留 horizontalPadding）
 */
public class ClipImageView extends ImageView implements OnScaleGestureListener, View.OnTouchListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	private static final float SCALE_MAX_TIMES = 4.0f;

	private float initScale = 1.0f;
	/**
	 * Stays true until fitFrame has run once from onGlobalLayout, so later layouts do not reset
	 * the user's zoom and position.
	 */
	private boolean once = true;

	private final float[] matrixValues = new float[9];

	private ScaleGestureDetector scaleGestureDetector;
	protected final Matrix scaleMatrix = new Matrix();

	private int touchSlop;
	private float lastX;
	private float lastY;
	private boolean isCanDrag;
	/**
	 * Holds the pointer count of the previous touch event; when the count changes, the drag anchor
	 * is reset so that adding or lifting a finger does not make the image jump.
	 */
	private int lastPointerCount;

	/** 裁剪框左右的边距 */
	protected int horizontalPadding;
	/** 裁剪框上下的边距 */
	protected int verticalPadding;

	public ClipImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleGestureDetector = new ScaleGestureDetector(context, this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOnTouchListener(this);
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

	protected int getFrameWidth() {
		return getWidth() - 2 * horizontalPadding;
	}

	protected int getFrameHeight() {
		return (int) (getFrameWidth() * getFrameRatio());
	}

	public final float getScale() {
		scaleMatrix.getValues(matrixValues);
		// Uses the length of the first matrix column, so rotation does not change the result: a 2x
		// scale rotated 90 degrees has MSCALE_X 0 and MSKEW_Y 2, which gives 2.
		return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
				+ matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = getScale();
		float scaleFactor = detector.getScaleFactor();
		if (getDrawable() == null) {
			return true;
		}
		float scaleMax = initScale * SCALE_MAX_TIMES;
		// Zooms only when there is room in the gesture's direction, then clamps the factor. For
		// example, at scale 3 with initScale 1, a factor of 1.5 becomes 4 / 3 so the scale stops
		// at 4.
		if ((scale < scaleMax && scaleFactor > 1.0f) || (scale > initScale && scaleFactor < 1.0f)) {
			if (scaleFactor * scale < initScale) {
				scaleFactor = initScale / scale;
			}
			if (scaleFactor * scale > scaleMax) {
				scaleFactor = scaleMax / scale;
			}
			scaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
			checkBorder();
			setImageMatrix(scaleMatrix);
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	/**
	 * 根据当前图片的Matrix获得图片的范围
	 */
	protected RectF getMatrixRectF() {
		RectF rect = new RectF();
		Drawable d = getDrawable();
		if (d != null) {
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			// Maps the drawable's intrinsic bounds through the current matrix to get where the
			// image lies in view coordinates; without a drawable the rect stays empty.
			scaleMatrix.mapRect(rect);
		}
		return rect;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleGestureDetector.onTouchEvent(event);

		float x = 0;
		float y = 0;
		// 拿到触摸点的个数
		final int pointerCount = event.getPointerCount();
		// 得到多个触摸点的x与y均值
		for (int i = 0; i < pointerCount; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x = x / pointerCount;
		y = y / pointerCount;

		// 每当触摸点发生变化时，重置lastX , lastY
		if (pointerCount != lastPointerCount) {
			isCanDrag = false;
			lastX = x;
			lastY = y;
		}
		lastPointerCount = pointerCount;

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float dx = x - lastX;
			float dy = y - lastY;
			if (!isCanDrag) {
				// A drag starts only once the pointers have moved at least the system touch slop
				// from the anchor; a single-finger release before that counts as a tap.
				isCanDrag = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}
			if (isCanDrag && getDrawable() != null) {
				scaleMatrix.postTranslate(dx, dy);
				checkBorder();
				setImageMatrix(scaleMatrix);
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (!isCanDrag && pointerCount == 1) {
				onTap();
			}
			lastPointerCount = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			lastPointerCount = 0;
			break;
		}
		return true;
	}

	/**
	 * 单击
	 */
	protected void onTap() {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		if (once) {
			Drawable d = getDrawable();
			if (d == null || getWidth() == 0) {
				return;
			}
			fitFrame();
			once = false;
		}
	}

	/**
	 * 让图片居中并刚好铺满裁剪框
	 */
	protected void fitFrame() {
		// verticalPadding is derived here so the frame is centred vertically, and checkBorder and
		// getClippedBitmap both depend on it having been set.
		verticalPadding = (getHeight() - getFrameHeight()) / 2;
		RectF rect = getMatrixRectF();
		// Cover scale example: a 1000x500 image in a 600x600 frame gets max(0.6, 1.2) = 1.2, so
		// its height fills the frame and its width overflows.
		float scale = Math.max(getFrameWidth() / rect.width(), getFrameHeight() / rect.height());
		scaleMatrix.postTranslate(getWidth() / 2 - rect.centerX(), getHeight() / 2 - rect.centerY());
		scaleMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
		initScale = getScale();
		setImageMatrix(scaleMatrix);
	}

	/**
	 * 剪切图片，返回剪切后的bitmap对象
	 */
	public Bitmap getClippedBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Draws the whole view as it is on screen under the current matrix, then copies only the
		// frame rectangle out of that render.
		draw(canvas);
		return Bitmap.createBitmap(bitmap, horizontalPadding, verticalPadding, getFrameWidth(), getFrameHeight());
	}

	/**
	 * 边界检测：图片不能离开裁剪框
	 */
	protected void checkBorder() {
		RectF rect = getMatrixRectF();
		float deltaX = 0;
		float deltaY = 0;
		int width = getWidth();
		int height = getHeight();
		// Borders are enforced only on an axis where the image is at least as large as the frame;
		// the 0.01 tolerance absorbs float rounding after scaling.
		if (rect.width() + 0.01 >= width - 2 * horizontalPadding) {
			if (rect.left > horizontalPadding) {
				deltaX = -rect.left + horizontalPadding;
			}
			if (rect.right < width - horizontalPadding) {
				deltaX = width - horizontalPadding - rect.right;
			}
		}
		if (rect.height() + 0.01 >= height - 2 * verticalPadding) {
			if (rect.top > verticalPadding) {
				deltaY = -rect.top + verticalPadding;
			}
			if (rect.bottom < height - verticalPadding) {
				deltaY = height - verticalPadding - rect.bottom;
			}
		}
		scaleMatrix.postTranslate(deltaX, deltaY);
	}
}
