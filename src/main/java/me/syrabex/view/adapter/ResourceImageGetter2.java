package me.syrabex.view.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html.ImageGetter;

/**
 * Turns numeric img sources into resource drawables drawn at their natural size.
 */
class ResourceImageGetter2 implements ImageGetter {
    final ApplicantAdapter adapter;

    ResourceImageGetter2(ApplicantAdapter adapter) {
        this.adapter = adapter;
    }

    public Drawable getDrawable(String source) {
        int id = Integer.parseInt(source);
        Drawable d = adapter.activity.getResources().getDrawable(id);
        int h = d.getIntrinsicHeight();
        // Without bounds the span has zero size and the image is not drawn.
        d.setBounds(0, 0, d.getIntrinsicWidth(), h);
        return d;
    }
}
