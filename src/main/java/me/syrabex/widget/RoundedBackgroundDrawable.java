/*
 * Rounded rectangle drawable filled with a three-colour gradient and outlined with a stroke.
 */
package me.syrabex.widget;

import android.graphics.drawable.GradientDrawable;

/**
 * 圆角矩形
 */
public class RoundedBackgroundDrawable extends GradientDrawable {

  public RoundedBackgroundDrawable(int colorTop, int colorCenter, int colorBottom, int strokeWidth, int strokeColor,
      float cornerRadius) {
    // BOTTOM_TOP starts the gradient at the bottom edge. The first colour, colorTop, is painted at
    // the bottom and colorBottom at the top.
    super(Orientation.BOTTOM_TOP, new int[] { 
        colorTop, colorCenter, colorBottom} );
    setStroke(strokeWidth, strokeColor);
    setShape(GradientDrawable.RECTANGLE);
    setCornerRadius(cornerRadius);
  }
}
