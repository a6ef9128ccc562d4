/*
 * Expandable list adapter for friends grouped by ContactGroups. buildGroups turns each UserFriend
 * into one comma-joined string (nickname, user ID, role, VIP level, head image), adds it to the
 * group list and sorts the groups. Every view and count method then reads from that structure.
 * getChildView splits the string again to fill the name, VIP badge, avatar and pending-contact
 * marker. setFriends only swaps the list, so the groups reflect it only after buildGroups runs
 * again.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.model.main.entities.UserFriend;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.widget.ContactGroups;
import me.syrabex.widget.DataObserver;

@SuppressLint("HandlerLeak")
public class FriendListAdapter2  extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	private List<UserFriend> friends = new ArrayList<UserFriend>();
	/**
	 * This instance is replaced on each buildGroups call, and getFriendGroups hands out whichever
	 * instance is current.
	 */
	private ContactGroups friendGroups = new ContactGroups();
    private DataObserver observer = new DataObserver();
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    Handler handler;
    
    public FriendListAdapter2(Activity activity,List<UserFriend> friendList) {
    	super();
    	inflater = LayoutInflater.from(activity);
		friends = friendList;
    	imageLoader = ImageLoader.getInstance();
		// Images are cached on disk only. The same blank drawable is shown while loading, for an
		// empty URI and on failure.
		displayOptions = new DisplayImageOptions.Builder()
    	.showStubImage(R.drawable.empty_white)
    	.showImageForEmptyUri(R.drawable.empty_white)
    	.showImageOnFail(R.drawable.empty_white)
    	.cacheInMemory(false)
    	.cacheOnDisc(true)
    	.build();
		buildGroups();
		handler = new Handler();
    }

	public List<UserFriend> getFriends() {
		return friends;
	}

	public void setFriends(List<UserFriend> friends) {
		this.friends = friends;
	}
	
	/**
	 * The groups are rebuilt from scratch, so repeated calls do not duplicate entries. With an
	 * empty list the fresh ContactGroups stays empty and is not sorted.
	 */
	public void buildGroups(){
		friendGroups = new ContactGroups();
		if(friends.size()>0){
			// Each entry: nickName,userId,role,vip,headImg
			for(int i=0;i<friends.size();i++){
				// A null Vip is written as the text "null", which getChildView checks for.
				friendGroups.getGroupList().addEntry(
				friends.get(i).NickName+","+
				friends.get(i).UserID+","+
				friends.get(i).Role+","+
				(friends.get(i).Vip!=null?friends.get(i).Vip:null)+","+
				friends.get(i).HeadImg
				);
			}
			friendGroups.getGroupList().sortGroups(observer);
		}
	}
	

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return friendGroups.getGroupList().getChild(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	/**
	 * A null URL shows a fixed drawable URI. Otherwise the view's tag is compared with the URL, so
	 * a recycled view that already shows that photo is not reloaded. On a change, the tag is
	 * updated and the placeholder is set first, so the previous friend's photo does not stay
	 * visible while the new one loads.
	 */
	private void loadAvatar(String photoUrl, ImageView photoView ) {
		if (photoUrl == null) {
			imageLoader.displayImage("drawable://2130837757",photoView, displayOptions);
		} else {
			if (!photoUrl.equals(photoView.getTag())) {
				photoView.setTag(photoUrl);
				photoView.setImageResource(R.drawable.empty_white);
				imageLoader.displayImage(photoUrl,photoView, displayOptions);
			}
		}
    }
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contact_lsts_lst, null);
		}
		String child = friendGroups.getGroupList().getChild(groupPosition, childPosition);
		String[] str = new String[5];
		int end = child.length();
		// The entry is split from the right at its last four commas, so commas inside the nickname
		// survive. For "Ann, B,42,business,2,a.jpg", k=4 gives "a.jpg", k=3 "2", k=2 "business",
		// k=1 "42", and str[0] becomes "Ann, B".
		for (int k = 4; k > 0; k--) {
			int comma = child.lastIndexOf(',', end - 1);
			str[k] = child.substring(comma + 1, end);
			end = comma;
		}
		str[0] = child.substring(0, end);
		TextView userName = (TextView) convertView.findViewById(R.id.txt_userName);
		ImageView userHead = (ImageView) convertView.findViewById(R.id.list_good_photo);
		ImageView userVip = (ImageView) convertView.findViewById(R.id.img_IdentityState);
		ImageView addContact = (ImageView) convertView.findViewById(R.id.img_addcontact);
		TextView line = (TextView) convertView.findViewById(R.id.txt_line);
		// The divider is hidden under the last child of each group.
		if (friendGroups.getGroupList().getGroup(groupPosition).size() == childPosition + 1) {
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
		}
		
		userName.setText(str[0]+"    ");
		
		// The badge appears only for a numeric level of 1 or more: blue when the role is
		// "business", yellow otherwise. An empty or "null" level hides it.
		if(!str[3].equals("")&&!str[3].equals("null")){
			if(Integer.parseInt(str[3]) <1){
				userVip.setVisibility(View.GONE);
			}else{
				userVip.setVisibility(View.VISIBLE);
				if(str[2].equals("business")){
					userVip.setImageResource(R.drawable.vip_icon_blue);
				}else{
					userVip.setImageResource(R.drawable.vip_icon_yellow);
				}
			}
		}else{
			userVip.setVisibility(View.GONE);
		}
		
		if(!str[4].equals("null")){
			loadAvatar(str[4], userHead);
		}else{
			// Tagging the view with the user ID removes any earlier URL tag. If this recycled view
			// later shows a friend with a photo, loadAvatar sees a mismatch and loads the photo.
			userHead.setTag(str[1]);
			loadAvatar(null, userHead);
		}
		
		boolean isAddContact = false;
		// The add-contact marker is visible only when this friend's user ID appears in
		// AppState.pendingArgs. It is hidden when there are no pending IDs.
		if(AppState.getInstance().pendingArgs != null&&AppState.getInstance().pendingArgs.length > 0){
			for(String photo:AppState.getInstance().pendingArgs){
				if(photo.equals(str[1])){
					isAddContact = true;
					break;
				}
			}
			if(isAddContact){
				addContact.setVisibility(View.VISIBLE);
			}else{
				addContact.setVisibility(View.GONE);
			}
		}else{
			addContact.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return friendGroups.getGroupList().getGroup(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return friendGroups.getGroupList().getGroup(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return friendGroups.getGroupList().getGroupCount();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_group_item, null);
			convertView.setClickable(true);
		}
		TextView tvFuzhiMark = (TextView) convertView.findViewById(R.id.name);
		
		// The header text comes from the group's first child entry, passed through getGroupName.
		String header = friendGroups.getGroupList().getChild(groupPosition, 0);
		String displayHeader = friendGroups.getGroupName(header);
		tvFuzhiMark.setText(displayHeader);
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	public ContactGroups getFriendGroups() {
        return friendGroups;
    }

}
