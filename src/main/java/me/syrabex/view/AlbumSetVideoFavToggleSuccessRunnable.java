/*
 * Applies a successful favourite toggle on the UI thread, choosing the unliked or liked branch
 * from the reply's IsFav; each branch adds a record to AppState's rongListeners, keeps at most six
 * returned favourites in albumSet.Favs and the activity's favs, and sends handler message 2 or 1.
 */
package me.syrabex.view;

import android.view.View;

import com.model.main.data.common.FavAlbumsSetResponse;
import com.model.main.entities.UserAlbumsFav;

import java.util.ArrayList;

import me.syrabex.api.AppState;

class AlbumSetVideoFavToggleSuccessRunnable implements Runnable {

	private final FavAlbumsSetResponse response;

	final AlbumSetVideoFavToggleCallback callback;

	AlbumSetVideoFavToggleSuccessRunnable(final AlbumSetVideoFavToggleCallback callback, final FavAlbumsSetResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		callback.activity.albumSet.IsFav = response.body.IsFav;
		// A null IsFav or a value of 0 or less counts as not liked.
		if (callback.activity.albumSet.IsFav == null || callback.activity.albumSet.IsFav <= 0) {
			TimestampRecord r = new TimestampRecord();
			// setIndex gets 0 here and 1 in the liked branch; the other two setters get the set ID
			// and the server's FavNum.
			r.setStartTime(callback.activity.albumSet.ID);
			r.setIndex(0);
			r.setEndTime(response.body.FavNum);
			AppState.getInstance().rongListeners.add(r);
			final ArrayList<UserAlbumsFav> albumsParam = new ArrayList<UserAlbumsFav>();

			// Only the first six favourites are kept: a reply of 9 keeps entries 0 to 5, a reply
			// of 4 keeps all four.
			if (response.body.Favs.size() > 6) {
				for (int i = 0; i < 6; i++) {
					albumsParam.add(response.body.Favs.get(i));
				}
			} else {
				albumsParam.addAll(response.body.Favs);
			}
			callback.activity.albumSet.Favs.clear();
			callback.activity.albumSet.Favs.addAll(albumsParam);

			callback.activity.albumSet.IsFav = response.body.IsFav;
			callback.activity.favs.clear();
			callback.activity.favs.addAll(callback.activity.albumSet.Favs);
			callback.activity.handler.sendEmptyMessage(2);
		} else {
			TimestampRecord r = new TimestampRecord();
			r.setStartTime(callback.activity.albumSet.ID);
			r.setIndex(1);
			r.setEndTime(response.body.FavNum);
			AppState.getInstance().rongListeners.add(r);
			final ArrayList<UserAlbumsFav> albumsParam = new ArrayList<UserAlbumsFav>();

			if (response.body.Favs.size() > 6) {
				for (int i = 0; i < 6; i++) {
					albumsParam.add(response.body.Favs.get(i));
				}
				// The more-favourites view is shown only when the reply held more than six; the
				// unliked branch leaves its visibility as it was.
				callback.activity.zanMoreView.setVisibility(View.VISIBLE);
			} else {
				albumsParam.addAll(response.body.Favs);
				callback.activity.zanMoreView.setVisibility(View.INVISIBLE);
			}
			callback.activity.albumSet.Favs.clear();
			callback.activity.albumSet.Favs.addAll(albumsParam);

			callback.activity.albumSet.IsFav = response.body.IsFav;
			callback.activity.favs.clear();
			callback.activity.favs.addAll(callback.activity.albumSet.Favs);
			callback.activity.handler.sendEmptyMessage(1);
		}
	}
}
