package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.output.VUser_Model;

import java.util.List;

import me.syrabex.model_client.R;

public class HistoryAdapter extends BaseAdapter {
	List<VUser_Model> users;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	Activity activity;
	Handler handler;
	DisplayMetrics metrics;
	
	public HistoryAdapter(List<VUser_Model> users, Activity activity) {
		super();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.users = users;
		this.activity = activity;
		imageLoader = ImageLoader.getInstance();
		displayOptions = new 
				DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(0)
                .considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler()).build();
        metrics = activity.getResources().getDisplayMetrics();
        this.handler = new Handler();
	}

	@Override
	public int getCount() {
		return users.size();
	}
	
	public List<VUser_Model> getUsers() {
		return users;
	}

	public void setUsers(List<VUser_Model> users) {
		this.users = users;
	}

	@Override
	public Object getItem(int pos) {
		return users.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		HistoryViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.history_lst, null);
			holder = new HistoryViewHolder();
			holder.avatar = (ImageView)view.findViewById(R.id.list_good_photo);
			holder.nameView = (TextView)view.findViewById(R.id.txt_userName);
			holder.vipIcon = (ImageView)view.findViewById(R.id.img_IdentityState);
			holder.addContactIcon = (ImageView)view.findViewById(R.id.img_addcontact);
			holder.status = (TextView)view.findViewById(R.id.txt_status);
			view.setTag(holder);
		} else {
			holder = (HistoryViewHolder)view.getTag();
		}
		
		VUser_Model user = this.users.get(pos);
		if (user.HeadImg != null) {
			loadAvatar(user.HeadImg, holder.avatar);
		} else {
			String tag = user.UserID.toString();
			holder.avatar.setTag(tag);
			loadAvatar(null, holder.avatar);
		}
		holder.nameView.setText(user.NickName + "    ");
		if(user.Sex != null)
        {
			if(user.Sex.equals("male"))
			{
				Drawable icon=activity.getResources().getDrawable(R.drawable.boy_icon);
		    	icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		        holder.nameView.setCompoundDrawables(null,null, icon,null);
			}else if(user.Sex.equals("female")){
				Drawable icon=activity.getResources().getDrawable(R.drawable.girl_icon);
		    	icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		    	holder.nameView.setCompoundDrawables(null,null, icon,null);
			}
        } else {
        	holder.nameView.setCompoundDrawables(null,null, null,null);
        }
		
        if(user.Vip != null && user.Vip >= 1){
        	if("business".equals(user.Role))
        		holder.vipIcon.setImageResource(R.drawable.vip_icon_blue);
        	else
        		holder.vipIcon.setImageResource(R.drawable.vip_icon_yellow);
        	holder.vipIcon.setVisibility(View.VISIBLE);
        }else{
			holder.vipIcon.setVisibility(View.GONE);
       }
    
		if(!user.EmployState.toString().contains("invite")&&!user.EmployState.toString().contains("refuse_invite")){
	        	holder.status.setBackgroundResource(R.drawable.view_history_pi);
	        	holder.status.setText("已报名");
	        	holder.status.setTextColor(Color.parseColor("#ff7fae"));
	        	holder.status.setPadding((int) metrics.density*8,(int) metrics.density*5,(int) metrics.density*8,(int) metrics.density*5);
		}else{
        	holder.status.setBackgroundResource(R.drawable.view_history_gr);
        	holder.status.setText("未响应");
        	holder.status.setTextColor(Color.parseColor("#b2b2b2"));
        	holder.status.setPadding((int) metrics.density*8,(int) metrics.density*5,(int) metrics.density*8,(int) metrics.density*5);
        }
		return view;
	}
	
	// the view's tag holds the URL last requested, so a recycled view is not reloaded
	private void loadAvatar(String avatarUrl, ImageView avatarView) {
		if (avatarUrl == null) {
			imageLoader.displayImage("drawable://2130837757",
					avatarView, displayOptions);
		} else if (!avatarUrl.equals(avatarView.getTag())) {
			avatarView.setTag(avatarUrl);
			avatarView.setImageResource(R.drawable.empty_white);
			imageLoader.displayImage(avatarUrl, avatarView, displayOptions);
		}
	}
	
	class HistoryViewHolder {
		ImageView avatar;
		TextView nameView;
		ImageView vipIcon;
		ImageView addContactIcon; 
		TextView status;
	}
}
