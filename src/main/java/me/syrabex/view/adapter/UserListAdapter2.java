package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.output.VUser_Model;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

import me.syrabex.model_client.R;

public class UserListAdapter2 extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The list is held by reference, not copied. appendUsers changes the caller's list, so that
     * list must accept additions.
     */
    List<VUser_Model> users;
    Context context;
    DisplayImageOptions imageOptions;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public boolean enabled = false;
    public boolean selectMode = false;

    public UserListAdapter2(List<VUser_Model> projectList, Context context, ListView list) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.users = projectList;
        this.context = context;
        // Missing or failing images fall back to empty_photo_y and are cached both in memory and
        // on disk.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.empty_photo_y).showImageOnFail(R.drawable.empty_photo_y).cacheInMemory(true).cacheOnDisc(true).build();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean flag) {
        selectMode = flag;
    }

    public List<VUser_Model> getUserList() {
        return users;
    }

    /**
     * This replaces the list without notifying the ListView; the caller must call
     * notifyDataSetChanged.
     */
    public void setUserList(List<VUser_Model> projectList) {
        this.users = projectList;
    }

    /**
     * The ListView is not notified here either, so the caller must call notifyDataSetChanged after
     * appending.
     */
    public void appendUsers(List<VUser_Model> itemsToAppend) {
        users.addAll(itemsToAppend);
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
        // The row id is just the position, so ids do not stay stable across insertions or
        // removals.
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VUser_Model user = users.get(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with false gives the row the parent's layout params without attaching
            // it, which the ListView does itself.
            convertView = inflater.inflate(R.layout.start_and_work, parent, false);
            holder.nameView = ((TextView) convertView.findViewById(R.id.txt_NicName));
            holder.vipView = ((ImageView) convertView.findViewById(R.id.img_userVip));
            holder.cityView = (TextView) convertView.findViewById(R.id.txt_city);
            holder.phoneButton = (TextView) convertView.findViewById(R.id.btn_toTel);
            holder.photoView = (ImageView) convertView.findViewById(R.id.img_userPhoto);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind because a recycled row may now show a different
        // position.
        holder.phoneButton.setOnClickListener(new ShowUserDialogClickListener(this, position));

        // 用户头像
        holder.photoView.setImageResource(R.drawable.empty_photo_y);
        // Only a Vip equal to Integer 1 shows the badge; null or any other value hides it.
        if (user.Vip != null && user.Vip.equals(1)) {
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.vipView.setVisibility(View.GONE);
        }
        // A null or empty HeadImg keeps the placeholder without calling the image loader.
        if (user.HeadImg != null && !user.HeadImg.equals("")) {
            ImageLoader.getInstance().displayImage(user.HeadImg, holder.photoView, imageOptions);
        } else {
            holder.photoView.setImageResource(R.drawable.empty_photo_y);
        }

        // The nickname is HTML-escaped before it is embedded, so a name containing < or & shows
        // literally. The img src is the sex icon's drawable id. Any Sex other than "male",
        // including null, gets the female icon, and a null NickName appears as the text "null".
        holder.nameView.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(user.NickName)) + "  <img src='" + ("male".equals(user.Sex) ? R.drawable.bnsex_male : R.drawable.bnsex_female) + "'/>", getImageGetter(), null));

        // A null city is cleared so that a recycled row does not keep the previous user's city.
        if (user.City != null) {
            holder.cityView.setText(user.City);
        } else {
            holder.cityView.setText("");
        }
        return convertView;
    }

    /**
     * A new getter is created on every call, once per row bind.
     */
    public ImageGetter getImageGetter() {
        return new AdapterImageGetter(this);
    }

    /**
     * Holds a row's child views so that findViewById runs only when the row is first inflated.
     */
    class ViewHolder {
        TextView nameView;
        ImageView vipView;
        TextView cityView;
        TextView phoneButton;
        ImageView photoView;
    }

}
