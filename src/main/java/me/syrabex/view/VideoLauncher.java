/*
 * Helper bound to one Activity that starts video playback, dispatches a notification event with a
 * message and URL, and opens an album set from a string id.
 */
package me.syrabex.view;

import android.app.Activity;
import android.content.Intent;

import me.syrabex.api.BusinessApi;
import me.syrabex.event.EventBus;

public class VideoLauncher {
	Activity activity;

	public VideoLauncher(Activity ac) {
		this.activity = ac;
	}

	public void startPlayVideo(String videoId, String videoUnit) {
		Intent intent = new Intent();
		intent.setClass(this.activity, PlayVideoActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing PlayVideoActivity in the
		// task instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("LeID", videoId);
		intent.putExtra("LeVU", videoUnit);
		this.activity.startActivity(intent);
	}

	public void sendNotification(String message, String url) {
		EventBus.getInstance().dispatch("com.model.notifycation", message, url);
	}

	public void openAlbumById(String aid) {
		// Long.parseLong throws NumberFormatException for a null or non-numeric id, and position 0
		// is passed to openAlbumSet.
		me.syrabex.api.AlbumManager.getInstance().openAlbumSet(this.activity, Long.parseLong(aid), 0, 1, false);
	}
}
