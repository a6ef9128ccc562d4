/*
 * Handles the reply to a PiazzaActivity set list request, either for the attention list
 * (isFirstList true) or for the new list. It copies the returned sets into the matching history
 * list, then sends a numbered message to activity.handler. PiazzaHandler then updates the
 * adapters: 1 and 3 replace a list, 0 and 4 append a page, and 2 toasts activity.label. The
 * history lists and label are shared state, written here and read by the handler.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * 处理从服务端获取集合列表的返回数据回调
 */
class AlbumSetListCallback2 implements TaskCallback {
	final PiazzaActivity activity;
	/**
	 * Chooses which history list and which handler messages this reply feeds.
	 */
	private final boolean isFirstList;
	/**
	 * A value of 0 marks a first-page request. Any other value is the ID of the set the request
	 * continued after.
	 */
	private final long lastId;

	AlbumSetListCallback2(PiazzaActivity piazzaActivity, boolean firstList, long lastId) {
        this.activity = piazzaActivity;
        this.isFirstList = firstList;
        this.lastId = lastId;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
		// These steps run before any status check, so the wait dialog, the refresh spinner
		// (message 5) and the load-more flag are reset even when the request failed.
		activity.finishWaitDialog();
        activity.handler.sendEmptyMessage(5);
        if(isFirstList) {
            activity.attentionCanLoad = true;
        } else {
            activity.newCanLoad = true;
        }

        GetAlbumsSetListResponse response = (GetAlbumsSetListResponse) result;
		
        if(statusCode == 200) {
            activity.label = response.msg;
            if(response.status == 200) {
                if(isFirstList) {
                    // The history list holds only the latest page, and PiazzaHandler decides
                    // whether to replace the shown list with it or append it.
                    activity.attentionHistory.clear();
                    activity.attentionHistory.addAll(response.body);
                    // For example, a refresh passes lastId 0, so message 1 replaces the attention
                    // list. A scroll load passes the last set's ID, so message 0 appends.
                    if(0 == this.lastId) {
                        activity.handler.sendEmptyMessage(1);
                    } else {
                        activity.handler.sendEmptyMessage(0);
                    }
                } else {
                    activity.newHistory.clear();
                    activity.newHistory.addAll(response.body);
                    if(0 == this.lastId) {
                        activity.handler.sendEmptyMessage(3);
                    } else {
                        activity.handler.sendEmptyMessage(4);
                    }
                }
                
            } else {
                activity.label = response.msg;
                activity.handler.sendEmptyMessage(2);
            }
        } else {
            // On a non-200 HTTP status, the shared text PiazzaActivity.wfresult is shown instead
            // of a server message.
            activity.label = PiazzaActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }
	}
}
