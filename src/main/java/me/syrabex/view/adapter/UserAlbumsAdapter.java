/*
 * Binds a list of album sets to rows that show a caption, a formatted time, a like count, and
 * either a swipeable photo pager or a video thumbnail with a play icon. getView reuses the
 * ViewHolder stored on each recycled row, clears the row's media container, then picks the photo
 * or video layout from the first entry's AlbumsType. Helper listeners get the adapter and the row
 * position for paging, liking and playing. Images load through the shared ImageLoader with the
 * options built in the constructor.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.User;
import com.model.main.entities.UserAlbums;
import com.model.main.entities.UserAlbumsSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.api.AlbumManager;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.util.imageutil.HackyViewPager;
import me.syrabex.util.imageutil.ImageFragmentFactory;
import me.syrabex.view.ModelHomePageBaseActivity;

@SuppressLint({ "ResourceAsColor", "HandlerLeak" })
public class UserAlbumsAdapter extends BaseAdapter {
	List<UserAlbumsSet> albums;
	LayoutInflater inflater;
	public ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	ModelHomePageBaseActivity activity;
	ImageView imageView;
	int state = 0;
	int counter = 0;
	// Every getView call overwrites this field, so between calls it refers to the holder of the
	// row bound most recently.
	ViewHolder holder = null;
	PlayerViewState pendingTask = null;
	Handler handler = new PraiseHandler2(this);

	int position;

	public List<UserAlbumsSet> getAlbums() {
		return albums;
	}

	public UserAlbumsAdapter(List<UserAlbumsSet> msg,
			ModelHomePageBaseActivity activity, ListView listView) {
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		albums = msg;
		this.activity = activity;

		imageLoader = ImageLoader.getInstance();
		// Images show a white placeholder while loading, for empty URLs and on failure. They are
		// cached on disk only, decoded as RGB_565 and subsampled by an integer factor. The
		// no-argument Handler binds to the Looper of the constructing thread, so the adapter has
		// to be built on a thread that has one, normally the UI thread.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_white)
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white)
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(0)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();
	}

	User user;

	public void setUser(User user) {
		this.user = user;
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

	// Each bind recreates every click listener, so each listener carries the current position and
	// model rather than those of an earlier row that used this view.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.albums_lst, null);
			holder = new ViewHolder();
			holder.viewPagerContainer = (LinearLayout) convertView
					.findViewById(R.id.lly_viewPager);
			holder.title = (TextView) convertView.findViewById(R.id.list_title);
			holder.nextButton = (ImageView) convertView
					.findViewById(R.id.btn_next);
			holder.upButton = (ImageView) convertView.findViewById(R.id.btn_up);
			holder.time = (TextView) convertView.findViewById(R.id.txt_time);
			holder.pageIndex = (TextView) convertView
					.findViewById(R.id.txt_page_index);
			holder.fanCount = (TextView) convertView
					.findViewById(R.id.txt_fanCount);
			holder.body = (LinearLayout) convertView.findViewById(R.id.lly_body);
			holder.zanIcon = (ImageView) convertView
					.findViewById(R.id.img_zan);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserAlbumsSet model = albums.get(position);
		
		holder.body.setOnClickListener(new EvaluationLoadListener(this, position));
		
		if (model != null) {
			// A positive IsFav shows the count in pink with the filled praise icon; a null or zero
			// value shows it in grey with the plain icon.
			if (model.IsFav != null && model.IsFav > 0) {
				if (model.FavNum != null) {
					holder.fanCount.setText(model.FavNum + "");
				}
				holder.fanCount.setTextColor(Color.parseColor("#FF488B"));
				holder.zanIcon.setImageResource(R.drawable.praise_img_to);
			} else {
				if (model.FavNum != null) {
					holder.fanCount.setText(model.FavNum + "");
				}
				holder.fanCount.setTextColor(Color.parseColor("#b2b2b2"));
				holder.zanIcon.setImageResource(R.drawable.praise_img);
			}

			holder.zanIcon.setOnClickListener(new FavClickListener(this, model, position));

			if (model.Content != null) {
				holder.title.setText(model.Content);
			} else {
				holder.title.setText("");
			}
			// CreateTime is treated as epoch milliseconds. The pattern pads hour and minute to two
			// digits but not month and day.
			if (model.CreateTime != null) {
				holder.time.setText(formatTime("yyyy-M-d HH:mm",
						model.CreateTime));
			} else {
				holder.time.setText("");
			}

			// Clearing the container first means a recycled row never keeps the previous set's
			// pager or video.
			holder.viewPagerContainer.removeAllViews();
			if (model != null && model.Albums.size() > 0) {
				String[] urls = new String[model.Albums.size()];

				for (int i = 0; i < model.Albums.size(); i++) {
					urls[i] = model.Albums.get(i).URL;
				}

				// The first entry's AlbumsType decides the layout for the whole set; with a null
				// type, nothing is added to the cleared container.
				if (model.Albums.get(0).AlbumsType != null) {
					if (model.Albums.get(0).AlbumsType == UserAlbums.Type.video) {
						// A video set shows only its first entry's thumbnail, so the page index is
						// blanked and both arrows are hidden.
						holder.pageIndex.setText("");
						holder.upButton.setVisibility(View.GONE);
						holder.nextButton.setVisibility(View.GONE);
						holder.viewPagerContainer.removeAllViews();

						RelativeLayout videoLayout = new RelativeLayout(activity);
						View view = buildVideoView(videoLayout,
								albums.get(position).Albums.get(0));
						holder.viewPagerContainer.addView(view);

						videoLayout.setOnClickListener(new PlayClickListener(this, model, videoLayout, position));

					} else {
						HackyViewPager viewPager = new HackyViewPager(activity);
						// Each pager gets a distinct positive id, so row 0 gets 1, because
						// FragmentStatePagerAdapter adds its page fragments into the container
						// view by that id.
						viewPager.setId(position + 1);
						viewPager
								.setAdapter(new PhotoPagerAdapter(activity
										.getSupportFragmentManager(), urls));

						// The indicator starts at page 1 of the URL count, so a set of 3 photos
						// passes 1 and 3 to viewpager_indicator.
						String indicatorText = activity.getString(
								R.string.viewpager_indicator, 1, viewPager
										.getAdapter().getCount());

						holder.pageIndex.setText(indicatorText);

						viewPager
								.setOnTouchListener(new TouchListener(this, position));

						viewPager
								.setOnPageChangeListener(new PageIndicatorListener(this, viewPager, position));
						// At first only the next arrow can show, because the pager starts on page
						// 0; a single photo hides both arrows.
						if (model.Albums.size() > 1) {
							holder.nextButton.setVisibility(View.VISIBLE);
							holder.upButton.setVisibility(View.GONE);
						} else {
							holder.nextButton.setVisibility(View.GONE);
							holder.upButton.setVisibility(View.GONE);
						}
						viewPager.setCurrentItem(0);
						holder.viewPagerContainer.removeAllViews();
						holder.viewPagerContainer.addView(viewPager);

						holder.nextButton
								.setOnClickListener(new NextPageClickListener2(this, position));

						holder.upButton.setOnClickListener(new PrevPageClickListener2(this));
					}
				}
			}
		}

		return convertView;
	}

	// Builds the video thumbnail with a centered play icon on top
	View buildVideoView(RelativeLayout parent,
			com.model.main.entities.UserAlbums userAlbums) {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(param);

		ImageView iconImage = new ImageView(activity);
		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		param1.addRule(RelativeLayout.CENTER_IN_PARENT);
		iconImage.setLayoutParams(param1);
		// With a null SmallUrl the thumbnail stays empty and only the play icon shows.
		if (userAlbums.SmallUrl != null) {
			imageLoader.displayImage(userAlbums.SmallUrl,
					imageView, displayOptions, ModelApplication.defaultListener);
		}
		iconImage.setImageResource(R.drawable.video_icon);

		parent.addView(imageView);
		parent.addView(iconImage);
		return parent;
	}

	// Holds the cached child views, stored as the row's tag so that a recycled row skips the
	// findViewById lookups.
	class ViewHolder {
		ImageView zanIcon;
		TextView title;
		TextView time;
		TextView pageIndex;
		LinearLayout viewPagerContainer;
		ImageView nextButton;
		ImageView upButton;
		TextView fanCount;
		LinearLayout body;
	}

	// Provides one ImageFragmentFactory fragment per URL; the state adapter can drop off-screen
	// fragments and recreate them later from urls by position.
	private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		public String[] urls;

		public PhotoPagerAdapter(FragmentManager fm, String[] urls) {
			super(fm);
			this.urls = urls;
		}

		@Override
		public int getCount() {
			return urls == null ? 0 : urls.length;
		}

		@Override
		public Fragment getItem(int position) {
			String url = urls[position];
			return ImageFragmentFactory.newInstance(url);
		}

	}

	// Sends favAlbumsSet for the ID of the set at position, with null as the second argument;
	// FavAlbumsSetCallback receives the reply along with that position.
	void loadAlbumSet(int position) {
		AlbumManager.getInstance().favAlbumsSet(
				albums.get(position).ID,
				null,
				new FavAlbumsSetCallback(this, position));
	}

	// Builds a new SimpleDateFormat on each call with Locale.CHINA and formats in the device's
	// default time zone.
	public static String formatTime(String pattern, long milliSec) {
		Date date = new Date(milliSec);
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		return format.format(date);
	}

}
