/*
 * Runs on the UI thread after a successful refuse. It sets AppState's applicantRefused flag, then
 * dispatches the response body as JSON on the event bus, keyed by the notice id.
 */
package me.syrabex.view.adapter;

import com.model.main.data.business.RefuseModelResponse;

import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;

/**
 * 拒绝成功的处理
 */
class ShowSuccessRunnable implements Runnable {
	
	/**
	 * 返回的数据
	 */
	private final RefuseModelResponse response;

	ShowSuccessRunnable(RejectResponseCallback rejectResponseCallback, RefuseModelResponse response) {
		this.parent = rejectResponseCallback;
		this.response = response;
	}

	/**
	 * 发出已拒绝的通知
	 */
	@Override
	public void run() {
		// The flag is set before the dispatch, so event handlers already see it as true.
		AppState.getInstance().applicantRefused = true;
		EventBus.getInstance().dispatch("com.model.notice.select_bm", response.body.NoticeID.toString(), response.body.toJson());
	}

	final RejectResponseCallback parent;
}
