/*
 * Background task that walks ImageUtils.selectedPaths from pickedCount to the end, appending one
 * entry to ImageUtils.bitmaps for each kept path. When done, it posts message 1 to the loader's
 * handler. pickedCount, selectedPaths and bitmaps are shared statics, so the index of a kept path
 * matches its bitmap's index as long as both lists started aligned.
 */
package me.syrabex.view.business;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.File;
import java.io.IOException;

import me.syrabex.view.guest.ImageUtils;

class ImageLoadRunnable implements Runnable {
    final BNMyAnnouncementPreviewActivity.ImageGridAdapter loader;
    
    ImageLoadRunnable(BNMyAnnouncementPreviewActivity.ImageGridAdapter loader) {
        this.loader = loader;
    }
    
    @Override
    public void run() {
        // Decodes the picked local images in order; remote paths get a null slot, missing files are dropped
        while (ImageUtils.pickedCount != ImageUtils.selectedPaths.size()) {
            try {
                String path = ImageUtils.selectedPaths.get(ImageUtils.pickedCount);
                if (path.startsWith("http")) {
                    // The null placeholder keeps bitmaps the same length as the kept paths, even
                    // though nothing is decoded here for remote paths.
                    ImageUtils.bitmaps.add(null);
                } else {
                    System.out.println(path);
                    if (new File(path).exists()) {
                        Bitmap bitmap = ImageUtils.decodeSampled(path);
                        ImageUtils.bitmaps.add(bitmap);
                    } else {
                        // Removing without advancing lets the next path slide into the same index.
                        // The loop ends when pickedCount reaches the shrinking size. For example,
                        // with paths [a, gone, c], a decodes, gone is removed, and c is then read
                        // at index 1.
                        ImageUtils.selectedPaths.remove(ImageUtils.pickedCount);
                        continue;
                    }
                }
                ImageUtils.pickedCount++;
            } catch (IOException e) {
                e.printStackTrace();
                // On a decode error the path is also dropped without advancing. No bitmap was
                // added, so the lists stay aligned.
                ImageUtils.selectedPaths.remove(ImageUtils.pickedCount);
            }
        }
        Message message = new Message();
        message.what = 1;
        this.loader.handler.sendMessage(message);
    }
}
