package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.model.main.entities.output.VUser_Model;

import java.util.List;

import me.syrabex.model_client.R;

public class GroupUserAdapter extends BaseAdapter {
	boolean selectMode;
	List<VUser_Model> users;
	LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	Activity activity;

	public GroupUserAdapter(List<VUser_Model> users, Activity activity) {
		super();
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.users = users;
		this.activity = activity;
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(0)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler()).build();
	}

	public List<VUser_Model> getUsers() {
		return users;
	}

	public boolean isSelectMode() {
		return selectMode;
	}

	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}

	public void setUsers(List<VUser_Model> users) {
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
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

		GroupUserViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.group_user_lst, null);
			holder = new GroupUserViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.txt_userName);
			holder.avatar = (ImageView) view.findViewById(R.id.list_good_photo);
			holder.vipIcon = (ImageView) view
					.findViewById(R.id.img_IdentityState);
			view.setTag(holder);
		} else
			holder = (GroupUserViewHolder) view.getTag();

		VUser_Model user = this.users.get(pos);
		if (user != null) {
			holder.nameView.setText(user.NickName + "    ");
			if (user.Sex != null) {
				if (user.Sex.equals("male")) {
					Drawable icon = activity.getResources().getDrawable(
							R.drawable.boy_icon);
					icon.setBounds(0, 0, icon.getMinimumWidth(),
							icon.getMinimumHeight());
					holder.nameView.setCompoundDrawables(null, null, icon, null);
				} else if (user.Sex.equals("female")) {
					Drawable icon = activity.getResources().getDrawable(
							R.drawable.girl_icon);
					icon.setBounds(0, 0, icon.getMinimumWidth(),
							icon.getMinimumHeight());
					holder.nameView.setCompoundDrawables(null, null, icon, null);
				} else {
					holder.nameView.setCompoundDrawables(null, null, null, null);
				}
			} else {
				holder.nameView.setCompoundDrawables(null, null, null, null);
			}

			if (user.HeadImg != null) {
				loadAvatar(user.HeadImg, holder.avatar);
			} else {
				String tag = Long.toString(user.UserID);
				holder.avatar.setTag(tag);
				loadAvatar(null, holder.avatar);
			}

			if (user.Vip != null) {
				if (user.Vip < 1)
					holder.vipIcon.setVisibility(View.GONE);
				else {
					holder.vipIcon.setVisibility(View.VISIBLE);
					if (user.Sex != null) {
						if (user.Sex.equals("business"))
							holder.vipIcon.setImageResource(R.drawable.vip_icon_blue);
						else
							holder.vipIcon.setImageResource(R.drawable.vip_icon_yellow);
					}
				}
			} else {
				holder.vipIcon.setVisibility(View.GONE);
			}
		}
		return view;
	}

	// the view's tag holds the URL last requested, so a recycled view is not reloaded
	private void loadAvatar(String avatarUrl, ImageView avatarView) {
		if (avatarUrl == null) {
			imageLoader
					.displayImage("drawable://2130837757",
							avatarView, displayOptions);
		} else if (!avatarUrl.equals(avatarView.getTag())) {
			avatarView.setTag(avatarUrl);
			avatarView.setImageResource(R.drawable.empty_white);
			imageLoader.displayImage(avatarUrl, avatarView, displayOptions);
		}
	}

	class GroupUserViewHolder {
		TextView nameView;
		ImageView vipIcon;
		ImageView avatar;
	}

}
