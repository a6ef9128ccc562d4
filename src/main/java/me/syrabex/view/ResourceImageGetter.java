/*
 * Supplies inline images for Html text. Each img source must be a decimal drawable resource ID, or
 * parseInt throws NumberFormatException, and the drawable is bounded at its intrinsic size so it
 * renders unscaled.
 */
package me.syrabex.view;

import android.graphics.drawable.Drawable;
import android.text.Html;

class ResourceImageGetter implements Html.ImageGetter{
	final ModelHomePageActivity activity;
	ResourceImageGetter(ModelHomePageActivity activity){
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable(String source) {
		int id = Integer.parseInt(source);
		Drawable d = activity.getApplicationContext().getResources().getDrawable(id);
		int h = d.getIntrinsicHeight();
		d.setBounds(0, 0, d.getIntrinsicWidth(), h);
        return d;
    }
}
