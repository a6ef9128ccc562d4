/*
 * Shows a list of UserAlbums, passed in through the launching Intent, as a grid of thumbnails, and
 * sends the IDs of selected albums to SyrabexApi for removal. onCreate builds the image-loading
 * options and reads the list. It then wires the views in initViews and attaches the click
 * listeners. PhotoAdapter renders each album, reusing recycled cells through a view holder and
 * drawing a selection mark from each album's isSelected flag. The selectedAlbums map, keyed by
 * album ID, is the state that deleteSelected turns into the removal request.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.UserAlbums;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.guest.BitmapLoaderActivity;
import me.syrabex.view.guest.ImageLoaderHelper;
import me.syrabex.view.guest.ImageGridAdapter;

@SuppressLint("HandlerLeak")
public class ManageCreditPhotoActivity extends BaseActivity {

	GridView gridView;
	List<UserAlbums> albums;
	PhotoAdapter adapter;

	public static final String IMAGE_LIST_EXTRA = "imagelist";

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	ImageLoaderHelper helper;
	TextView backButton;
	TextView finishButton;

	LinearLayout deleteTipLayout;
	TextView deleteTipText;
	TextView okButton;
	TextView cancelButton;
	LinearLayout maxNumLayout;
	TextView maxNumText;
	TextView knowButton;
	/**
	 * Keyed by album ID, so adding the same album twice leaves one entry; deleteSelected copies
	 * only the keys into the request.
	 */
	Map<Long, UserAlbums> selectedAlbums = new HashMap<Long, UserAlbums>();
	/**
	 * Built with a reference to this activity and handed to PhotoAdapter in initViews.
	 */
	Handler handler = new ManageCreditPhotoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageLoader = ImageLoader.getInstance();
		// Caching is in memory only, and RGB_565 uses 2 bytes per pixel instead of 4, which keeps
		// thumbnails light. The same white drawable covers loading, an empty URI and failure.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.empty_white)
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white)
				.resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.cacheOnDisc(false)
				.delayBeforeLoading(0).considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();
		setContentView(R.layout.creditphoto_grid);

		backButton = (TextView) findViewById(R.id.back);
		backButton.setOnClickListener(new CloseClickListener(this));

		helper = ImageLoaderHelper.getInstance();
		helper.init(getApplicationContext());

		// Unchecked cast of the serialized extra. It is null when the extra is absent, which
		// PhotoAdapter.getCount treats as an empty grid.
		albums = (List<UserAlbums>) getIntent().getSerializableExtra(
				IMAGE_LIST_EXTRA);

		// Must run before the listener wiring below, because cancelButton, deleteTipLayout and
		// okButton are only looked up inside initViews.
		initViews();
		cancelButton.setOnClickListener(new HideTipClickListener(this));

		deleteTipLayout.setOnClickListener(new DelayedMessageClickListener(this));

		okButton.setOnClickListener(new HideTipAndRefreshClickListener(this));

		finishButton = (TextView) findViewById(R.id.btn_finish);
		finishButton.setOnClickListener(new AddPhotoClickListener(this));
	}

	/**
	 * Opens the wait dialog, then copies the selected keys into a new list, so RemoveAlbumCallback
	 * gets the exact IDs sent even if the map changes afterwards.
	 */
	final void deleteSelected() {
		startWaitDialog();

		List<Long> ids = new ArrayList<Long>();
		ids.addAll(selectedAlbums.keySet());
		SyrabexApi.getInstance().removeAlbum(0L, ids,
				new RemoveAlbumCallback(this, ids));
	}

	private void initViews() {
		deleteTipLayout = (LinearLayout) findViewById(R.id.pop_ll_delete_tip);
		deleteTipText = (TextView) findViewById(R.id.pop_tv_delete_tip);
		okButton = (TextView) findViewById(R.id.pop_tv_ok);
		cancelButton = (TextView) findViewById(R.id.pop_tv_cancel);
		// Parsed as HTML so the font tag can render the number in the highlight color.
		deleteTipText.setText(Html
				.fromHtml("形象照少于<font color=#ff488b>6</font>张，报名可能选不上。确定要继续删除吗？"));

		maxNumLayout = (LinearLayout) findViewById(R.id.pop_ll_maxnum);
		maxNumText = (TextView) findViewById(R.id.pop_tv_maxnum);
		knowButton = (TextView) findViewById(R.id.pop_tv_know);

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The adapter keeps the same list reference read from the Intent; a later setAlbums swaps
		// only the adapter's reference.
		adapter = new PhotoAdapter(this, albums, handler);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new RefreshAdapterItemClickListener(
				this));
	}

	/**
	 * Grid adapter over the album list whose getView binds the thumbnail, video badge and
	 * selection mark for each position. getItem returns null, so the position and the album list
	 * are the only way to reach an item.
	 */
	public class PhotoAdapter extends BaseAdapter {

		Activity activity;
		ImageGridAdapter.OnSelectCountChangeListener listener = null;
		BitmapLoaderActivity helper;
		final String className = this.getClass().getSimpleName();
		int selectedIndex = 0;
		BitmapLoaderActivity.ImageLoadCallback callback = new ImageLoadCallback(this);

		Handler handler;
		List<UserAlbums> albums;

		public PhotoAdapter(Activity activity, List<UserAlbums> albums,
				Handler handler) {
			this.activity = activity;
			this.albums = albums;
			this.helper = new BitmapLoaderActivity();
			this.handler = handler;
		}

		public void setListener(ImageGridAdapter.OnSelectCountChangeListener listener) {
			this.listener = listener;
		}

		public void setAlbums(List<UserAlbums> albums) {
			this.albums = albums;
		}

		class PhotoViewHolder {
			private ImageView image;
			ImageView videoIcon;
			ImageView selectedIcon;
		}

		@Override
		public int getCount() {
			return albums != null ? albums.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A null URL shows the bundled placeholder. Otherwise the URL is stored as the view's tag,
		 * and the load is skipped when the tag already equals it, so a recycled cell that shows
		 * the same image is not reloaded on every bind.
		 */
		private void loadImage(String imageUrl, ImageView imageView) {
			if (imageUrl == null) {
				// placeholder drawable referenced by its resource id
				imageLoader.displayImage("drawable://2130837757",
						imageView, displayOptions);
			} else {
				if (!imageUrl.equals(imageView.getTag())) {
					imageView.setTag(imageUrl);
					imageLoader.displayImage(imageUrl, imageView, displayOptions);
				}
			}
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Child views are looked up only when a cell is first inflated; a recycled cell brings
			// its holder back through getTag.
			PhotoViewHolder holder = null;
			if (convertView == null) {
				holder = new PhotoViewHolder();
				convertView = View.inflate(activity,
						R.layout.my_formalphoto_list_item, null);
				holder.image = (ImageView) convertView.findViewById(R.id.image);

				holder.videoIcon = (ImageView) convertView
						.findViewById(R.id.video_icon);
				holder.selectedIcon = (ImageView) convertView
						.findViewById(R.id.isselected);
				convertView.setTag(holder);
			} else {
				holder = (PhotoViewHolder) convertView.getTag();
			}

			final UserAlbums album = albums.get(position);
			loadImage(album.SmallUrl, holder.image);

			// Only a non-null type updates the badge. With a null type the badge keeps whatever
			// visibility the cell had from its earlier use.
			if (album.AlbumsType != null) {

				if (album.AlbumsType == UserAlbums.Type.credit_video
						|| album.AlbumsType == UserAlbums.Type.rular_video) {
					holder.videoIcon.setVisibility(View.VISIBLE);
				} else {
					holder.videoIcon.setVisibility(View.GONE);
				}

			}

			// The mark view is always visible, so the drawable set below alone shows whether the
			// album is selected.
			holder.selectedIcon.setVisibility(View.VISIBLE);
			if (album.isSelected) {
				holder.selectedIcon.setImageResource(R.drawable.photo_selected);
			} else {
				// an id that matches no resource leaves the icon empty
				holder.selectedIcon.setImageResource(-1);
			}

			// A new listener is attached on every bind, so it carries this position, album and
			// holder rather than those from the cell's earlier use.
			holder.image
					.setOnClickListener(new AlbumSelectClickListener(this,
							position, album, holder));
			return convertView;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
