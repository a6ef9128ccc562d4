/*
 * Works like FindGoodsCallback, on the UI thread, for GoodsActivity, and also swaps its empty view
 * for the list once goods exist.
 */
package me.syrabex.view.goods;

import android.view.View;

import com.model.main.data.common.FindMyGoodsResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

// Next page of the user's own goods, appended to the list.
class FindMyGoodsCallback implements TaskCallback {
	final GoodsActivity activity;

	FindMyGoodsCallback(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(final int statusCode, BaseResponse baseResponse) {
		final FindMyGoodsResponse response = (FindMyGoodsResponse) baseResponse;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (statusCode == 200 && response != null) {
					if (response.status == 200) {
						if (response.body != null) {
							activity.adapter.getGoods().addAll(response.body);
							activity.adapter.notifyDataSetChanged();
						}
						// Checks the whole list, not just this page. Once any page brings goods
						// the empty view is hidden, and nothing here shows it again, so an empty
						// later page keeps the list visible.
						if (activity.adapter.getGoods().size() > 0) {
							activity.emptyView.setVisibility(View.GONE);
							activity.listView.setVisibility(View.VISIBLE);
						}
					} else {
						AppUtils.showToastWithDefault("", response.msg);
					}
				} else {
					AppUtils.showNetworkError();
				}
			}
		});
	}
}
