/*
 * Handles numbered messages for MDPhotoActivity on its looper. Codes 1 and 7 replace the adapter's
 * items with the static albums list, while code 5 appends albums to what the adapter already
 * holds. Each of these rebuilds thumbUrls and imageUrls so that slot i matches adapter item i.
 * Codes 2 and 406 toast photoPath, and 406 then exits the activity.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.model.main.entities.UserAlbums;

import java.util.Collections;

import me.syrabex.util.AlbumOrderComparator;
import me.syrabex.util.AppUtils;
import me.syrabex.view.guest.ImageUtils;

class MDPhotoMessageHandler extends Handler {
	final MDPhotoActivity activity;

	MDPhotoMessageHandler(MDPhotoActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message message) {
		// Called before the switch, so the wait dialog closes for every code, including codes not
		// listed.
		this.activity.finishWaitDialog();
		switch (message.what) {
		case 1:
			// Declared in case 1 but in scope for the whole switch, so it serves as the loop index
			// in cases 5 and 7.
			int size;
			if (MDPhotoActivity.albums.size() > 0) {
				if (MDPhotoActivity.refreshView.getVisibility() == View.GONE) {
					MDPhotoActivity.refreshView.setVisibility(View.VISIBLE);
					MDPhotoActivity.listSizeLayout.setVisibility(View.GONE);
				}
				MDPhotoActivity.photoAdapter.getAlbums().clear();
				MDPhotoActivity.photoAdapter.getAlbums().addAll(
						MDPhotoActivity.albums);
				MDPhotoActivity.photoAdapter.notifyDataSetChanged();
				// Sized after the copy: three albums give two arrays of three slots, where slot 2
				// holds the third album's URL and SrcUrl.
				this.activity.thumbUrls = new String[MDPhotoActivity.photoAdapter
						.getAlbums().size()];
				this.activity.imageUrls = new String[MDPhotoActivity.photoAdapter
						.getAlbums().size()];
				for (size = 0; size < MDPhotoActivity.photoAdapter.getAlbums()
						.size(); size++) {
					this.activity.thumbUrls[size] = MDPhotoActivity.photoAdapter
							.getAlbums().get(size).URL;
					this.activity.imageUrls[size] = MDPhotoActivity.photoAdapter
							.getAlbums().get(size).SrcUrl;
				}
			} else {
				// With no albums and an empty adapter, the empty layout replaces the refresh view;
				// if the adapter still has items, the views are left as they are.
				if (MDPhotoActivity.photoAdapter.getAlbums().size() > 0) {

				} else {
					MDPhotoActivity.listSizeLayout.setVisibility(View.VISIBLE);
					MDPhotoActivity.refreshView.setVisibility(View.GONE);
				}
			}
			break;
		case 2:
			AppUtils.showToastWithDefault("", this.activity.photoPath);
			break;
		case 5:
			if (MDPhotoActivity.albums.size() > 0) {
				if (MDPhotoActivity.refreshView.getVisibility() == View.GONE) {
					MDPhotoActivity.refreshView.setVisibility(View.VISIBLE);
					MDPhotoActivity.listSizeLayout.setVisibility(View.GONE);
				}
				// Appends without clearing: four shown items plus three in albums give seven
				// adapter entries and arrays of seven slots.
				MDPhotoActivity.photoAdapter.getAlbums().addAll(
						MDPhotoActivity.albums);
				MDPhotoActivity.photoAdapter.notifyDataSetChanged();

				this.activity.thumbUrls = new String[MDPhotoActivity.photoAdapter
						.getAlbums().size()];
				this.activity.imageUrls = new String[MDPhotoActivity.photoAdapter
						.getAlbums().size()];
				for (size = 0; size < MDPhotoActivity.photoAdapter.getAlbums()
						.size(); size++) {
					this.activity.thumbUrls[size] = MDPhotoActivity.photoAdapter
							.getAlbums().get(size).URL;
					this.activity.imageUrls[size] = MDPhotoActivity.photoAdapter
							.getAlbums().get(size).SrcUrl;
				}
			} else {
				if (MDPhotoActivity.photoAdapter.getAlbums().size() > 0) {

				} else {
					MDPhotoActivity.listSizeLayout.setVisibility(View.VISIBLE);
					MDPhotoActivity.refreshView.setVisibility(View.GONE);
				}
			}

			break;
		case 7:
			// uploadIndex counts failures, since MDPhotoUploadCallback adds one per failed upload.
			// With 5 selected paths, 4 successes and 1 failure, this runs on the fifth result.
			if (this.activity.successCount + this.activity.uploadIndex == ImageUtils.selectedPaths
					.size()) {

				if (MDPhotoActivity.albums.size() > 0) {
					if (MDPhotoActivity.refreshView.getVisibility() == View.GONE) {
						MDPhotoActivity.refreshView.setVisibility(View.VISIBLE);
						MDPhotoActivity.listSizeLayout.setVisibility(View.GONE);
					}

					AlbumOrderComparator v = new AlbumOrderComparator();
					Collections.sort(MDPhotoActivity.albums, v);

					AppUtils.showToastWithDefault("", "图片上传完毕：成功："
							+ this.activity.successCount + ",失败："
							+ this.activity.uploadIndex);

					// Counters reset to zero only on this non-empty albums path.
					this.activity.successCount = 0;
					this.activity.uploadIndex = 0;

					MDPhotoActivity.photoAdapter.getAlbums().clear();
					MDPhotoActivity.photoAdapter.getAlbums().addAll(
							MDPhotoActivity.albums);
					MDPhotoActivity.photoAdapter.notifyDataSetChanged();
					this.activity.thumbUrls = new String[MDPhotoActivity.photoAdapter
							.getAlbums().size()];
					this.activity.imageUrls = new String[MDPhotoActivity.photoAdapter
							.getAlbums().size()];
					for (size = 0; size < MDPhotoActivity.photoAdapter
							.getAlbums().size(); size++) {
						this.activity.thumbUrls[size] = MDPhotoActivity.photoAdapter
								.getAlbums().get(size).URL;
						this.activity.imageUrls[size] = MDPhotoActivity.photoAdapter
								.getAlbums().get(size).SrcUrl;
					}
				} else {
					if (MDPhotoActivity.photoAdapter.getAlbums().size() > 0) {

					} else {
						MDPhotoActivity.listSizeLayout
								.setVisibility(View.VISIBLE);
						MDPhotoActivity.refreshView.setVisibility(View.GONE);
					}
				}

			}

			break;
		// The album callbacks send 406 for a server status of 405 or 406.
		case 406:
			AppUtils.showToastWithDefault("", this.activity.photoPath);
			this.activity.exitActivity(this.activity);
		}
	}
}
