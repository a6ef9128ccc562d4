/*
 * Plain pair of a count and a Bitmap thumbnail, zero and null by default.
 */
package me.syrabex.view.guest;

import android.graphics.Bitmap;

public class BitmapHolder
{
    public int count = 0;
    public Bitmap thumbnail = null;
}
