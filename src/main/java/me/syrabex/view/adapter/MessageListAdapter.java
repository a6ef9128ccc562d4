/*
 * List adapter for the message inbox. Each UserEmail becomes a row with avatar, sex icon,
 * nickname, message text, VIP badge, time and a read-state icon. A MessageHolder in each view's
 * tag lets recycled rows skip view lookups, so every field is set on every getView call to
 * overwrite values from the previous item. setItems only replaces the reference and does not
 * notify the list.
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

public class MessageListAdapter extends BaseAdapter{

	LayoutInflater inflater;
    /**
     * Image options shared by all rows: a blank placeholder for empty or failed URLs, with memory
     * and disk caching.
     */
    DisplayImageOptions displayOptions;
    List<UserEmail> items;
    /**
     * Holds one row's child views; ageIcon is the view that shows the read state below.
     */
    class MessageHolder {
    	ImageView photo;
    	TextView name;
    	ImageView sexIcon;
    	ImageView ageIcon;
    	ImageView identityIcon;
    	TextView content;
    	TextView time;

    }
    public MessageListAdapter(List<UserEmail> items,Activity activity,ListView listView) {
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
	 * The id equals the position and changes if items are reordered or replaced.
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
        final MessageHolder holder;
        if(convertView==null){
            vi = inflater.inflate(R.layout.bn_message_lst, null);
            holder =new MessageHolder();
            holder.photo = (ImageView)vi.findViewById(R.id.list_good_photo);
            holder.name = (TextView)vi.findViewById(R.id.txt_userName);
            holder.sexIcon = (ImageView)vi.findViewById(R.id.img_sex);
            holder.ageIcon = (ImageView)vi.findViewById(R.id.img_nl);
            holder.identityIcon = (ImageView)vi.findViewById(R.id.img_IdentityState);
            holder.content = (TextView)vi.findViewById(R.id.txt_content);
            holder.time = (TextView)vi.findViewById(R.id.txt_time);
            vi.setTag(holder);
        }
        else
        	holder=(MessageHolder)vi.getTag();
        UserEmail email = items.get(position);
		/**
		 * 图片
		 */
		if (email.HeadImgSquare == null || email.HeadImgSquare.trim().equals("") || email.HeadImgSquare.trim().equals("./images/imgdel.jpg")) {
			// A null or blank avatar, or the fixed path checked above, falls back to the local
			// empty_photo_y image without loading.
			holder.photo.setImageResource(R.drawable.empty_photo_y);
		} else {
			ImageLoader.getInstance().displayImage(email.HeadImgSquare, holder.photo,displayOptions);
		}
		/**
		 * 性别
		 */
		if (email.Sex != null) {
			// "female" picks the woman icon and any other non-null value the man icon. A null Sex
			// hides the icon.
			holder.sexIcon.setVisibility(ImageView.VISIBLE);
			if(email.Sex.equals("female"))
				holder.sexIcon.setImageResource(R.drawable.woman);
			else
				holder.sexIcon.setImageResource(R.drawable.man);
		}else
			holder.sexIcon.setVisibility(ImageView.GONE);
	
		/**
         * 昵称
         */
		if (email.NickName ==null) {
			// A null NickName shows a fixed fallback name; an empty string is shown as is.
			holder.name.setText("示例应用");
		} else {
			holder.name.setText(email.NickName);
        }
        /**
         * 内容
         */
		holder.content.setText(email.Msg);
		/**
		 * 身份
		 */
		if (email.Vip != null && email.Vip > 0) {
			// The badge shows only for Vip above zero, blue for role "business" and yellow
			// otherwise.
			holder.identityIcon.setVisibility(ImageView.VISIBLE);
			if (email.Role != null && email.Role.equals("business"))
				holder.identityIcon.setImageResource(R.drawable.vip_icon_blue);
			else
				holder.identityIcon.setImageResource(R.drawable.vip_icon_yellow);
		} else
			holder.identityIcon.setVisibility(ImageView.GONE);
		/**
		 * 时间
		 */
		holder.time.setText(formatTime("yyyy-MM-dd HH:mm",email.CreateTime));
		// IsRead equal to 1 shows nl; null or any other value shows nl_re.
		if(email.IsRead!=null&&email.IsRead==1)
			holder.ageIcon.setImageResource(R.drawable.nl);
		else
			holder.ageIcon.setImageResource(R.drawable.nl_re);
        return vi;
	}
	/**
	 * Returns "" for 0, otherwise the time in the default zone formatted with the pattern and the
	 * zh-CN locale.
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
