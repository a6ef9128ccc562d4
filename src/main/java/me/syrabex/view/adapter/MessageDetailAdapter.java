/*
 * List adapter that shows each UserEmail as a detail row with avatar, message text, VIP badge and
 * creation time. An extra text and divider appear only when the message has a URL. Rows are
 * recycled through the DetailHolder stored in each view's tag, so getView sets every field on
 * every call to clear values left by the previous item. setItems only swaps the list reference and
 * does not notify the view.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.model.main.entities.UserEmail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import me.syrabex.model_client.R;

public class MessageDetailAdapter extends BaseAdapter{

	LayoutInflater inflater;
    /**
     * Shared image options: a blank placeholder for empty or failed URLs, with caching in memory
     * and on disk.
     */
    DisplayImageOptions displayOptions;
    List<UserEmail> items;
    /**
     * Keeps a row's child views so recycled rows skip the findViewById lookups.
     */
    class DetailHolder {
    	ImageView photo;
    	TextView name;
    	TextView time;
    	ImageView identityIcon;
    	TextView showText;
        TextView showLine;
    }
    public MessageDetailAdapter(List<UserEmail> items,Activity activity,ListView listView) {
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items=items;
        displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.empty_white)
		.showImageOnFail(R.drawable.empty_white)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
    }
	@Override
	public int getCount() {
		return items.size();
	}
    @Override
	public Object getItem(int position) {
		return items.get(position);
	}
	/**
	 * The id is just the position, so it does not follow an item when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}
	public List<UserEmail> getItems() {
		return items;
	}
	public void setItems(List<UserEmail> items) {
		this.items = items;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
        final DetailHolder holder;
        if(convertView==null){
            vi = inflater.inflate(R.layout.bn_message_detail_lst, null);
            holder =new DetailHolder();
            holder.photo = (ImageView)vi.findViewById(R.id.list_good_photo);
            holder.name = (TextView)vi.findViewById(R.id.txt_userName);
            holder.identityIcon = (ImageView)vi.findViewById(R.id.img_IdentityState);
            holder.time = (TextView)vi.findViewById(R.id.txt_time);
            holder.showText=(TextView)vi.findViewById(R.id.view_isShow);
            holder.showLine=(TextView)vi.findViewById(R.id.view_isShow_line);
            vi.setTag(holder);
        }
        else
        	holder=(DetailHolder)vi.getTag();
        UserEmail email = items.get(position);
		/**
		 * 图片
		 */
		if (email.HeadImgSquare == null || email.HeadImgSquare.trim().equals("") || email.HeadImgSquare.trim().equals("./images/imgdel.jpg")) {
			// A null or blank avatar, or the fixed path checked above, shows the local blank image
			// and starts no load.
			holder.photo.setImageResource(R.drawable.empty_white);
		} else {
			ImageLoader.getInstance().displayImage(email.HeadImgSquare, holder.photo,displayOptions);
		}
		/**
         * 内容
         */
		holder.name.setText(email.Msg);
		// A null or empty URL hides both the extra text and its divider. Both branches set
		// visibility, so a recycled row never keeps the other state.
		if(email.URL==null||email.URL.equals("")){
			holder.showText.setVisibility(TextView.GONE);
			holder.showLine.setVisibility(TextView.GONE);
		}
		else{
			holder.showText.setVisibility(TextView.VISIBLE);
			holder.showLine.setVisibility(TextView.VISIBLE);
		}
		/**
		 * 身份
		 */
		if (email.Vip != null && email.Vip > 0) {
			// Vip above zero shows the badge: blue for role "business", yellow for any other or
			// missing role. A null or non-positive Vip hides it.
			holder.identityIcon.setVisibility(ImageView.VISIBLE);
			if (email.Role!=null&&email.Role.equals("business"))
				holder.identityIcon.setImageResource(R.drawable.vip_icon_blue);
			else
				holder.identityIcon.setImageResource(R.drawable.vip_icon_yellow);
		} else
			holder.identityIcon.setVisibility(ImageView.GONE);
		/**
		 * 时间
		 */
		holder.time.setText(formatTime("yyyy-MM-dd HH:mm",email.CreateTime));
        return vi;
	}
	/**
	 * Formats epoch milliseconds with the given pattern in the zh-CN locale and the default time
	 * zone. A value of 0 returns an empty string instead of the epoch date.
	 */
	public static String formatTime(String pattern, long milliseconds) {
		String time = "";
		if (milliseconds != 0) {
			Date date = new Date(milliseconds);
			GregorianCalendar c = new GregorianCalendar();
			c.setTime(date);
			SimpleDateFormat sm = new SimpleDateFormat(pattern, new Locale("zh", "CN"));
			time = sm.format(c.getTime());
		}
		return time;
	}
}
