/*
 * Decodes each not-yet-loaded path in ImageUtils.selectedPaths into a bitmap, using pickedCount as
 * the cursor. After each image, and once more at the end, it sends message 1 to the grid adapter's
 * refreshHandler.
 */
package me.syrabex.view;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.IOException;

import me.syrabex.view.guest.ImageUtils;

class UploadLoadImagesRunnable implements Runnable {
    final UploadPhotoOrVideoActivity.PhotoGridAdapter owner;

    UploadLoadImagesRunnable(UploadPhotoOrVideoActivity.PhotoGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (ImageUtils.pickedCount != ImageUtils.selectedPaths.size()) {
            try {
                String pp = ImageUtils.selectedPaths.get(ImageUtils.pickedCount);
                System.out.println(pp);
                Bitmap bitmap = ImageUtils.decodeSampled(pp);
                ImageUtils.bitmaps.add(bitmap);
                ImageUtils.pickedCount++;
                Message msg = new Message();
                msg.what = 1;
                owner.refreshHandler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
                // A path that fails to decode is removed rather than skipped. The same pickedCount
                // then points at the next path, and the loop ends once the counter reaches the
                // shrunken list size.
                ImageUtils.selectedPaths.remove(ImageUtils.pickedCount);
            }
        }
        Message msg = new Message();
        msg.what = 1;
        owner.refreshHandler.sendMessage(msg);
    }
}
