/*
 * Binds album sets to grid cells. Each cell shows the first album's picture scaled to about half
 * the screen width, plus a date, text, like and comment counts, and either a video flag or a
 * picture count. setDisplayMetrics must supply density and screen width before cells are bound,
 * because both feed the cell width and the image view's density. The first album's size is
 * rewritten in place on its first display, and hasCal stops later binds from recomputing it. The
 * URL kept as the view tag stops a recycled cell from reloading the same image.
 */
package me.syrabex.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.main.entities.UserAlbums;
import com.model.main.entities.UserAlbumsSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import me.syrabex.model_client.R;
import me.syrabex.pinterest.ScaleImageView;

public class ImageGridAdapter2 extends BaseAdapter {
	private static final String TAG = "ImageGridAdapter";
	private static final boolean DEBUG = true;

	private List<UserAlbumsSet> sets;

	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private DisplayImageOptions displayOptions;

	private int screenWidth;

	private float density;

	public ImageGridAdapter2(Context context, List<UserAlbumsSet> setList) {
		sets = setList;

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getWidth();

		inflater = LayoutInflater.from(context);

	// Images are cached on disk but not in memory and decoded as RGB_565, which uses two bytes per
	// pixel instead of four. Stub, empty-URI and failed loads all show the same drawable. new
	// Handler() binds to the constructing thread's looper, so the adapter must be built on a
	// thread that has one, such as the UI thread.
	displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.empty)
		.showImageForEmptyUri(R.drawable.empty)
		.showImageOnFail(R.drawable.empty)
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

	/**
	 * Must be called before the first getView. With the default zeros, spaces is 2 and the cell
	 * width becomes ceil(0 - 2) = -2.
	 */
	public void setDisplayMetrics(float density, int screenWidth) {
		this.density = density;
		this.screenWidth = screenWidth;
	}

	public void setSets(List<UserAlbumsSet> sets) {
		this.sets = sets;
	}

	public List<UserAlbumsSet> getSets() {
		return this.sets;
	}

	@Override
	public int getCount() {
		return sets.size();
	}

	@Override
	public Object getItem(int position) {
		return sets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A cell is inflated only when no recycled view is offered. Its child views are cached in
		// a ViewHolder stored as the view tag, so later binds skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_image, null);

			holder = new ViewHolder();
			holder.image = (ScaleImageView) convertView.findViewById(R.id.imageView);
			holder.image.setDensity(density);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.zan = (TextView) convertView.findViewById(R.id.tv_zan);
			holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.videoFlag = convertView.findViewById(R.id.iv_video_flag);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		UserAlbumsSet set = sets.get(position);
		if (set != null) {
			// 多张指示，视频还是图片？
			holder.num.setText("");
			// Together with the cleared text above, the transparent background resets a recycled
			// cell that may still show another set's count.
			holder.num.setBackgroundColor(Color.argb(0, 0, 0, 0));
			// The first album decides the kind, and Albums must hold at least one entry here. A
			// type whose text contains video shows the flag and no count. Otherwise the count
			// appears only for two or more albums: five pictures give "5张" on a half-transparent
			// black background.
			if (set.Albums.get(0).AlbumsType.toString().contains("video")) {
				holder.videoFlag.setVisibility(View.VISIBLE);
			} else {
				holder.videoFlag.setVisibility(View.GONE);
				int num = set.Albums.size();
				if (num > 1) {
					holder.num.setText(num + "张");
					holder.num.setBackgroundColor(Color.argb(128, 0, 0, 0));
				}
			}

			// 一大堆信息
			String time = formatTime("yyyy/M/d", set.CreateTime);
			// Year, month and day are printed without zero padding, as the pattern asks.
			holder.time.setText(time);
			// Null or empty text hides the title so that it takes no space in the cell.
			if (set.Content != null && !set.Content.equals("")) {
				holder.title.setText(set.Content);
				holder.title.setVisibility(View.VISIBLE);
			} else {
				holder.title.setVisibility(View.GONE);
			}
			holder.zan.setText(set.FavNum + "");
			holder.comment.setText(set.CommentNum + "");

			loadAlbumImage(set.Albums.get(0), holder.image);
		}

		return convertView;
	}

	static class ViewHolder {
		ScaleImageView image;
		TextView title;
		TextView time;
		TextView zan;
		TextView comment;

		TextView num;

		View videoFlag;
	}

	/**
	 * Formats epoch milliseconds with the given pattern in the China locale. A new
	 * SimpleDateFormat per call means no formatter state is shared between callers.
	 */
	public static String formatTime(String format, long msTime) {
		Date dt = new Date(msTime);
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		return sdf.format(dt);
	}

	private void loadAlbumImage(UserAlbums album, ImageView imageView) {
		String url = album.URL;
		// hasCal marks albums whose size has already been scaled. Each album object is resized
		// once, and later binds reuse the stored Width and Height.
		if (!album.hasCal) {
			album.hasCal = true;

			// A known size keeps its aspect ratio at the cell width. Example: a 1080 px screen
			// with density 3 gives spaces 2 + 36 = 38 and width ceil(540 - 38) = 502, so a 1000 x
			// 800 album becomes 502 x (int)(0.502 * 800) = 502 x 401.
			if (album.Width != null && album.Width != 0 && album.Height != null && album.Height != 0) {
				float spaces = 2 + 12 * density;
				int width = (int)Math.ceil(screenWidth / 2.0f - spaces);
				album.Height = (int)((float)width / album.Width * album.Height);
				album.Width = width;
			} else {
				// Without a usable size, the cell falls back to a square of the same width.
				float spaces = 2 + 12 * density;
				album.Width = (int)Math.ceil(screenWidth / 2.0f - spaces);
				album.Height = album.Width;
			}
		}

		// A null URL loads a bundled drawable instead of a network image.
		if (url == null) {
			String imageUrl = "drawable://2130837757";
			imageLoader.displayImage(imageUrl, imageView, displayOptions);
		} else if (!url.equals(imageView.getTag())) {
			// The tag is set before the load starts, so the next bind of this view with the same
			// URL skips the reload.
			imageView.setTag(url);

			// Giving the view the scaled size makes the cell's height follow the album's aspect
			// ratio.
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			params.width = album.Width;
			params.height = album.Height;

			imageLoader.displayImage(url, imageView, displayOptions);
		}
	}
}
