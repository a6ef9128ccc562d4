/*
 * Player state callback for the album-set detail screen that ignores every state change it
 * receives.
 */
package me.syrabex.view;

import com.lecloud.skin.PlayerStateCallback;

class AlbumSetPlayerCallback implements PlayerStateCallback {
    final AlbumSetDetailActivity activity;

    AlbumSetPlayerCallback(AlbumSetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChange(int i, Object... objects) {

    }
}
