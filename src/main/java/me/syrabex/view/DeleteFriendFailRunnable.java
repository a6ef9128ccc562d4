/*
 * After an unfollow fails at the transport level, sets pendingText to a retry message worded by
 * Sex; when Sex is null, pendingText keeps its earlier value.
 */
package me.syrabex.view;

class DeleteFriendFailRunnable implements Runnable{
	final DeleteFriendCallback callback;
	DeleteFriendFailRunnable(DeleteFriendCallback callback){
		this.callback = callback;
	}
	@Override
	public void run(){
		if(callback.owner.activity.user.Sex != null){
			if(callback.owner.activity.user.Sex.equals("female")){
				callback.owner.activity.pendingText = "网络不太给力，过会儿再来取消关注她吧";
			}else{
				callback.owner.activity.pendingText = "网络不太给力，过会儿再来取消关注他吧";
			}
		}
	}
}
