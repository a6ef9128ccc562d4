/*
 * Long-pressing an album row opens a styled delete dialog whose title depends on the album type.
 * Tapping the dialog's my_view layout hands the row position and the dialog to
 * DeleteAlbumClickListener.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.UserAlbums;

import me.syrabex.model_client.R;
import me.syrabex.widget.StyledDialog;

class AlbumLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyPhotoActivity activity;

    AlbumLongClickListener(MyPhotoActivity myPhotoActivity) {
        this.activity = myPhotoActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View arg1, int position, long id) {
        // Rows without a positive ID get no dialog. Returning true still consumes the long press,
        // so no normal item click follows. Row positions are offset by one, as in the click
        // listener.
        if (this.activity.albums.get(position - 1).ID == null || this.activity.albums.get(position - 1).ID.longValue() <= 0) {
            return true;
        }
        // The label stays empty when the row has no albums. Otherwise the first album's type picks
        // the video label or the album label.
        String label = "";
        if (this.activity.albums.get(position - 1).Albums != null && this.activity.albums.get(position - 1).Albums.size() > 0) {
            if (this.activity.albums.get(position - 1).Albums.get(0).AlbumsType == UserAlbums.Type.video) {
                label = "删除视频";
            } else {
                label = "删除相册";
            }
        }
        Dialog dialog = new StyledDialog(this.activity, R.style.MyDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.my_view);
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(label);
        layout.setOnClickListener(new DeleteAlbumClickListener(this, position, dialog));
        return true;
    }
}
