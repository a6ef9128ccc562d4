/*
 * Handles the result of an unfollow request and reaches the adapter through the
 * UnfollowClickListener2 that created it. On success it removes the user from AppState's friend
 * list, sets a her or him message, broadcasts "0" on the EventBus, marks the row as not a friend
 * and posts code 5. Other outcomes post 406 or 3.
 */
package me.syrabex.view.adapter;

import com.model.main.data.user.DeleteFriendResponse;

import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class UnfollowTaskCallback implements TaskCallback {
	final UnfollowClickListener2 parent;
	private final int position;
	
	UnfollowTaskCallback(UnfollowClickListener2 parent, final int position) {
		this.parent = parent;
		this.position=position;
	}

	public void onTaskResult(int status, BaseResponse data) {
		if (status == 200) {
			DeleteFriendResponse response=(DeleteFriendResponse)data;
			parent.adapter.keyword = response.msg;
			if (response.status == 200) {
				// The loop stops at the first matching UserID, so at most one entry is removed.
				for (com.model.main.entities.UserFriend item : AppState.getInstance().friendList) {
					if (item.UserID.toString().equals(parent.adapter.users.get(position).UserID.toString())) {
						AppState.getInstance().friendList.remove(item);
						break;
					}
				}
				if (parent.adapter.users.get(position).Sex != null) {
					if (parent.adapter.users.get(position).Sex.equals("female")) {
						parent.adapter.keyword = "您已成功取消关注了她！";
					} else {
						parent.adapter.keyword = "您已成功取消关注了他！";
					}
				}

				EventBus.getInstance().dispatch(
						"com.model.notifycation",
						parent.adapter.users.get(position).UserID.toString(), "0");

				parent.adapter.users.get(position).isFriend = 0;
				parent.adapter.handler.sendEmptyMessage(5);
			} else if(response.status==406 || response.status==405){
				parent.adapter.handler.sendEmptyMessage(406);
			}else {
				parent.adapter.handler.sendEmptyMessage(3);
			}
		} else {
			// When Sex is null, keyword is left as it was before this call.
			if (parent.adapter.users.get(position).Sex != null) {
				if (parent.adapter.users.get(position).Sex.equals("female")) {
					parent.adapter.keyword = "网络不太给力，过会儿再来取消关注她吧";
				} else {
					parent.adapter.keyword = "网络不太给力，过会儿再来取消关注他吧";
				}
			}
			parent.adapter.handler.sendEmptyMessage(3);
		}
	}
}
