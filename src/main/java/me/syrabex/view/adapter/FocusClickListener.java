/*
 * Click handler for a row's follow icon. It records the tapped icon in adapter.clickedImage for
 * the later reply, then opens the action sheet if FocusAll is above 0 and sends a follow request
 * otherwise.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.model.main.entities.UserFriend;

class FocusClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    private final UserFriend friend;
    private final int position;

    FocusClickListener(FriendListAdapter adapter, UserFriend friend, int position) {
        this.adapter = adapter;
        this.friend = friend;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //触发事件的图标
        adapter.clickedImage = (ImageView) v;
        if (friend.FocusAll != null && friend.FocusAll > 0)
            adapter.showFollowDialog(position);
        else
            adapter.followFriend(position);
    }
}
