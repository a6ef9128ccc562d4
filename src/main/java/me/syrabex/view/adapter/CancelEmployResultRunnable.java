/*
 * Runs on the UI thread after a successful cancel. It flags the notice as changed in the shared
 * AppState and dispatches the updated notice body, keyed by its NoticeID, on the event bus.
 */
package me.syrabex.view.adapter;

import com.model.main.data.business.CancelEmployResponse;

import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;

class CancelEmployResultRunnable implements Runnable {
	
	final CancelEmployCallback parent;
	private final CancelEmployResponse response;
	
	CancelEmployResultRunnable(CancelEmployCallback parent, CancelEmployResponse response) {
		this.parent = parent;
		this.response = response;
	}
	
	@Override
	public void run() {
		AppState.getInstance().noticeChanged = true;
		EventBus.getInstance().dispatch("com.model.notice.select", response.body.NoticeID.toString(), response.body.toJson());
	}
}
