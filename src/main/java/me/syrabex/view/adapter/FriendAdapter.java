/*
 * Renders a list of UserFriend rows, each with a head image loaded through Universal Image Loader,
 * the nickname with the current search keyword painted red, a sex icon and a VIP badge. The list
 * and keyword are swapped in through setters. A non-null keyword must be set before rows are
 * drawn, because getView searches the nickname for it with indexOf. Row views are reused through a
 * holder stored as the view tag, while the photo view's own tag records which image it last
 * showed.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.UserFriend;

import java.util.List;

import me.syrabex.model_client.R;

public class FriendAdapter extends BaseAdapter{
	List<UserFriend> friends;
	Activity activity;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;
	Handler handler;
	String keyword;
	public FriendAdapter(List<UserFriend> friends, Activity activity) {
		this.inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.friends=friends;
		this.activity=activity;
		this.imageLoader=ImageLoader.getInstance();
		// Disk caching only, RGB_565 and in-sample scaling keep memory per image low; with
		// resetViewBeforeLoading off, loadHeadImage blanks the view itself before a new load.
		this.imageOptions  = new DisplayImageOptions.Builder()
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
		this.handler=new Handler();
	}
	public int getCount() {
		return this.friends.size();
	}
	
	public List<UserFriend> getFriends() {
		return this.friends;
	}

	public void setFriends(List<UserFriend> friends) {
		this.friends = friends;
	}

	public Object getItem(int position) {
		return this.friends.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Local holder that caches the row's child views so recycled rows skip findViewById.
		class FriendViewHolder{
			ImageView photo;
			TextView name;
			ImageView identity;
			ImageView addContact;
		}
		FriendViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contact_lsts_lst, null);
			holder = new FriendViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.list_good_photo);
			holder.name = (TextView) convertView.findViewById(R.id.txt_userName);
			holder.identity = (ImageView) convertView.findViewById(R.id.img_IdentityState);
			holder.addContact = (ImageView) convertView.findViewById(R.id.img_addcontact);
			convertView.setTag(holder);
		} else {
		    holder = (FriendViewHolder) convertView.getTag();		
		}
		UserFriend friend=this.friends.get(position);
		if(friend.HeadImg!=null){
			loadHeadImage(friend.HeadImg,holder.photo);
		}else{
			// With no head image, the photo tag is set to the user id, so a later real URL will
			// not match it and will load.
			String index=friend.UserID.toString();
			holder.photo.setTag(index);
			loadHeadImage(null,holder.photo);
		}	
		ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.red));
		SpannableStringBuilder builder=new SpannableStringBuilder(friend.NickName);
		// Example: nickname alice with keyword li gives index 1, so characters 1 to 3 turn red; -1
		// means no match and plain text is shown. Both branches append four spaces before the sex
		// icon.
		int index=friend.NickName.indexOf(keyword);
		if(index!=-1){
			builder.setSpan(span, index, keyword.length()+index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.name.setText(builder.append("    "));
		}else{
			holder.name.setText(friend.NickName+"    ");
		}
		if(friend.Sex!=null){
			if(friend.Sex.equals("male")){
				// setBounds is required because setCompoundDrawables, unlike the
				// WithIntrinsicBounds variant, draws nothing without bounds.
				Drawable drawable = this.activity.getResources().getDrawable(R.drawable.boy_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		    	holder.name.setCompoundDrawables(null,null,drawable,null);
			}else if(friend.Sex.equals("female")){
				Drawable drawable = this.activity.getResources().getDrawable(R.drawable.girl_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		    	holder.name.setCompoundDrawables(null,null,drawable,null);
			}
		}else{
			holder.name.setCompoundDrawables(null,null,null,null);
		}
		// A Vip of 1 or more shows the badge, blue for the business role and yellow otherwise;
		// null or 0 hides it.
		if(friend.Vip!=null&&friend.Vip>=1){
			if("business".equals(friend.Role)){
				holder.identity.setImageResource(R.drawable.vip_icon_blue);
			}else{
				holder.identity.setImageResource(R.drawable.vip_icon_yellow);
			}
			holder.identity.setVisibility(View.VISIBLE);
		}else{
			holder.identity.setVisibility(View.GONE);
		}
		holder.addContact.setVisibility(View.GONE);
		return convertView;
	}
	/**
	 * Skips the load when the view's tag already equals the URL, so a recycled row showing the
	 * same image does not flash. For a new URL it tags the view, blanks it with empty_white, then
	 * starts the async load. A null URL loads the default drawable URI.
	 */
	private void loadHeadImage(String headImage,ImageView imageView){
		if(headImage==null){
			// default head image drawable
			String uri="drawable://2130837757";
			this.imageLoader.displayImage(uri, imageView, this.imageOptions);	
		}else if(!headImage.equals(imageView.getTag())){
			imageView.setTag(headImage);
			imageView.setImageResource(R.drawable.empty_white);
			this.imageLoader.displayImage(headImage, imageView, this.imageOptions);		
		}	
	}
}
