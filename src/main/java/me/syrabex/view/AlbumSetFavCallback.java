/*
 * Handles the album-set favourites request. The loading indicator is dismissed first for every
 * outcome. A 200/200 response then opens the favourites list with the returned body, a body error
 * shows its message, and a transport error runs CallbackRunnable.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetFavResponse;
import com.model.main.entities.UserAlbumsFav;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

import java.util.List;

class AlbumSetFavCallback implements TaskCallback{
	final AlbumSetDetailActivity activity;
	AlbumSetFavCallback(AlbumSetDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		AppState.instance.dismissOnUiThread(activity);
		if(statusCode == 200){
			GetAlbumsSetFavResponse r = (GetAlbumsSetFavResponse)response;
			if(r.status == 200){
				final List<UserAlbumsFav> favs = r.body;
				activity.runOnUiThread(new OpenFavListRunnable(this, favs));
			}else{
				activity.runOnUiThread(new AlbumFavMessageRunnable(this, r));
			}
		}else{
			activity.runOnUiThread(new CallbackRunnable(this));
		}
	}
}
