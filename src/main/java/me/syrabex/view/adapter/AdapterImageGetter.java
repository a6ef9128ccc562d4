/*
 * Turns the src of an HTML img tag into a drawable by parsing it as a numeric resource id, loading
 * it from the adapter's context and bounding it to its intrinsic width and height.
 */
package me.syrabex.view.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html.ImageGetter;

class AdapterImageGetter implements ImageGetter {
    final UserListAdapter2 adapter;

    AdapterImageGetter(UserListAdapter2 adapter) {
        this.adapter = adapter;
    }

    public Drawable getDrawable(String source) {
        int id = Integer.parseInt(source);
        // get drawable
        Drawable d = adapter.context.getResources().getDrawable(id);
        int h = d.getIntrinsicHeight();
        d.setBounds(0, 0, d.getIntrinsicWidth(), h);
        return d;
    }
}
