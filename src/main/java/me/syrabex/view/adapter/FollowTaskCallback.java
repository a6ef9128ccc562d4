/*
 * Handles the result of a follow request for the user at a fixed row of UserListAdapter3. On
 * success it sets the toast text, broadcasts the change on the EventBus, adds the user to
 * AppState's friend list, marks the row as a friend and posts code 4 to the adapter's handler.
 * Other outcomes post 406 or 3, and FollowMessageHandler turns each code into a toast.
 */
package me.syrabex.view.adapter;

import com.model.main.data.user.AddFriendResponse;
import com.model.main.entities.UserFriend;

import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class FollowTaskCallback implements TaskCallback {

	final UserListAdapter3 adapter;
	private final int position;

	FollowTaskCallback(UserListAdapter3 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onTaskResult(int status, BaseResponse data) {
		// The outer status decides whether data is read as an AddFriendResponse; the server's own
		// result code is response.status.
		if (status == 200) {
			AddFriendResponse response = (AddFriendResponse) data;
			adapter.keyword = response.msg;
			if (response.status == 200) {
				// When Sex is null the server message stays in keyword; otherwise it is replaced
				// by a her or him confirmation, chosen by whether Sex is exactly "female".
				if (adapter.users.get(position).Sex != null) {
					if (adapter.users.get(position).Sex.equals("female")) {
						adapter.keyword = "您已成功关注了她！";
					} else {
						adapter.keyword = "您已成功关注了他！";
					}
				}

				// The payload "1" pairs with the "0" that UnfollowTaskCallback sends under the
				// same key.
				EventBus.getInstance().dispatch(
						"com.model.notifycation",
						adapter.users.get(position).UserID.toString(),
						"1");

				UserFriend userfriend = new UserFriend();
				userfriend.UserID = adapter.users.get(position).UserID;
				userfriend.NickName = adapter.users.get(position).NickName;
				userfriend.HeadImg = adapter.users.get(position).HeadImg;
				userfriend.HeadImgSquare = adapter.users
						.get(position).HeadImgSquare;
				userfriend.HeadImgSrc = adapter.users
						.get(position).HeadImgSrc;
				userfriend.IdentityState = adapter.users
						.get(position).IdentityState;
				userfriend.Role = adapter.users.get(position).Role;
				userfriend.Vip = adapter.users.get(position).Vip;

				// Already in the local friend list: nothing more to do
				for (UserFriend item : AppState.getInstance().friendList) {
					// When a match is found, the method returns before isFriend is set and before
					// message 4 is posted.
					if (item.UserID.toString().equals(
							userfriend.UserID.toString())) {
						return;
					}
				}

				AppState.getInstance().friendList
						.add(userfriend);

				adapter.users.get(position).isFriend = 1;
				adapter.handler.sendEmptyMessage(4);
			}else if(response.status==406 || response.status==405){
				adapter.handler.sendEmptyMessage(406);
			} else {
				adapter.handler.sendEmptyMessage(3);
			}
		} else {
			// When Sex is null, keyword keeps whatever value it held before this call.
			if (adapter.users.get(position).Sex != null) {
				if (adapter.users.get(position).Sex.equals("female")) {
					adapter.keyword = "网络不太给力，过会儿再来关注她吧";
				} else {
					adapter.keyword = "网络不太给力，过会儿再来关注他吧";
				}
			}
			adapter.handler.sendEmptyMessage(3);
		}
	}
}
