/*
 * Resolves img tags for Html.fromHtml, where each src is a drawable resource id written as decimal
 * text; a non-numeric src throws NumberFormatException.
 */
package me.syrabex.view.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

class HtmlDrawableGetter implements Html.ImageGetter {

	final SelectContactAdapter adapter;

	HtmlDrawableGetter(SelectContactAdapter adapter) {
		this.adapter = adapter;
	}

	public Drawable getDrawable(String source) {
		int id = Integer.parseInt(source);
		Drawable img = adapter.activity.getResources().getDrawable(id);
		int intrinsicHeight = img.getIntrinsicHeight();
	    // Without bounds the returned drawable would draw nothing inside the text.
	    img.setBounds(0, 0, img.getIntrinsicWidth(), intrinsicHeight);
	    return img;
	}
}
