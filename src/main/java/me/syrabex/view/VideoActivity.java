/*
 * Lists the device's videos for picking. onCreate sets up an empty grid, shows a wait dialog and
 * starts VideoLoadRunnable on a new thread. loadVideos() queries the media store and builds the
 * items, and the adapter shows whatever list setVideos() gave it. Item taps go to
 * VideoItemClickListener.
 */
package me.syrabex.view;

import android.database.Cursor;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.model_client.R;

/**
 * 选择本地视频：选中的视频放在 AppState.albumsAdapter 里
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener {

	GridView videoGrid;
	VideoAdapter videoAdapter;
	Handler loadHandler = new VideoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_list);
		findViewById(R.id.btn_back).setOnClickListener(this);
		videoGrid = (GridView) findViewById(R.id.gridview);
		videoAdapter = new VideoAdapter();
		videoGrid.setAdapter(videoAdapter);
		videoGrid.setOnItemClickListener(new VideoItemClickListener(this));

		startWaitDialog();
		new Thread(new VideoLoadRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so any click closes the screen.
		finish();
	}

	/** the videos on the device, newest first, each with its path, length and a thumbnail */
	List<LocalVideoItem> loadVideos() {
		List<LocalVideoItem> items = new ArrayList<LocalVideoItem>();
		// The projection fixes the column order read below: 0 is the file path and 1 is the
		// duration in milliseconds.
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION },
				null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
		// A null cursor yields an empty list rather than an error.
		if (cursor == null) {
			return items;
		}
		while (cursor.moveToNext()) {
			LocalVideoItem item = new LocalVideoItem();
			item.setName(cursor.getString(0));
			item.setDuration(cursor.getLong(1));
			// Each video's thumbnail is decoded here, one after another, so the time taken grows
			// with the number of videos.
			item.setThumbnail(ThumbnailUtils.createVideoThumbnail(item.getName(),
					MediaStore.Images.Thumbnails.MINI_KIND));
			items.add(item);
		}
		cursor.close();
		return items;
	}

	class VideoAdapter extends BaseAdapter {
		private List<LocalVideoItem> videos = new ArrayList<LocalVideoItem>();

		public List<LocalVideoItem> getVideos() {
			return videos;
		}

		/**
		 * Replaces the list by reference; the caller must call notifyDataSetChanged() for the grid
		 * to update.
		 */
		public void setVideos(List<LocalVideoItem> videos) {
			this.videos = videos;
		}

		@Override
		public int getCount() {
			return videos.size();
		}

		@Override
		public Object getItem(int position) {
			return videos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(VideoActivity.this, R.layout.video_list_item, null);
			}
			LocalVideoItem item = videos.get(position);
			((ImageView) convertView.findViewById(R.id.iv_thumb)).setImageBitmap(item.getThumbnail());
			// For example, 61000 ms gives 61 seconds, shown as "01:01".
			long seconds = item.getDuration() / 1000;
			((TextView) convertView.findViewById(R.id.tv_time)).setText(
					String.format("%02d:%02d", seconds / 60, seconds % 60));
			return convertView;
		}
	}
}
