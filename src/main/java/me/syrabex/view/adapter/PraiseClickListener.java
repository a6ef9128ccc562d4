/*
 * Handles a tap on a row's praise icon. With a logged-in current user, it stores the tapped icon
 * on the adapter for PraiseHandler and sends the favourite request for this row through
 * togglePraise. Without one, it starts LoginActivity.
 */
package me.syrabex.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.api.AppState;
import me.syrabex.view.guest.LoginActivity;

//        点赞
class PraiseClickListener implements View.OnClickListener {
    final AlbumsAdapter adapter;
    private final UserAlbumsSet albumSet;
    private final int position;

    PraiseClickListener(AlbumsAdapter adapter, UserAlbumsSet albumSet, int position) {
        this.adapter = adapter;
        this.albumSet = albumSet;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AppState.getInstance().currentUser != null) {
            // Saved before the request so the reply updates this icon, which becomes the one last
            // tapped across all rows.
            adapter.praiseImage = (ImageView) view;
            if (albumSet.IsFav != null && albumSet.IsFav > 0) {
                adapter.togglePraise(position);
            } else {
                adapter.togglePraise(position);
            }
            return;
        }
        Intent intent = new Intent();
        if (AppState.getInstance().savedUser != null && !AppState.getInstance().savedUser.NickName.equals("")) {
            intent.setClass(adapter.activity, LoginActivity.class);
        } else {
            intent.setClass(adapter.activity, LoginActivity.class);
        }
        adapter.activity.startActivity(intent);
    }
}
