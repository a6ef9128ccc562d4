/*
 * Starts saving the image on the current pager page by loading imageUrls[pageCount] with the
 * activity's options; SaveImageLoadingListener saves the result. pageCount must be a valid index.
 */
package me.syrabex.util.imageutil;

import android.view.View;

class SaveImageClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;
    private final String[] imageUrls;

    SaveImageClickListener(ImagePagerActivity activity, String[] imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onClick(View v) {

        activity.imageLoader.loadImage(imageUrls[activity.pageCount], activity.displayOptions, new SaveImageLoadingListener(this));
    }

}
