package me.syrabex.widget;

import android.content.Context;

/**
 * 模卡裁剪框：与 McardImageView 的框同样宽高比
 */
public class McardOverlayView extends ClipOverlayView {
	private float frameRatio = 1.0f;

	public McardOverlayView(Context context) {
		super(context);
	}

	/**
	 * @param width 模卡宽
	 * @param height 模卡高
	 * @param padding 裁剪框左右的边距
	 */
	public void setup(int width, int height, float padding) {
		frameRatio = (float) height / width;
		horizontalPadding = (int) padding;
		invalidate();
	}

	@Override
	protected float getFrameRatio() {
		return frameRatio;
	}
}
