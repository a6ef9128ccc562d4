/*
 * Binds the user's album sets to list rows that show a thumbnail, text, time, a video icon and a
 * status label, and wires the row buttons to this package's click listeners. Those listeners and
 * their callbacks reach back into the package-private activity and sets fields. They remove
 * entries from sets, keep AppState's album list in step, call notifyDataSetChanged, and post
 * request results through activity.runOnUiThread. Sets with a null ID are drawn from their local
 * bitmap and file fields and are removed locally. Sets with an ID load their first album's small
 * URL and are removed through a request.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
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

import com.model.main.entities.User;
import com.model.main.entities.UserAlbums;
import com.model.main.entities.UserAlbumsSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.model_client.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint({ "ResourceAsColor", "HandlerLeak" })
public class MyAlbumsAdapter extends BaseAdapter{

	// Holds the holder of the row bound most recently. getView reassigns it on every call, so it
	// is only meaningful inside that call.
	ViewHolder holder=null;
	
	// The delete and remove callbacks use this activity to run their list updates on the UI
	// thread.
	Activity activity;
	
	LayoutInflater inflater;
	
	// The rows are drawn from this list. The click listeners and runnables remove entries from it
	// directly by position.
	List<UserAlbumsSet> sets;
	
	User user;

	private ImageLoader imageLoader;

	private DisplayImageOptions displayOptions;
	
	public List<UserAlbumsSet> getSets() {
		return sets;
	}
	
	public MyAlbumsAdapter(List<UserAlbumsSet> list,Activity act,ListView listView)
	{
		activity=act;
		this.inflater=(LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.sets=list;
		this.activity=act;
		
		this.imageLoader = ImageLoader.getInstance();
		// Uses disk caching only, RGB_565 decoding and a Handler tied to the constructing thread's
		// looper, so the adapter must be created on a thread with a looper, such as the UI thread.
		this.displayOptions = new DisplayImageOptions.Builder()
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
	
	public void setUser(User user) {
		this.user = user;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView ==null) {
				convertView = inflater.inflate(R.layout.my_albums_lst, null);
				holder = new ViewHolder();
				
				holder.title=(TextView)convertView.findViewById(R.id.list_title);
				holder.image=(ImageView) convertView.findViewById(R.id.img_photo);
				holder.time=(TextView)convertView.findViewById(R.id.txt_time);
				holder.count=(TextView)convertView.findViewById(R.id.txt_count);
				holder.videoIcon=(ImageView) convertView.findViewById(R.id.video_icon);
				
				holder.btnUploadTo=(TextView)convertView.findViewById(R.id.btn_uploadto);
				holder.btnDel=(TextView)convertView.findViewById(R.id.btn_del);

				convertView.setTag(holder);
			}
		else
			holder = (ViewHolder) convertView.getTag();
		
		UserAlbumsSet set = sets.get(position);
		
		// A recycled row may carry buttons and a count handler from a set in another state, so all
		// of them are reset first. setClickable(false) comes after setOnClickListener(null)
		// because setting a listener, even a null one, marks the view clickable.
		holder.btnUploadTo.setVisibility(View.GONE);
		holder.btnDel.setVisibility(View.GONE);
		holder.count.setOnClickListener(null);
		holder.count.setClickable(false);

		if(set!=null)
		{
			if(set.Content!=null)
			{
				holder.title.setText(set.Content);
			}
			if(set.CreateTime!=null)
			{
				holder.time.setText(formatTime("yyyy-M-d HH:mm", set.CreateTime));
			}
			// When albums are present, the first album's type picks the icon. A set without albums
			// uses its local files instead and shows the icon only when it has a video file and no
			// photo files.
			if(set.Albums!=null)
			{
				if(set.Albums.size()>0){
					if(set.Albums.get(0).AlbumsType!=null)
					{
						if(set.Albums.get(0).AlbumsType == UserAlbums.Type.video)
						{
							holder.videoIcon.setVisibility(View.VISIBLE);
						}
						else
							holder.videoIcon.setVisibility(View.GONE);
					}
				}
			}
			else{
				if(set.videoFile==null&&set.photoFiles!=null)
				{
					holder.videoIcon.setVisibility(View.GONE);
				}
				else if(set.photoFiles==null&&set.videoFile!=null)
				{
					holder.videoIcon.setVisibility(View.VISIBLE);
				}
				else
					holder.videoIcon.setVisibility(View.GONE);
			}
			holder.time.setVisibility(View.VISIBLE);
			
			 // A set with an ID loads its thumbnail by URL. One without an ID clears the tag and
			 // shows its local bitmap or a blank drawable. Clearing the tag stops loadImage from
			 // skipping a later load into this recycled view just because an old URL tag matches.
			 if (set.Albums!=null&&set.Albums.size()>0&&set.Albums.get(0) != null && set.Albums.get(0).SmallUrl != null) {
				if (set.ID != null) {
					loadImage(set.Albums.get(0).SmallUrl, holder.image);
				} else {
					holder.image.setTag(null);
					if (set.smallImage != null) {
						holder.image.setImageBitmap(set.smallImage);
					} else {
						holder.image.setImageResource(R.drawable.empty_white);
					}
				}
			} else {
				holder.image.setTag(null);
				holder.image.setImageResource(R.drawable.empty_white);
			}
			
			// A local thumbnail, when present, replaces whatever image was chosen above, and the
			// tag is cleared for the same reason.
			if (set.smallImage != null) {
				holder.image.setTag(null);
				holder.image.setImageBitmap(set.smallImage);
			}

			// The state picks the status label. A finished set shows its album count in grey, with
			// the unit set by whether the first album is a video. The other states show red text.
			// remove turns the label into a button for RemoveAlbumsSetClickListener, and fail or
			// cancel reveal the upload and delete buttons and hide the time.
			if(set.SetState==UserAlbumsSet.State.finish)
			{
				if(set.Albums!=null&&set.Albums.size()>0)
				{
					String[] strAlbums=new String[set.Albums.size()];
					for(int i=0;i<set.Albums.size();i++)
					{
						strAlbums[i]=set.Albums.get(i).URL;
					}
					if(set.Albums.get(0).AlbumsType!=null)
					{
						if(set.Albums.get(0).AlbumsType == UserAlbums.Type.video)
						{
							holder.count.setText("共"+set.Albums.size()+"个");
							holder.count.setTextColor(Color.parseColor("#b2b2b2"));
						}
						else
						{
							holder.count.setText("共"+set.Albums.size()+"张");
							holder.count.setTextColor(Color.parseColor("#b2b2b2"));
						}
					}
				}
			}
			else if(set.SetState==UserAlbumsSet.State.upload)
			{
				holder.count.setText("正在上传");
				holder.count.setTextColor(Color.parseColor("#ff4d4d"));
			}
			else if(set.SetState==UserAlbumsSet.State.convert)
			{
				holder.count.setText("正在转码");
				holder.count.setTextColor(Color.parseColor("#ff4d4d"));
			}
			else if(set.SetState==UserAlbumsSet.State.convertfail)
			{
				
				holder.count.setText("转码失败");
				holder.count.setTextColor(Color.parseColor("#ff4d4d"));
			}
			else if(set.SetState==UserAlbumsSet.State.refuse)
			{
				holder.count.setText("审核失败");
				holder.count.setTextColor(Color.parseColor("#ff4d4d"));
			}
			else if(set.SetState==UserAlbumsSet.State.remove)
			{
				holder.count.setText("删除");
				holder.count.setTextColor(Color.parseColor("#ff4d4d"));
				
				holder.count.setOnClickListener(new RemoveAlbumsSetClickListener(this, position));
			}
			else if(set.SetState==UserAlbumsSet.State.fail)
			{
				holder.count.setText("失败 ");
				
				holder.btnUploadTo.setVisibility(View.VISIBLE);
				holder.btnDel.setVisibility(View.VISIBLE);
				
				holder.count.setTextColor(Color.parseColor("#ff4d4d"));
				holder.time.setVisibility(View.GONE);
			}
			else if(set.SetState==UserAlbumsSet.State.cancel)
			{
				holder.count.setText("取消");
				
				holder.btnUploadTo.setVisibility(View.VISIBLE);
				holder.btnDel.setVisibility(View.VISIBLE);
				
				holder.count.setTextColor(Color.parseColor("#ff4d4d"));
				holder.time.setVisibility(View.GONE);
			}
		}
		
		// New listeners are made on every bind, so each carries this row's current position. After
		// notifyDataSetChanged the rows are rebound and the positions are refreshed.
		holder.btnDel.setOnClickListener(new DeleteAlbumsSetClickListener(this, position));
		holder.btnUploadTo.setOnClickListener(new UploadClickListener(this, position));

		return convertView;
	}
	
	private void loadImage(String url, ImageView imageView) {
		if (url == null) {
			String imageUrl = "drawable://2130837758";
			this.imageLoader.displayImage(imageUrl, imageView, displayOptions);
		} else if (!url.equals(imageView.getTag())) {
			imageView.setTag(url);
			this.imageLoader.displayImage(url, imageView, displayOptions);
		}
	}
	
	// Formats epoch milliseconds with a new SimpleDateFormat in the China locale.
	static public String formatTime(String strPattern, long ntime)	
	{	
		Date dt = new Date(ntime);	
		SimpleDateFormat df = new SimpleDateFormat(strPattern, Locale.CHINA);	
		return df.format(dt);	
	}
	
	class ViewHolder
	{
		TextView title;
		
		TextView time;
		
		TextView count;
		
		ImageView image;
		
		ImageView videoIcon;
		
		TextView btnUploadTo;
		
		TextView btnDel;
	}
}
