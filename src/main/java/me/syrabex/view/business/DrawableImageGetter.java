/*
 * Supplies images for Html.fromHtml on the authentication screen by loading each source as a
 * drawable resource id and bounding it at its intrinsic size.
 */
package me.syrabex.view.business;

import android.graphics.drawable.Drawable;
import android.text.Html;

class DrawableImageGetter implements Html.ImageGetter {
    final BNAuthenticationActivity activity;

    DrawableImageGetter(BNAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The img source must be a decimal integer; any other text makes parseInt throw
        // NumberFormatException.
        int id = Integer.parseInt(source);
        Drawable d = activity.getResources().getDrawable(id);
        int height = d.getIntrinsicHeight();
        d.setBounds(0, 0, d.getIntrinsicWidth(), height);
        return d;
    }
}
