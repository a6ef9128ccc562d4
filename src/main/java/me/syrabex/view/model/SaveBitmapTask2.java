/*
 * Runs on a worker thread to produce the edited card image. It takes the clipped bitmap from the
 * crop view, scales it if required, writes it as a PNG to the fixed save path, and records that
 * path as the only selected path. It then posts message 0 so the edit handler returns the result
 * on the main thread.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import me.syrabex.view.guest.ImageUtils;

class SaveBitmapTask2 implements Runnable {
    final SaveMcardClickListener owner;

    SaveBitmapTask2(SaveMcardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final Bitmap resb = owner.activity.cropLayout.getClippedBitmap();
        // scaleMode 1 stretches the crop to exactly targetWidth by targetHeight with filtering,
        // while any other mode keeps the clipped size. The result is kept in the static
        // editedBitmap.
        if (owner.activity.scaleMode == 1) {
            EditMcardActivity.editedBitmap = Bitmap.createScaledBitmap(resb,
                    owner.activity.targetWidth, owner.activity.targetHeight, true);
        } else {
            EditMcardActivity.editedBitmap = resb;
        }

        FileOutputStream b = null;
        try {
            File fileDir = new File(EditMcardActivity.saveDir);
            // The save directory is created when it is missing. PNG compression ignores the
            // quality value of 100.
            if (!fileDir.exists())
                fileDir.mkdirs();
            b = new FileOutputStream(EditMcardActivity.savePath);
            EditMcardActivity.editedBitmap.compress(Bitmap.CompressFormat.PNG, 100, b);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (b != null) {
                    b.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Write errors are only printed. The path is still recorded and message 0 is still sent
        // afterwards.
        ImageUtils.selectedPaths.clear();
        ImageUtils.selectedPaths.add(EditMcardActivity.savePath);
        owner.activity.handler.sendEmptyMessage(0);
    }
}
