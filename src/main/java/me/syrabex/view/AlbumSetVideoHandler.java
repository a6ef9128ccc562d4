/*
 * Applies UI updates for the video album-set screen on its looper's thread, keyed by message code:
 * 1 and 2 rebuild the favourite grid and set liked or unliked styling, 3 rebinds details after
 * AlbumSetVideoDetailCallback fills albumSet, 100 toasts the String in obj, 101 shows a network
 * error.
 */
package me.syrabex.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.adapter.FavPhotoAdapter;

class AlbumSetVideoHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.favAdapter = new FavPhotoAdapter(activity.favs, activity);
			activity.favGrid.setAdapter(activity.favAdapter);
			int favNum = activity.favAdapter.getFavs().size();
			activity.favCountText.setTextColor(Color.parseColor("#FF488B"));
			activity.zanImage.setImageResource(R.drawable.praise_img_to);
			activity.zanImage2.setImageResource(R.drawable.praise_img_to);
			// 喜欢人数
			activity.albumSet.FavNum = Long.parseLong((activity.favCountText.getText().toString().trim())) + 1l;
			activity.favCountText.setText(activity.albumSet.FavNum + "");
			break;

		case 2:
			activity.favAdapter = new FavPhotoAdapter(activity.favs, activity);
			activity.favGrid.setAdapter(activity.favAdapter);
			favNum = activity.favAdapter.getFavs().size();
			activity.favCountText.setTextColor(Color.parseColor("#b2b2b2"));
			activity.zanImage.setImageResource(R.drawable.praise_img);
			activity.zanImage2.setImageResource(R.drawable.praise_img);
			// 喜欢人数
			activity.albumSet.FavNum = Long.parseLong((activity.favCountText.getText().toString().trim())) - 1l;
			activity.favCountText.setText(activity.albumSet.FavNum + "");
			break;

		case 3:
			activity.bindDetailInfo();
			break;

		case 100:
			AppUtils.showToastWithDefault("", (String) msg.obj);
			break;

		case 101:
			AppUtils.showNetworkError();
			break;
		}
	}

	final AlbumSetVideoDetailActivity activity;

	AlbumSetVideoHandler(final AlbumSetVideoDetailActivity activity) {
		super();
		this.activity = activity;
	}
}
