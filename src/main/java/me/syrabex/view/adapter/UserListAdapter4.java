/*
 * Binds VUser_Model entries to rows with an avatar, a nickname and a gender icon drawn to the
 * right of the name. Avatars load through the shared ImageLoader with its default options. When
 * the URL is blank or equals one fixed placeholder path, the row falls back to empty_photo_y. The
 * delete icon is looked up into the holder, but nothing here changes it.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.model.main.entities.output.VUser_Model;

import java.util.List;

import me.syrabex.model_client.R;

@SuppressLint("HandlerLeak")
public class UserListAdapter4 extends BaseAdapter {

	Activity activity;
	private List<VUser_Model> users;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	ImageView photoView;

	public UserListAdapter4(List<VUser_Model> users, Activity activity) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.users = users;
		this.imageLoader = ImageLoader.getInstance();
		this.activity = activity;

	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<VUser_Model> getUsers() {
		return users;
	}

	public void setUsers(List<VUser_Model> users) {
		this.users = users;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		UserViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.invitation_selectmd_lst,
					null);
			holder = new UserViewHolder();
			holder.photo = (ImageView) convertView
					.findViewById(R.id.list_good_photo);

			holder.nameText = (TextView) convertView
					.findViewById(R.id.txt_userName);

			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.img_del);

			convertView.setTag(holder);

		} else {

			holder = (UserViewHolder) convertView.getTag();

		}

		VUser_Model user = users.get(position);
		// The placeholder is set before any load so a recycled row does not briefly show the
		// previous user's avatar.
		holder.photo.setImageResource(R.drawable.empty_photo_y);

		// The path is trimmed before both comparisons, so whitespace-only values and a padded
		// placeholder path also fall back to the default image.
		if (user.HeadImg != null
				&& !user.HeadImg.trim().equals("")
				&& !user.HeadImg.trim().equals("./images/imgdel.jpg")) {
			imageLoader.displayImage(user.HeadImg, holder.photo);
		} else {
			holder.photo.setImageResource(R.drawable.empty_photo_y);
		}

		// A null NickName leaves whatever text a recycled row last held. The trailing spaces leave
		// a gap before the gender icon.
		if (user.NickName != null) {
			holder.nameText.setText(user.NickName + "    ");
		}
		// Only "male" and "female" set an icon. Any other non-null value keeps the drawable from
		// the row's previous use, and null clears it.
		if (user.Sex != null) {
			if (user.Sex.equals("male")) {
				Drawable boyIcon = activity.getResources().getDrawable(
						R.drawable.boy_icon);
				// 下面这一步一定要调用，否则看不到图片
				boyIcon.setBounds(0, 0, boyIcon.getMinimumWidth(),
						boyIcon.getMinimumHeight());

				// setCompoundDrawables draws with the drawable's own bounds, unlike the
				// WithIntrinsicBounds variant, which is why setBounds has to come first.
				holder.nameText.setCompoundDrawables(null, null, boyIcon, null);
			} else if (user.Sex.equals("female")) {
				Drawable boyIcon = activity.getResources().getDrawable(
						R.drawable.girl_icon);
				// 下面这一步一定要调用，否则看不到图片
				boyIcon.setBounds(0, 0, boyIcon.getMinimumWidth(),
						boyIcon.getMinimumHeight());

				holder.nameText.setCompoundDrawables(null, null, boyIcon, null);
			}
		} else {
			holder.nameText.setCompoundDrawables(null, null, null, null);
		}
		return convertView;
	}

	class UserViewHolder {
		ImageView photo;
		TextView nameText;
		ImageView deleteButton;
	}

}
