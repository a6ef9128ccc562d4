/*
 * Holds one shared loader whose only check, shouldLoadImage, answers true for every path and view.
 */
package me.syrabex.net;

import android.widget.ImageView;

public class ImageLoader {

    public static ImageLoader instance = null;

    public static ImageLoader getInstance() {
        if (ImageLoader.instance == null) {
            ImageLoader.instance = new ImageLoader();
        }
        return ImageLoader.instance;
    }

    /**
     * Each construction replaces the shared instance, so getInstance returns the most recently
     * built loader.
     */
    public ImageLoader() {
        instance = this;
    }

    public boolean shouldLoadImage(String path, ImageView imageView, boolean isEmpty) {
        return true;
    }

}
