/*
 * Turns a successful album-list response into ImageItem entries and appends them to the activity's
 * guestList. It then shows the first four images in the four fixed image views and reveals their
 * layout. When the response body is empty, the layout is hidden instead. ModelAlbumsCallback posts
 * this to the UI thread.
 */
package me.syrabex.view.model;

import android.view.View;

import com.model.main.data.model.GetModelAlbumsListResponse;

import me.syrabex.view.guest.ImageItem;

class AlbumsLoadRunnable2 implements Runnable {
    final ModelAlbumsCallback callback;
    private final GetModelAlbumsListResponse ret;

    AlbumsLoadRunnable2(ModelAlbumsCallback callback, GetModelAlbumsListResponse ret) {
        this.callback = callback;
        this.ret = ret;
    }

    @Override
    public void run() {
        // Items are appended rather than replacing earlier ones, so guestList may already hold
        // entries from an earlier load.
        if (ret.body.size() > 0) {
            for (int i = 0; i < ret.body.size(); i++) {
                ImageItem imageItem = new ImageItem();
                // The display name is the item's index within this response, for example "0" to
                // "3" for four entries. thumbPath holds the creation time as text rather than a
                // path.
                imageItem.displayName = "" + i;
                imageItem.filePath = ret.body.get(i).URL;
                imageItem.thumbPath = ret.body.get(i).CreateTime.toString();
                imageItem.selected = false;
                imageItem.checkable = false;
                callback.activity.guestList.add(imageItem);
            }

            if (callback.activity.guestList.size() > 0) {
                // Previews are filled only when guestList holds at least four items. With fewer,
                // nothing is displayed and oneLayout keeps its current visibility.
                if (callback.activity.guestList.size() >= 4) {
                    //显示图片
                    ImageItem ImageOne = callback.activity.guestList.get(0);
                    callback.activity.imageLoader.displayImage(ImageOne.filePath, callback.activity.imageOne);
                    ImageItem ImageTwo = callback.activity.guestList.get(1);
                    callback.activity.imageLoader.displayImage(ImageTwo.filePath, callback.activity.imageTwo);
                    ImageItem ImageThree = callback.activity.guestList.get(2);
                    callback.activity.imageLoader.displayImage(ImageThree.filePath, callback.activity.imageThree);
                    ImageItem ImageFour = callback.activity.guestList.get(3);
                    callback.activity.imageLoader.displayImage(ImageFour.filePath, callback.activity.imageFour);


                    // This code is already on the UI thread, so the call runs the runnable at once
                    // and oneLayout becomes visible.
                    callback.activity.runOnUiThread(new ShowImagesRunnable(this));
                }
            }
        } else {
            callback.activity.oneLayout.setVisibility(View.GONE);
        }
    }
}
