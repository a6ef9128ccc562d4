/*
 * Maps a tapped grid position to its UserAlbumsFav entry and routes by the liker's role. Models
 * open through a deep link, and business or fans users open through an API chosen by the viewer's
 * own role.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.User;
import com.model.main.entities.UserAlbumsFav;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.GuestApi;
import me.syrabex.api.SyrabexApi;

/** A liker in PhotoDetailActivity's grid opens that user's page, as the viewer's role reaches it. */
class FavItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoDetailActivity activity;

	FavItemClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		UserAlbumsFav fav = activity.favs.get(position);
		User me = AppState.getInstance().currentUser;
		// Roles other than model, business and fans do nothing, and FavRole must be non-null or
		// equals throws.
		if (fav.FavRole.equals("model")) {
			AppState.instance.handleDeepLink(activity, "goto://model." + fav.UserID, false);
		} else if (fav.FavRole.equals("business") || fav.FavRole.equals("fans")) {
			// A null current user means a guest, a model viewer uses SyrabexApi and any other
			// logged-in role uses BusinessApi.
			if (me == null) {
				GuestApi.getInstance().openBusinessDetail(fav.UserID, activity);
			} else if (me.Role.equals("model")) {
				SyrabexApi.getInstance().loadBusinessDetail(fav.UserID, activity);
			} else {
				BusinessApi.getInstance().openBusinessDetail(fav.UserID, activity);
			}
		}
	}
}
