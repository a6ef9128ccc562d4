/*
 * Handles the reply to the unfollow request sent by UnfollowClickListener for one row. If both
 * statuses are 200, it removes that user from the shared AppState friend list, dispatches "0" for
 * the user on the event bus, sets FocusAll to 0 and signals handler code 5. Statuses 405 and 406
 * signal code 406, and other failures signal code 3. The text to toast is placed in
 * adapter.message before each signal.
 */
package me.syrabex.view.adapter;

import com.model.main.data.user.DeleteFriendResponse;
import com.model.main.entities.UserFriend;

import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class DeleteFriendCallback implements TaskCallback {
    final UnfollowClickListener parent;
    private final int position;

    DeleteFriendCallback(UnfollowClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {

        if (statusCode == 200) {
            DeleteFriendResponse response = (DeleteFriendResponse) result;

            parent.adapter.message = response.msg;
            if (response.status == 200) {
                // Entries are matched by comparing UserID strings. The break right after remove
                // ends the for-each before its iterator advances over the changed list, so only
                // the first match is removed.
                for (UserFriend fpack : AppState.getInstance().friendList) {
                    if(fpack.UserID.toString().equals(parent.adapter.friends.get(position).UserID.toString()) == true){
                        AppState.getInstance().friendList.remove(fpack);
                        break;
                    }
                }

                if(parent.adapter.friends.get(position).Sex!=null) {
                    if(parent.adapter.friends.get(position).Sex.equals("female")==true){
                        parent.adapter.message = "您已成功取消关注了她！";
                    }  else   {
                        parent.adapter.message = "您已成功取消关注了他！";
                    }
                }
                else
                    parent.adapter.message="您已成功取消关注了Ta！";

                EventBus.getInstance().dispatch("com.model.notifycation",
                        parent.adapter.friends.get(position).UserID.toString(), "0");

                // With FocusAll at 0, the next tap on the row's icon goes through
                // FocusClickListener to followFriend instead of the action sheet.
                parent.adapter.friends.get(position).FocusAll=0;
                // Code 5 toasts the message and sets clickedImage to the unfollowed icon.
                parent.adapter.handler.sendEmptyMessage(5);

            } else if(response.status == 406 || response.status == 405){
                parent.adapter.handler.sendEmptyMessage(406);
            }else {
                parent.adapter.handler.sendEmptyMessage(3);
            }
        } else {

            if(parent.adapter.friends.get(position).Sex!=null) {
                if(parent.adapter.friends.get(position).Sex.equals("female")==true){
                    parent.adapter.message = "网络不太给力，过会儿再来取消关注她吧";
                }  else {
                    parent.adapter.message = "网络不太给力，过会儿再来取消关注他吧";
                }
            }
            else
                parent.adapter.message="网络不太给力，过会儿再来取消关注Ta吧";

            parent.adapter.handler.sendEmptyMessage(3);
        }
    }
}
