/*
 * Feeds a grid with one cell per UserAlbums entry, inflating and recycling a cell layout that
 * holds a photo and a delete icon. Photos load through the shared ImageLoader with disk caching
 * only, and each cell's height is scaled from the screen width. The delete icon shows only while
 * edit mode is on. A click on it goes to PhotoDeleteListener, which posts the cell's position to
 * MDPhotoActivity's handler. Callers swap the list through setAlbums, and the adapter itself never
 * calls notifyDataSetChanged.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.model.main.entities.UserAlbums;

import java.util.List;

import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;

@SuppressLint("UseValueOf")
public class AlbumGridAdapter extends BaseAdapter {

	/**
	 * Read by getCount, getItem and getView without a null check, so it must be set before the
	 * grid asks for cells.
	 */
	List<UserAlbums> albums;
	LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	/**
	 * Starts false and is read on every getView, so a toggle only shows once the grid redraws its
	 * cells.
	 */
	private boolean editMode;
	protected DisplayMetrics metrics;

	public AlbumGridAdapter(List<UserAlbums> albums, Activity activity,
			GridView gvGride) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.albums = albums;
		imageLoader = ImageLoader.getInstance();
		metrics = activity.getResources().getDisplayMetrics();

		// Display options using empty_white as placeholder and RGB_565 bitmaps
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_white)
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white)
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(0)
				.considerExifParams(false)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();
	}

	public List<UserAlbums> getAlbums() {
		return albums;
	}

	public void setAlbums(List<UserAlbums> albums) {
		this.albums = albums;
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public boolean getEditMode() {
		return editMode;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {

		AlbumViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.md_model_photo_lst, null);

			holder = new AlbumViewHolder();
			holder.photo = (ImageView) convertView
					.findViewById(R.id.list_good_photo);

			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.img_del);

			convertView.setTag(holder);
		} else {

			holder = (AlbumViewHolder) convertView.getTag();
		}

		UserAlbums albumsModel = albums.get(position);

		// A null or empty SmallUrl skips both the resize and the load, so a recycled cell keeps
		// the height and image it last had.
		if (albumsModel.SmallUrl != null
				&& !albumsModel.SmallUrl.equals("")) {

			int width = metrics.widthPixels;
			// Keeps a 228:480 height-to-width ratio against the full screen width: a
			// 1080-pixel-wide screen gives 1080*228/480 = 513.
			int hetht = width * 228 / 480;

			ViewGroup.LayoutParams params = holder.photo.getLayoutParams();
			// Rounds down to an even pixel count, so 513 becomes 512.
			params.height = (hetht / 2) * 2;
			holder.photo.setLayoutParams(params);
			imageLoader.displayImage(albumsModel.SmallUrl, holder.photo,
					displayOptions, ModelApplication.defaultListener);

		}

		// The button's view id is replaced with the row position, which PhotoDeleteListener sends
		// as the message code. It is reset on every bind so a recycled cell reports its current
		// position.
		holder.deleteButton.setId(position);

		if (editMode) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}

		holder.deleteButton.setOnClickListener(new PhotoDeleteListener(this));

		return convertView;
	}

	class AlbumViewHolder {
		ImageView photo;
		ImageView deleteButton;
	}
}
