/*
 * Finishes the edit screen once the background save posts message 0. It closes the wait dialog,
 * then returns the crop matrix as an OK result, along with the picture path when one is set.
 */
package me.syrabex.view.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class EditMcardHandler extends Handler {
    final EditMcardActivity activity;

    EditMcardHandler(EditMcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 0 comes from SaveBitmapTask2 after it has tried to write the file. Other
            // codes only reach the base handler.
            case 0:
                activity.finishWaitDialog();
                Intent intent = new Intent();
                intent.putExtra("matrix", activity.cropLayout.imageView.getMatrixValues());
                if (activity.picPath != null) {
                    intent.putExtra("pic", activity.picPath);
                }
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
        super.handleMessage(msg);
    }
}
