/*
 * Handles the server reply to a price deletion. On HTTP 200 with a response status of 200, it
 * removes the row from the adapter, replaces and caches the current user from the response body,
 * and sends message 1 both to the adapter's handler and to MDDetaileActivity.priceHandler. Any
 * other outcome stores a message and sends 2, which PriceHandler shows as a toast.
 */
package me.syrabex.view.adapter;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.model.MDDetaileActivity;

class DeleteResultCallback implements TaskCallback {
     final DeleteClickListener2 listener;
     private final int position;
      DeleteResultCallback(DeleteClickListener2 deleteclicklistener, int i) {
          listener = deleteclicklistener;
          position = i;
      }
      public void onTaskResult(int code, BaseResponse base) {
      	// code is the transport result and response.status is the server's own status. Both must
      	// be 200 before the row is removed.
      	if (code == 200) {
      		AppState.getInstance().dismissOnUiThread(listener.adapter.activity);
      		UpdateUserInfoResponse response = (UpdateUserInfoResponse) base;
      		listener.adapter.message = response.msg;
      		if (response.status == 200) {
				listener.adapter.items.remove(position);
				AppState.getInstance().currentUser = response.body;
				AppState.getInstance().saveUserCache();
				listener.adapter.handler.sendEmptyMessage(1);
				MDDetaileActivity.priceHandler.sendEmptyMessage(1);
			}else {
				listener.adapter.handler.sendEmptyMessage(2);
			}
		} else {
			AppState.getInstance().dismissOnUiThread(listener.adapter.activity);
			// For a failed transport, a fixed text replaces the server's msg, because there is no
			// parsed response to read it from.
			listener.adapter.message = "服务器正在升级，请稍后...";
			listener.adapter.handler.sendEmptyMessage(2);
		}
	}
}
