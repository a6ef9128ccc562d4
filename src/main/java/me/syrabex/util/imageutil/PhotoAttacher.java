/*
 * Becomes the ImageView's touch listener and feeds every event to a scale detector and a tap
 * detector. A pinch scales the view itself around the fingers' focus, limited to 1 to 3 times its
 * size. A confirmed single tap goes to the listener with the touch coordinates.
 */
package me.syrabex.util.imageutil;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/*
 * 大图手势：单击回调 OnPhotoTapListener，双指缩放图片（1 至 3 倍）
 * */
public class PhotoAttacher implements View.OnTouchListener {

	public interface OnPhotoTapListener {
		void onViewTap(View view, float x, float y);
	}

	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final GestureDetector tapDetector;
	private final ScaleGestureDetector scaleDetector;
	private OnPhotoTapListener tapListener;
	/**
	 * The current zoom factor, multiplied by each pinch step and kept between 1 and MAX_SCALE.
	 */
	private float scale = 1f;

	public PhotoAttacher(ImageView imageView) {
		this.imageView = imageView;
		tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event lets the detector follow the rest of the gesture and
				// confirm a single tap.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (tapListener != null) {
					tapListener.onViewTap(PhotoAttacher.this.imageView, e.getX(), e.getY());
				}
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// With scale 2.5 and a factor of 1.5 the product 3.75 is clamped to 3, and
						// shrinking never goes below 1.
						scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
						// The pivot follows the pinch focus, so the point between the fingers
						// stays in place while the view scales.
						PhotoAttacher.this.imageView.setPivotX(detector.getFocusX());
						PhotoAttacher.this.imageView.setPivotY(detector.getFocusY());
						PhotoAttacher.this.imageView.setScaleX(scale);
						PhotoAttacher.this.imageView.setScaleY(scale);
						return true;
					}
				});
		imageView.setOnTouchListener(this);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		this.tapListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Both detectors see every event, and returning true keeps the whole gesture coming to
		// this listener.
		scaleDetector.onTouchEvent(event);
		tapDetector.onTouchEvent(event);
		return true;
	}
}
