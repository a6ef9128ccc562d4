/*
 * Adapts the crop view to a card. setup sets the frame's height-to-width ratio and padding, and
 * keeps a handler for taps. A rotation turns scaleMatrix about the view centre and refits it, and
 * restore refits from an unrotated-then-rotated identity matrix. Values from getMatrixValues
 * passed to setMatrixValues replace the next fit once.
 */
package me.syrabex.widget;

import android.content.Context;
import android.os.Handler;

/**
 * 模卡图片：按模卡宽高比的框显示、可缩放拖动和旋转；单击时通知 handler（消息 0）
 */
public class McardImageView extends ClipImageView {
	private float frameRatio = 1.0f;
	private int rotationAngle = 0;
	private Handler handler;
	/** 上次编辑的矩阵，图片显示时用 */
	private float[] savedValues;

	public McardImageView(Context context) {
		super(context);
	}

	/**
	 * @param width 模卡宽
	 * @param height 模卡高
	 * @param padding 框左右的边距
	 * @param handler 单击时收到消息 0
	 */
	public void setup(int width, int height, float padding, Handler handler) {
		// The ratio is height over width, so a 600x900 card gives 1.5.
		this.frameRatio = (float) height / width;
		this.horizontalPadding = (int) padding;
		this.handler = handler;
	}

	@Override
	protected float getFrameRatio() {
		return frameRatio;
	}

	/**
	 * 旋转到 angle 度（绕中心），并重新铺满框
	 */
	public void setRotationAngle(int angle) {
		// Rotates by the difference from the current angle, so calling with 90 and then 180 turns
		// the image 90 degrees each time.
		scaleMatrix.postRotate(angle - rotationAngle, getWidth() / 2, getHeight() / 2);
		rotationAngle = angle;
		if (getDrawable() != null && getWidth() > 0) {
			fitFrame();
		}
	}

	/**
	 * 回到铺满框的位置和大小（保留旋转）
	 */
	public void restore() {
		scaleMatrix.reset();
		scaleMatrix.postRotate(rotationAngle);
		if (getDrawable() != null && getWidth() > 0) {
			fitFrame();
		}
	}

	/**
	 * 图片当前的矩阵（9 个值），下次编辑时交给 setMatrixValues
	 */
	public float[] getMatrixValues() {
		float[] values = new float[9];
		scaleMatrix.getValues(values);
		return values;
	}

	/**
	 * 图片显示时用这个矩阵代替铺满框（null 则铺满框）
	 */
	public void setMatrixValues(float[] values) {
		savedValues = values;
	}

	@Override
	protected void fitFrame() {
		super.fitFrame();
		if (savedValues != null) {
			// super.fitFrame still runs first, so verticalPadding and initScale come from the
			// fitted matrix. The saved values then replace that matrix and are cleared, so only
			// the first fit uses them.
			scaleMatrix.setValues(savedValues);
			savedValues = null;
			setImageMatrix(scaleMatrix);
		}
	}

	@Override
	protected void onTap() {
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}
}
