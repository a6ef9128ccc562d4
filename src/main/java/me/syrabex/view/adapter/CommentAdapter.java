/*
 * Binds a list of album comments to comment_lst rows for a ListView. getView reuses recycled rows
 * through a CommentViewHolder stored as the view tag. It fills name, text, time and VIP badge from
 * each UserAlbumsComment and passes avatar URLs to the shared ImageLoader through loadImage. Only
 * the first row shows the header icon. setComments swaps the list, so the caller must notify the
 * adapter afterwards for the ListView to redraw.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.UserAlbumsComment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.model_client.R;

@SuppressLint("HandlerLeak")
public class CommentAdapter extends BaseAdapter {
	class CommentViewHolder {
		ImageView photo;
		ImageView iconView;
		TextView userName;
		TextView time;
		TextView contents;
		ImageView vipIcon;
	}

	private DisplayImageOptions displayOptions;
	ImageView photoView;
	/**
	 * This holder is shared by all getView calls instead of being local; it is reassigned from the
	 * row's tag on every call before use.
	 */
	CommentViewHolder holder = null;

	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	private List<UserAlbumsComment> comments;

	public CommentAdapter(List<UserAlbumsComment> comments, Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.comments = comments;
		imageLoader = ImageLoader.getInstance();
		// Avatars are cached on disc but not in memory, decoded as RGB_565 (two bytes per pixel)
		// and subsampled by a whole-number factor. new Handler() binds to the calling thread's
		// Looper, so the constructor must run on a thread that has one, such as the UI thread.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(false).delayBeforeLoading(0)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler()).build();
	}

	public int getCount() {
		return comments.size();
	}

	public Object getItem(int i) {
		return comments.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public List<UserAlbumsComment> getComments() {
		return comments;
	}

	public void setComments(List<UserAlbumsComment> comments) {
		this.comments = comments;
	}

	public View getView(int itemIndex, View itemView, ViewGroup parent) {
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.comment_lst, null);

			// Creates a ViewHolder and store references to the child
			// views we want to bind data to.
			holder = new CommentViewHolder();
			holder.photo = (ImageView) itemView.findViewById(R.id.img_photo);
			holder.vipIcon = (ImageView) itemView.findViewById(R.id.vip);
			holder.iconView = (ImageView) itemView.findViewById(R.id.lly_icon);
			holder.userName = (TextView) itemView
					.findViewById(R.id.txt_userName);
			holder.time = (TextView) itemView.findViewById(R.id.txt_Time);
			holder.contents = (TextView) itemView.findViewById(R.id.txt_Contents);

			itemView.setTag(holder); // Bind the ViewHolder object to the itemView
		}

		holder = (CommentViewHolder) itemView.getTag(); // Get the ViewHolder back to get fast access
													// to the TextViews.

		UserAlbumsComment row = comments.get(itemIndex);
		// Only position 0 shows the icon; INVISIBLE rather than GONE keeps its space, so every row
		// stays aligned.
		if (itemIndex==0)
			holder.iconView.setVisibility(View.VISIBLE);
		else
			holder.iconView.setVisibility(View.INVISIBLE);
		
		if (row != null) {
			if (row.CommentName != null)
				holder.userName.setText(row.CommentName);
			// Vip is nullable; null or any value below 1 hides the badge.
			if (row.Vip != null && row.Vip >= 1)
				holder.vipIcon.setVisibility(View.VISIBLE);
			else
				holder.vipIcon.setVisibility(View.INVISIBLE);
				
			if (row.Comment != null)
				holder.contents.setText(row.Comment);
			
			if (row.CommentIcon != null) {
				loadImage(row.CommentIcon, holder.photo);
			} else {
				holder.photo.setImageResource(R.drawable.empty_photo_y);
			}
			// "M/d HH:mm" gives no leading zero on month and day, so March 5 at 09:07 prints "3/5
			// 09:07".
			if (row.CommentTime != null)
				holder.time.setText(formatTime("M/d HH:mm",
						row.CommentTime));
		}
		return itemView;
	}

	private void loadImage(String imageUrl, ImageView photoImageView) {
		if (imageUrl == null) {
			imageLoader
					.displayImage("drawable://2130837757",
							photoImageView, displayOptions);
		} else {
			// The URL is kept in the ImageView's tag; a recycled row that already shows this URL
			// is skipped, so scrolling does not restart the same load.
			Object prevImageUrl = photoImageView.getTag();
			if (!imageUrl.equals(prevImageUrl)) {
				photoImageView.setTag(imageUrl);
				imageLoader.displayImage(imageUrl,
						photoImageView, displayOptions);
			}

		}
	}

	/**
	 * A new SimpleDateFormat per call avoids sharing one, since that class is not thread-safe; the
	 * value is milliseconds since the epoch, formatted in the device's default time zone with
	 * Locale.CHINA.
	 */
	public static String formatTime(String format, long value) {
		Date date = new Date(value);
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
		return formatter.format(date);
	}
}
