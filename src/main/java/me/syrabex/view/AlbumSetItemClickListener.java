/*
 * Opens the album set tapped in a ModelHomePageActivity list. It publishes the group's sets and
 * the chosen set through AppState. It starts the video detail screen when the first album's type
 * text contains "video", and the ordinary detail screen otherwise, including when Albums is null
 * or empty.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.api.AppState;

class AlbumSetItemClickListener implements AdapterView.OnItemClickListener {
	final ModelHomePageActivity activity;
	private final ModelHomePageActivity.AlbumSetGroup albumSetGroup;

	AlbumSetItemClickListener(ModelHomePageActivity act,
			ModelHomePageActivity.AlbumSetGroup group) {
		this.activity = act;
		this.albumSetGroup = group;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// The whole list is stored alongside the chosen set, so the position passed as "flag"
		// indexes into albumSetsA.
		AppState.getInstance().albumSetsA = this.albumSetGroup.getSets();
		UserAlbumsSet copy = this.albumSetGroup.getSets().get(
				position);
		AppState.getInstance().albumSetDraft = copy;
		Intent intent = new Intent();
		if (copy.Albums != null) {
			if ((copy.Albums.size() > 0)
					&& (copy.Albums.get(0).AlbumsType.toString()
							.contains("video"))) {
				intent.setClass(this.activity, AlbumSetVideoDetailActivity.class);
				intent.putExtra("flag", position);
				intent.putExtra("isDel", false);
				this.activity.startActivity(intent);
			} else {
				intent.setClass(this.activity, AlbumSetDetailActivity.class);
				intent.putExtra("flag", position);
				intent.putExtra("isDel", false);
				this.activity.startActivity(intent);
			}
		} else {
			intent.setClass(this.activity, AlbumSetDetailActivity.class);
			intent.putExtra("flag", position);
			intent.putExtra("isDel", false);
			this.activity.startActivity(intent);
		}
	}
}
