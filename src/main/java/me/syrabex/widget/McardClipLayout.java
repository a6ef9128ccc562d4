/*
 * Stacks a McardImageView under a McardOverlayView, with both filling the layout. It tracks a
 * rotation angle that it passes to the image view, and it returns the clipped bitmap from that
 * view.
 */
package me.syrabex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class McardClipLayout extends RelativeLayout {

    public McardImageView imageView;
    public McardOverlayView overlayView;
    public int rotation;

    //默认内边距
    private int horizontalPadding = 20;

    public McardClipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageView = new McardImageView(context);
        overlayView = new McardOverlayView(context);

        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(imageView, lp);
        this.addView(overlayView, lp);

        rotation = 0;
    }

    /**
     * 设置剪切图片的宽度
     *
     * @param mHorizontalPadding
     */
    public void setHorizontalPadding(int mHorizontalPadding)
    {
        this.horizontalPadding = mHorizontalPadding;
    }

    /**
     * 返回剪切后的图片
     *
     * @return
     */
    public Bitmap getClippedBitmap()
    {
        return imageView.getClippedBitmap();
    }


    public void rotate() {
        rotation = rotation + 90;
        // The modulo keeps the angle within 0 to 270, so repeated calls cycle through 0, 90, 180,
        // 270 and back to 0.
        rotation = rotation % 360;
        // The image view receives the absolute angle, not the 90 degree step.
        imageView.setRotationAngle(rotation);
    }
}
