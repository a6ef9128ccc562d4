/*
 * Starts deletion of one album held in BNPhotoActivity's static lists. While albums remain, it
 * swaps sizeLayout for refreshView and asks BusinessApi to remove the chosen album, passing the
 * message to the callback. With no albums and an empty adapter, it shows sizeLayout instead.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import me.syrabex.api.BusinessApi;

class BNPhotoMessageHandler extends Handler {
    BNPhotoMessageHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what is the index of the album to remove
        int position = msg.what;
        if (BNPhotoActivity.albums.size() > 0) {
            if (BNPhotoActivity.refreshView.getVisibility() == View.GONE) {
                BNPhotoActivity.refreshView.setVisibility(View.VISIBLE);
                BNPhotoActivity.sizeLayout.setVisibility(View.GONE);
            }
            BusinessApi.getInstance().removeAlbum(BNPhotoActivity.albums.get(position).ID, new BNPhotoRemoveCallback(this, position, msg));
        } else if (BNPhotoActivity.adapter.getAlbums().size() <= 0) {
            BNPhotoActivity.sizeLayout.setVisibility(View.VISIBLE);
            BNPhotoActivity.refreshView.setVisibility(View.GONE);
        }
    }
}
