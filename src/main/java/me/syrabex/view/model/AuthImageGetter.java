/*
 * Html.ImageGetter that treats each image source string as a decimal resource id and returns that
 * drawable at its intrinsic width and height.
 */
package me.syrabex.view.model;

import android.graphics.drawable.Drawable;
import android.text.Html;

class AuthImageGetter implements Html.ImageGetter
{
	final MDAuthenticationActivity activity;

	AuthImageGetter(MDAuthenticationActivity context)
	{
		activity = context;
	}

	public Drawable getDrawable(String id)
	{
		// A source that is not a decimal integer makes parseInt throw NumberFormatException.
		int mId = Integer.parseInt(id);
		Drawable drawable;
		drawable = activity.getResources().getDrawable(mId);
		int height = drawable.getIntrinsicHeight();
		// A drawable's bounds start out empty, so they are set here to its intrinsic size to give
		// the image room on screen.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), height);

		return drawable;
	}
}
