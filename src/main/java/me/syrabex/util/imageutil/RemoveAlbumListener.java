/*
 * Handles the reply to a single-album removal sent by AlbumActionClickListener. When both the
 * response code and the body status are 200, it returns the removed ID to the caller and finishes
 * the viewer. Otherwise it posts an error task to the UI thread.
 */
package me.syrabex.util.imageutil;

import android.content.Intent;

import com.model.main.data.model.RemoveAlbumResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class RemoveAlbumListener implements TaskCallback {

    final AlbumActionClickListener clickListener;
    private final Long albumID;

    RemoveAlbumListener(AlbumActionClickListener clickListener, Long albumID) {
        this.clickListener = clickListener;
        this.albumID = albumID;
    }

    @Override
    public void onTaskResult(int responseCode, BaseResponse obj) {
        if (responseCode == 200) {
            RemoveAlbumResponse rli = (RemoveAlbumResponse) obj;
            if (rli.status == 200) {

                Intent data = new Intent();
                // The caller reads the removed album's ID under "deleteID"; the -1 result code is
                // Activity.RESULT_OK.
                data.putExtra("deleteID", albumID);
                clickListener.activity.setResult(-1, data);
                clickListener.activity.finish();
            } else {
                clickListener.activity.runOnUiThread(new RemoveAlbumErrorTask(this, rli));
            }
        } else {
            clickListener.activity.runOnUiThread(new RemoveAlbumFailureTask(this));
        }
    }

}
