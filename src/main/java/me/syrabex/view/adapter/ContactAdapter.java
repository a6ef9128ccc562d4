/*
 * Binds the user's contacts to contact_lst rows, pairing each contact with a chat message from a
 * separate MessageItem list. For each row getView picks an avatar source and sets the sex and VIP
 * icons. It then searches messages for one matching the contact and shows a one-line preview with
 * its received time. Previews of unread messages from other users get a "[新]" marker and dark
 * text; the others are gray. Both lists are replaced through setters, after which the caller must
 * notify the adapter.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.UserContact;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.MessageItem;

public class ContactAdapter extends BaseAdapter {
	class ContactViewHolder {
		ImageView photo;
		TextView nameText;
		TextView contentText;
		ImageView sexIcon;
		ImageView identityIcon;
		TextView timeText;
	}
	
	Activity activity;
	LayoutInflater inflater;
	List<UserContact> contacts;
	List<MessageItem> messages;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;

	public ContactAdapter(List<UserContact> contacts, List<MessageItem> messages,Activity activity,
			ListView mListView) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contacts = contacts;
		this.messages = messages;
		this.activity = activity;

		this.imageLoader = ImageLoader.getInstance();
		// Empty or failed loads show empty_white; images are cached in memory and on disc, decoded
		// as RGB_565 and subsampled, and new Handler() needs a Looper on the constructing thread.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.empty_white).showImageOnFail(R.drawable.empty_white)
				.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false).delayBeforeLoading(0).considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler()).build();
	}

	public int getCount() {
		return contacts.size();
	}

	public Object getItem(int i) {
		return contacts.get(i);
	}

	public List<MessageItem> getMessages() {
		return messages;
	}

	public void setMessages(List<MessageItem> messages) {
		this.messages = messages;
	}

	public long getItemId(int i) {
		return i;
	}

	public List<UserContact> getContacts() {
		return contacts;
	}

	public void setContacts(List<UserContact> contacts) {
		this.contacts = contacts;
	}

	private void loadImage(String imageUrl, ImageView photoImageView) {
		if (imageUrl == null) {
			imageLoader
					.displayImage("drawable://2130837757",
							photoImageView, displayOptions);
		} else {
			// The load is skipped when the view's tag already holds this URL, so a recycled row
			// showing the same avatar is not reloaded.
			Object prevImageUrl = photoImageView.getTag();
			if (!imageUrl.equals(prevImageUrl)) {
				photoImageView.setTag(imageUrl);
				imageLoader.displayImage(imageUrl,
						photoImageView, displayOptions);
			}
		}
	}

	public View getView(int itemIndex, View itemView, ViewGroup parent) {
		ContactViewHolder holder = null;
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.contact_lst, null);
			
			holder = new ContactViewHolder();
			holder.photo = (ImageView) itemView.findViewById(R.id.image_photo);
			holder.nameText = (TextView) itemView.findViewById(R.id.txt_userName);
			holder.sexIcon = (ImageView) itemView.findViewById(R.id.img_sex);
			holder.identityIcon = (ImageView) itemView.findViewById(R.id.img_IdentityState);
			holder.contentText = (TextView) itemView.findViewById(R.id.txt_content);
			holder.timeText = (TextView) itemView.findViewById(R.id.txt_time);

			itemView.setTag(holder);
		} else {
			holder = (ContactViewHolder) itemView.getTag(); 
		}

		UserContact row = contacts.get(itemIndex);
		if (row != null) {
			// The avatar source is chosen in priority order: a bundled drawable for one fixed
			// nickname, then HeadImgSquare, then HeadImg, then a placeholder.
			if (row.NickName != null && row.NickName.equals("猫豆客服"))
				loadImage("drawable://2130837705",
						holder.photo);
			else if (row.HeadImgSquare != null)
				loadImage(row.HeadImgSquare, holder.photo);
			else if (row.HeadImg != null)
				loadImage(row.HeadImg, holder.photo);
			else {
				// Tagging the view with the contact id before the placeholder load means a later
				// real URL on this recycled view never equals the tag, so that URL will load.
				String tag = row.ContactUserID + "";
				holder.photo.setTag(tag);
				loadImage(null, holder.photo);
			}

			// A null sex removes the icon with GONE; "female" shows woman and every other value
			// shows man.
			if (row.Sex != null) {
				holder.sexIcon.setVisibility(View.VISIBLE);
				if (row.Sex.equals("female")) {
					holder.sexIcon.setImageResource(R.drawable.woman);
				} else {
					holder.sexIcon.setImageResource(R.drawable.man);
				}
			} else {
				holder.sexIcon.setVisibility(View.GONE);
			}
			holder.nameText.setText(row.NickName);

			try {
				Message message = null;
				// Every item is checked and the last one whose getTime() equals ContactUserID
				// wins; with no match, the preview and time are cleared below.
				for (MessageItem item : messages) {
					if (item.getTime() == row.ContactUserID) {
						message = item.getMessage();
					}
				}
				if (message != null) {
					MessageContent msgContent = message.getContent();
					boolean newMessage;
					// A message counts as new only if it is unread and was not sent by the current
					// user; messages the user sent always show as read.
					if (message.getReceivedStatus().isRead()
							|| message
									.getSenderUserId()
									.equals( 
											AppState.getInstance().currentUser.UserID
													.toString())) {
						newMessage = false;
					} else
						newMessage = true;

					if (newMessage) {
						// Text and rich content show their own text; voice, image and location get
						// a fixed bracketed label, and any other type gets a generic label. The
						// else branch below repeats this without the marker.
						if (msgContent instanceof TextMessage) {
							holder.contentText
									.setText(((TextMessage) msgContent)
											.getContent() + "[新]");
						} else if (msgContent instanceof VoiceMessage) {
							holder.contentText.setText("[语音][新]");
						} else if (msgContent instanceof ImageMessage) {
							holder.contentText.setText("[图片][新]");
						} else if (msgContent instanceof LocationMessage) {
							holder.contentText.setText("[位置][新]");
						} else if (msgContent instanceof RichContentMessage) {
							holder.contentText.setText(((RichContentMessage) msgContent)
									.getContent() + "[新]");
						} else {
							holder.contentText.setText("[未知类型][新]");
						}

						holder.contentText.setTextColor(Color.parseColor("#242424"));
						// "MM月dd日 HH:mm" pads with zeros, so March 5 at 14:07 prints "03月05日
						// 14:07".
						holder.timeText.setText(ContactAdapter.formatTime(
								"MM月dd日 HH:mm", message.getReceivedTime())
								.toString());
					} else {
						if (msgContent instanceof TextMessage) {
							holder.contentText
									.setText(((TextMessage) msgContent)
											.getContent());
						} else if (msgContent instanceof VoiceMessage) {
							holder.contentText.setText("[语音]");
						} else if (msgContent instanceof ImageMessage) {
							holder.contentText.setText("[图片]");
						} else if (msgContent instanceof LocationMessage) {
							holder.contentText.setText("[位置]");
						} else if (msgContent instanceof RichContentMessage) {
							holder.contentText.setText(((RichContentMessage) msgContent)
									.getContent());
						} else {
							holder.contentText.setText("[未知类型]");
						}
						
						holder.contentText.setTextColor(Color.GRAY);
						holder.timeText.setText(ContactAdapter.formatTime(
								"MM月dd日 HH:mm", message.getReceivedTime())
								.toString());
					}
				} else {
					holder.timeText.setText("");
					holder.contentText.setText("");
				}
			} catch (Throwable e) {
				// Any failure while reading the message, such as a null received status or a
				// missing current user, leaves both texts blank rather than showing stale content
				// from a recycled row.
				holder.timeText.setText("");
				holder.contentText.setText("");
			}

			// A Vip of 1 or more shows the yellow VIP icon; null or a lower value removes it with
			// GONE.
			if (row.Vip != null && row.Vip >= 1) {
				holder.identityIcon.setVisibility(View.VISIBLE);
				holder.identityIcon.setImageResource(R.drawable.vip_icon_yellow);
			} else {
				holder.identityIcon.setVisibility(View.GONE);
			}
		}

		return itemView;
	}

	/**
	 * The value is milliseconds since the epoch, formatted in the default time zone with a fresh
	 * SimpleDateFormat on each call.
	 */
	public static String formatTime(String format, long value) {
		Date date = new Date(value);
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
		return formatter.format(date);
	}
}
