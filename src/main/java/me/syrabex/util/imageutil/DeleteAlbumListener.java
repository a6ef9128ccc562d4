/*
 * Receives the result of an album delete started by AlbumActionClickListener. On full success it
 * drops the matching album from the shared AppState draft set and finishes the viewer with
 * RESULT_OK (-1). Server-side and transport failures become toasts on the UI thread.
 */
package me.syrabex.util.imageutil;

import android.content.Intent;

import com.model.main.data.common.DeleteAlbumsResponse;
import com.model.main.entities.UserAlbums;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class DeleteAlbumListener implements TaskCallback {

    final AlbumActionClickListener clickListener;
    private final String[] albumIDList;

    DeleteAlbumListener(AlbumActionClickListener clickListener, String[] albumIDList) {
        this.clickListener = clickListener;
        this.albumIDList = albumIDList;
    }

    @Override
    public void onTaskResult(int responseCode, BaseResponse obj) {
        // Two checks apply in order: first the transport response code, then the status field
        // inside the parsed body; both must be 200.
        if (responseCode == 200) {
            DeleteAlbumsResponse rli = (DeleteAlbumsResponse) obj;
            if (rli.status == 200) {
                if (AppState.getInstance().albumSetDraft != null
                        && AppState.getInstance().albumSetDraft.Albums != null
                        && AppState.getInstance().albumSetDraft.Albums.size() > 0) {


                    for (UserAlbums al : AppState.getInstance().albumSetDraft.Albums) {
                        // Only the first ID in albumIDList is matched. The break right after
                        // remove leaves the loop before the iterator is used again. If no album
                        // matches, nothing happens and the activity stays open.
                        if (al.ID == Long.parseLong(albumIDList[0])) {
                            AppState.getInstance().albumSetDraft.Albums.remove(al);
                            Intent data = new Intent();
                            clickListener.activity.setResult(-1, data);
                            clickListener.activity.finish();
                            break;
                        }
                    }

                }

            } else {
                clickListener.activity.runOnUiThread(new DeleteAlbumErrorTask(this, rli));
            }
        } else {
            clickListener.activity.runOnUiThread(new DeleteAlbumFailureTask(this));
        }
    }

}
