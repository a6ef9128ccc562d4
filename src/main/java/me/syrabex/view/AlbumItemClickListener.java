/*
 * Opens the album set behind a tapped list row, first copying the signed-in user into AppState's
 * selectedUser so the set is shown as that user's own.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.api.AppState;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final MyPhotoActivity activity;

    AlbumItemClickListener(MyPhotoActivity myPhotoActivity) {
        this.activity = myPhotoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long id) {
        AppState.getInstance().selectedUser = AppState.getInstance().currentUser;
        // The row position is shifted down by one before indexing, so row 1 opens set 0.
        UserAlbumsSet albumSet = this.activity.albumAdapter.getSets().get(position - 1);
        this.activity.openAlbumSet(albumSet);
    }
}
