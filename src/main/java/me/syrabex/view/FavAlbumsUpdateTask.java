/*
 * Applies a favorite-list response to the album screen held by FavAlbumsCallback. It copies the
 * favorite flag onto activity.albumSet and appends a TimestampRecord to AppState's rongListeners,
 * holding the album ID, a 1 or 0 flag and the favorite count. It then keeps at most six favorites
 * in albumSet.Favs and mirrors them into favItems. Finally it signals the activity's handler with
 * 1 when the album is favorited or 2 otherwise.
 */
package me.syrabex.view;

import android.view.View;

import com.model.main.data.common.FavAlbumsSetResponse;
import com.model.main.entities.UserAlbumsFav;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;

class FavAlbumsUpdateTask implements Runnable {

	final FavAlbumsCallback callback;
	private final FavAlbumsSetResponse result;

	FavAlbumsUpdateTask(FavAlbumsCallback callback, FavAlbumsSetResponse result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		this.callback.activity.albumSet.IsFav = this.result.body.IsFav;
		// A null or zero IsFav takes the else branch, and only this branch toggles moreFavsView;
		// the else branch leaves its visibility as it was.
		if (this.callback.activity.albumSet.IsFav != null && this.callback.activity.albumSet.IsFav > 0) {

			TimestampRecord fr = new TimestampRecord();
			fr.setStartTime(this.callback.activity.albumSet.ID);
			fr.setIndex(1);
			fr.setEndTime(this.result.body.FavNum);

			AppState.getInstance().rongListeners.add(fr);

			List<UserAlbumsFav> albumsFavs = new ArrayList<UserAlbumsFav>();
			// Caps the shown favorites at six: a response with 9 favorites keeps the first 6 and
			// shows the more view, while one with 4 keeps all 4 and hides it.
			if (this.result.body.Favs.size() > 6) {
				for (int i = 0; i < 6; i++) {
					albumsFavs.add(this.result.body.Favs.get(i));
				}
				this.callback.activity.moreFavsView.setVisibility(View.VISIBLE);
			} else {
				albumsFavs.addAll(this.result.body.Favs);
				this.callback.activity.moreFavsView.setVisibility(View.INVISIBLE);
			}
			this.callback.activity.albumSet.Favs.clear();
			this.callback.activity.albumSet.Favs.addAll(albumsFavs);
			this.callback.activity.albumSet.IsFav = this.result.body.IsFav;

			// favItems is refilled from albumSet.Favs before the handler message is sent, so
			// whatever handles message 1 or 2 already sees the new list.
			this.callback.activity.favItems.clear();
			this.callback.activity.favItems.addAll(this.callback.activity.albumSet.Favs);
			this.callback.activity.handler.sendEmptyMessage(1);
		} else {
			TimestampRecord fr = new TimestampRecord();
			fr.setStartTime(this.callback.activity.albumSet.ID);
			fr.setIndex(0);
			fr.setEndTime(this.result.body.FavNum);
			AppState.getInstance().rongListeners.add(fr);

			List<UserAlbumsFav> albumsFavs = new ArrayList<UserAlbumsFav>();
			if (this.result.body.Favs.size() > 6) {
				for (int i = 0; i < 6; i++) {
					albumsFavs.add(this.result.body.Favs.get(i));
				}
			} else {
				albumsFavs.addAll(this.result.body.Favs);
			}
			this.callback.activity.albumSet.Favs.clear();
			this.callback.activity.albumSet.Favs.addAll(albumsFavs);
			this.callback.activity.albumSet.IsFav = this.result.body.IsFav;

			this.callback.activity.favItems.clear();
			this.callback.activity.favItems.addAll(this.callback.activity.albumSet.Favs);
			this.callback.activity.handler.sendEmptyMessage(2);
		}
	}

}
