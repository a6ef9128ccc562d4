/*
 * Resolves images in Html-rendered text by treating each src as a numeric drawable resource ID and
 * sizing the drawable to its intrinsic width and height.
 */
package me.syrabex.view.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

class ResourceImageGetter implements Html.ImageGetter {
    final UserListAdapter owner;

    ResourceImageGetter(UserListAdapter userListAdapter) {
        this.owner = userListAdapter;
    }

    @Override
    public Drawable getDrawable(String str) {
        // A src that is not an integer makes parseInt throw NumberFormatException.
        Drawable drawable = this.owner.activity.getResources().getDrawable(Integer.parseInt(str));
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Html draws the drawable within these bounds, so without them it would have no size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), intrinsicHeight);
        return drawable;
    }
}
