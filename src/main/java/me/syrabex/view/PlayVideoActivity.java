/*
 * Plays an on-demand video named by the intent's LeVU extra in a player view that fills the
 * layout. Tapping the container closes the screen, analytics are told about resume and pause, and
 * the player is released when the activity is destroyed.
 */
package me.syrabex.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.lecloud.skin.vod.VODPlayCenter;

import me.syrabex.model_client.R;

public class PlayVideoActivity extends Activity {

	String leId, videoUnit;
	private RelativeLayout playerContainer;
	private VODPlayCenter player;

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		this.setContentView(R.layout.playvideo);
		Intent intent = this.getIntent();
		leId = intent.getStringExtra("LeID");
		videoUnit = intent.getStringExtra("LeVU");
		playerContainer = (RelativeLayout) findViewById(R.id.layout_player);
		player = new VODPlayCenter(this, true);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		playerContainer.addView(player.getPlayerView(), params);
		// Playback starts right away with the video unit read from the intent.
		player.playVideo("YOUR_LECLOUD_USER_ID", videoUnit,
				"YOUR_LECLOUD_SECRET_KEY", "", "", true);
		player.setPlayerStateCallback(new PlayerStateListener(this));
		playerContainer.setOnClickListener(new FinishActivityClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	/**
	 * 页面不显示
	 */
	@Override
	public void onPause() {

		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);

	}

	@Override
	protected void onDestroy() {
		// Releases the player before the activity is torn down.
		if (player != null) {
			player.destroyVideo();
		}
		super.onDestroy();
	}
}
