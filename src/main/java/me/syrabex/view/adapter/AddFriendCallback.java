/*
 * Handles the reply to followFriend for one row. It stores the text to toast in adapter.message
 * and then signals the adapter's handler: code 4 on success, 406 for statuses 405 and 406, and 3
 * for any other failure.
 */
package me.syrabex.view.adapter;

import com.model.main.data.user.AddFriendResponse;

import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AddFriendCallback implements TaskCallback {
    final FriendListAdapter adapter;
    private final int position;

    AddFriendCallback(FriendListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {

        if (statusCode == 200) {
            AddFriendResponse response = (AddFriendResponse)result;
            // The server's msg is what the 406 and code 3 paths show; the success path overwrites
            // it below.
            adapter.message=response.msg;
            if(response.status ==200) {
                // Marking the friend as followed makes the next tap on its icon open the action
                // sheet instead of following again.
                adapter.friends.get(position).FocusAll=1;
                // The event carries the user id and "1"; DeleteFriendCallback dispatches "0" on
                // the same key.
                EventBus.getInstance().dispatch("com.model.notifycation",
                        adapter.friends.get(position).UserID.toString(),"1");
                if(adapter.friends.get(position).Sex!=null) {
                    if(adapter.friends.get(position).Sex.equals("female")==true){
                        adapter.message = "您已成功关注了她！";
                    } else {
                        adapter.message = "您已成功关注了他！";
                    }
                }
                else
                    adapter.message="您已成功关注了Ta！";
                // Code 4 toasts adapter.message and sets clickedImage to the followed icon, so
                // message must be set before this send.
                adapter.handler.sendEmptyMessage(4);
            } else if(response.status == 406 || response.status == 405){
                    adapter.handler.sendEmptyMessage(406);
            }else {
                adapter.handler.sendEmptyMessage(3);
            }
        } else {

            if(adapter.friends.get(position).Sex!=null) {
                if(adapter.friends.get(position).Sex.equals("female")==true){
                    adapter.message = "网络不太给力，过会儿再来取消关注她吧";
                }  else {
                    adapter.message = "网络不太给力，过会儿再来取消关注他吧";
                }
            }
            else
                adapter.message="网络不太给力，过会儿再来取消关注Ta吧";
            adapter.handler.sendEmptyMessage(3);
        }
    }
}
