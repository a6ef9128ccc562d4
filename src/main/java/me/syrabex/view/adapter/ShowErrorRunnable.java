/*
 * Posted to the UI thread by RejectResponseCallback when the refuse response status is not 200; it
 * shows the response's msg through AppUtils.showToastWithDefault.
 */
package me.syrabex.view.adapter;

import com.model.main.data.business.RefuseModelResponse;

import me.syrabex.util.AppUtils;

/**
 * 显示错误信息
 */
class ShowErrorRunnable implements Runnable {

	/**
	 * 返回的数据
	 */
	private final RefuseModelResponse response;

	ShowErrorRunnable(RejectResponseCallback rejectResponseCallback, RefuseModelResponse response) {
		this.parent = rejectResponseCallback;
		this.response = response;
	}

	/**
	 * 显示错误提示
	 */
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}

	final RejectResponseCallback parent;
}
