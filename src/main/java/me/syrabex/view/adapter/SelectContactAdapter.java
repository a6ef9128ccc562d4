/*
 * Feeds an expandable contact picker. rebuildGroups turns each UserFriend into one string of seven
 * full-width-comma fields, files these into a ContactGroups tree, and sorts groups and children
 * with a DataObserver comparator. Child views split the strings back apart to draw the name, sex
 * icon, VIP badge, head image and selection mark. Group headers take their name from the tree
 * using the group's first child. Selection is a list of user ids capped by the activity's maximum
 * and changed through SelectClickListener.
 */
package me.syrabex.view.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.UserFriend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.business.SelectContactActivity;
import me.syrabex.widget.ContactGroups;
import me.syrabex.widget.DataObserver;

public class SelectContactAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	SelectContactActivity activity;
	private List<UserFriend> friends = new ArrayList<UserFriend>();
	private ContactGroups tree = new ContactGroups();
	List<Integer> selected = new ArrayList<Integer>();
	private DataObserver groupComparator = new DataObserver();
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	Handler handler;
	public SelectContactAdapter(SelectContactActivity activity,List<UserFriend> friends) {
		inflater = LayoutInflater.from(activity);
		this.friends = friends;
		this.activity = activity;
		rebuildGroups();
		this.handler=new Handler();
		this.imageLoader=ImageLoader.getInstance();
		this.imageOptions  = new DisplayImageOptions.Builder()
		 .showStubImage(R.drawable.empty_white)
		 .showImageForEmptyUri(R.drawable.empty_white)
		 .showImageOnFail(R.drawable.empty_white)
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
	}
	public List<UserFriend> getFriends() {
		return friends;
	}
	/**
	 * Replacing the list does not regroup; call rebuildGroups and notifyDataSetChanged afterwards,
	 * or the tree keeps showing the old friends.
	 */
	public void setFriends(List<UserFriend> friends) {
		this.friends = friends;
	}
	public void rebuildGroups() {
		// A fresh tree on each call, so an empty friend list leaves zero groups instead of stale
		// ones.
		tree = new ContactGroups();
		if(this.friends.size()>0){
			for (int i = 0; i < this.friends.size(); i++) {
				// Fields are joined in the order splitEntry and getChildView expect: 0 nickname, 1
				// user id, 2 role, 3 vip, 4 head image, 5 sex, 6 focus-all; a null becomes the
				// text null.
				String nickname = this.friends.get(i).NickName;
				Object userid = this.friends.get(i).UserID;
				String role = this.friends.get(i).Role;
				Number vip = this.friends.get(i).Vip;
				String headImg = this.friends.get(i).HeadImg;
				String sex = this.friends.get(i).Sex;
				Object focusAll=this.friends.get(i).FocusAll;
				// each entry is stored as fields joined by a full-width comma
				tree.getGroupList().addEntry(nickname+"，"+userid+"，"+role+"，"+(vip!=null?vip:null)+"，"+headImg+"，"+(sex!=null?sex:null)+"，"+(focusAll!=null?focusAll:null));
			}
			tree.getGroupList().sortGroups(groupComparator);
			for (int i = 0,count=tree.getGroupList().getGroupCount(); i < count; i++) {
				Collections.sort(tree.getGroupList().getGroup(i), groupComparator);
			}
		}
	}
	public Object getChild(int groupPosition, int childPosition) {
		return tree.getGroupList().getChild(groupPosition, childPosition);
	}
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Removes index if present. Otherwise it adds index unless getMaxSelectCount entries are
	 * already held; in that case a toast reports the limit and nothing changes. Example: with max
	 * 3 and ids 5, 7, 9 picked, tapping 7 removes it and tapping 11 is refused.
	 */
	public void toggleSelection(int index) {
		boolean flag = false;
		for (int i = 0; i < selected.size(); i++) {
			if (selected.get(i) == index) {
				selected.remove(i);
				flag = true;
				break;
			}
		}
		if (!flag) {
			if (selected.size() < activity.getMaxSelectCount()) {
				selected.add(index);
			} else {
				AppUtils.showToastWithDefault("", "邀约已达上限");
			}
		}
	}

	private boolean isSelected(int index) {
		boolean flag = false;
		for (int i = 0; i < selected.size(); i++) {
			if (selected.get(i) == index) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	/**
	 * Same tag check as the friend list, but without blanking the view first; the options show
	 * empty_white as the stub, empty-URI and failure image.
	 */
	private void loadHeadImage(String headImage,ImageView imageView){
		if(headImage==null){
			// default head image drawable
			final String uri="drawable://2130837757";
			this.imageLoader.displayImage(uri, imageView, imageOptions);	
		}else if(!headImage.equals(imageView.getTag())){
			imageView.setTag(headImage);
			this.imageLoader.displayImage(headImage, imageView, imageOptions);		
		}	
	}
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_contact_lst, null);
		}
		String tile = tree.getGroupList().getChild(groupPosition,
				childPosition);
		final String item[] = splitEntry(tile);
		TextView name = (TextView) convertView.findViewById(R.id.txt_userName);
		ImageView photo = (ImageView) convertView.findViewById(R.id.list_good_photo);
		ImageView identity=(ImageView) convertView.findViewById(R.id.img_IdentityState);
		TextView line=(TextView) convertView.findViewById(R.id.txt_line);
		LinearLayout title=(LinearLayout) convertView.findViewById(R.id.lly_view);
		ImageView select=(ImageView) convertView.findViewById(R.id.img_select);
		// Hides the divider under the last child of each group, for example the third child of a
		// three-child group.
		if(tree.getGroupList().getGroup(groupPosition).size()==(childPosition+1)){
			line.setVisibility(View.GONE);
		}else{
			line.setVisibility(View.VISIBLE);
		}
		// Vip arrives as text. An empty value or null hides the badge; otherwise it is parsed as
		// an int and must be at least 1 to show.
		if(item[3].equals("")||item[3].equals("null")){
			identity.setVisibility(View.GONE);
		}else{
			if(Integer.parseInt(item[3])<1){
				identity.setVisibility(View.GONE);
			}else{
				identity.setVisibility(View.VISIBLE);
				if(item[2].equals("business")){
					identity.setImageResource(R.drawable.vip_icon_blue);
				}else{
					identity.setImageResource(R.drawable.vip_icon_yellow);
				}
			}
		}
		// A missing head image was stored as the text null; the tag is then set to the user id so
		// a later real URL still reloads.
		if(!item[4].equals("null")){
			loadHeadImage(item[4],photo);
		}else{
			photo.setTag(item[1]);
			loadHeadImage(null,photo);
		}
		int imgRes = R.drawable.boy_icon;
		if (item[5].equals("") || item[5].equals("null")) {
			imgRes = R.drawable.boy_icon;
		} else if (item[5].equals("male")) {
			imgRes = R.drawable.boy_icon;
		} else if (item[5].equals("female")) {
			imgRes = R.drawable.girl_icon;
		}
		// The nickname is HTML-escaped so markup in it shows literally, and the img tag carries
		// the icon's resource id for HtmlDrawableGetter to resolve.
		name.setText(Html.fromHtml(TextUtils.htmlEncode(item[0]) + "  <img src='" + imgRes + "'/>",getImageGetter(), null));
		// A new listener is attached on each bind, so a recycled row toggles the contact it
		// currently shows.
		title.setOnClickListener(new SelectClickListener(this, item));
		if (isSelected(Integer.parseInt(item[1]))) {
			select.setImageResource(R.drawable.select_md_off);
		} else {
			select.setImageResource(R.drawable.select_md_on);
		}
		return convertView;
	}
	// the nickname is the only leading field and may itself hold the separator
	private static String[] splitEntry(String tile) {
		// Limit -1 keeps trailing empty fields in the count. Example: a，b，1，r，2，h，male，x has 8
		// parts and extra 1, so item[0] becomes a，b and parts 2 to 7 fill items 1 to 6. With seven
		// or fewer parts the plain split is returned, and it drops trailing empty strings.
		String[] parts = tile.split("，", -1);
		int extra = parts.length - 7;
		if (extra <= 0) {
			return tile.split("，");
		}
		String[] item = new String[7];
		item[0] = TextUtils.join("，", Arrays.copyOfRange(parts, 0, extra + 1));
		System.arraycopy(parts, extra + 1, item, 1, 6);
		return item;
	}
	public Html.ImageGetter getImageGetter(){
		return new HtmlDrawableGetter(SelectContactAdapter.this);
	}
	public int getChildrenCount(int groupPosition) {
		return tree.getGroupList().getGroup(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return tree.getGroupList().getGroup(groupPosition);
	}

	public int getGroupCount() {
		return tree.getGroupList().getGroupCount();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_group_item, null);
			convertView.setClickable(true);
		}
		TextView name = (TextView) convertView.findViewById(R.id.name);
		// The group name is derived from the group's first child entry, so every group shown must
		// hold at least one child.
		String tile = tree.getGroupList().getChild(groupPosition, 0);
		String group = tree.getGroupName(tile);
		name.setText(group);
		return convertView;
	}
	public boolean hasStableIds() {
		return true;
	}
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public ContactGroups getTree() {
		return tree;
	}
}
