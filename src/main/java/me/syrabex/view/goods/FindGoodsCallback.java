/*
 * Moves all handling to the UI thread because it changes the adapter. On success a page body is
 * appended and the list refreshed. A server status other than 200 shows its msg, and a failed
 * transport or a null response shows the network error.
 */
package me.syrabex.view.goods;

import com.model.main.data.common.FindGoodsResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

// Next page of the goods on sale, appended to the list.
class FindGoodsCallback implements TaskCallback {
	final BuyGoodsActivity activity;

	FindGoodsCallback(BuyGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(final int statusCode, BaseResponse baseResponse) {
		final FindGoodsResponse response = (FindGoodsResponse) baseResponse;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (statusCode == 200 && response != null) {
					if (response.status == 200) {
						// A null body on success changes nothing and shows nothing.
						if (response.body != null) {
							activity.adapter.getGoods().addAll(response.body);
							activity.adapter.notifyDataSetChanged();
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
