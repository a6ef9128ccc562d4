/*
 * Opens the detail screen for a set tapped in PiazzaActivity's attention list. It shares the list
 * and the chosen set through AppState so the next screen can read them.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.api.AppState;
import me.syrabex.pinterest.widget.PinterestAdapter;

class AlbumSetItemClickListener3 implements PinterestAdapter.ItemClickListener {
	final PiazzaActivity activity;

	AlbumSetItemClickListener3(PiazzaActivity piazzaActivity) {
		this.activity = piazzaActivity;
	}

	@Override
	public void onItemClick(PinterestAdapter<?> adapter, View v, int position, long id) {
		// The adapter's whole list goes into AppState, not just the tapped set. The "flag" extra
		// below carries the index into that same list.
		AppState.getInstance().albumSetsA = activity.attentionAdapter.getSets();
		UserAlbumsSet album = activity.attentionAdapter.getSets().get(position);
		AppState.getInstance().albumSetDraft = album;

		Intent intent = new Intent();
		// The video detail screen is chosen only when the set has at least one album and the first
		// album's type text contains "video". A null or empty album list goes to the regular
		// detail screen.
		if (album.Albums!=null&&album.Albums.size()>0&&album.Albums.get(0).AlbumsType.toString().contains("video")){
			intent.setClass(activity, AlbumSetVideoDetailActivity.class);
		}else{
			intent.setClass(activity, AlbumSetDetailActivity.class);
		}
		intent.putExtra("flag", position);
		intent.putExtra("isDel", false);
		// The result returns to PiazzaActivity under request code 333.
		activity.startActivityForResult(intent, 333);
	}
}
