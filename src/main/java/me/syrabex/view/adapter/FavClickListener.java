/*
 * Handles taps on an album's favourite icon. A signed-in user has the tapped view stored on the
 * adapter as its imageView and the album set at this row reloaded through loadAlbumSet. Anyone not
 * signed in is sent to LoginActivity, started from the adapter's activity.
 */
package me.syrabex.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.api.AppState;
import me.syrabex.view.guest.LoginActivity;

class FavClickListener implements View.OnClickListener {
    final UserAlbumsAdapter owner;
    private final UserAlbumsSet album;
    private final int position;

    FavClickListener(UserAlbumsAdapter owner, UserAlbumsSet album, int position) {
        this.owner = owner;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AppState.getInstance().currentUser != null) {
            // The click target must be an ImageView or this cast throws ClassCastException.
            owner.imageView = (ImageView) view;
            if(album.IsFav != null && album.IsFav > 0) {
                owner.loadAlbumSet(position);
            } else {
                owner.loadAlbumSet(position);
            }
        } else {
            Intent it = new Intent();
            // NickName is read only after savedUser is known to be non-null.
            if(AppState.getInstance().savedUser != null && !AppState.getInstance().savedUser.NickName.equals(""))
                it.setClass(owner.activity, LoginActivity.class);
            else
                it.setClass(owner.activity, LoginActivity.class);
            owner.activity.startActivity(it);
        }
    }
}
