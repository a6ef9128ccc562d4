/*
 * Replaces TransactionDetailsActivity's orders with the response body and sends 1 to
 * refreshHandler on status 200. Other statuses send 2 with title holding the server message, and
 * transport failures send 2 with wfresult.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.GetMyOrderResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class TransactionOrdersCallback implements TaskCallback {
	
	final TransactionDetailsActivity activity;
	
	TransactionOrdersCallback(TransactionDetailsActivity activity) {
		this.activity = activity;
	}
		
		public void onTaskResult(int result, BaseResponse response) {
			if (result == 200) {
				GetMyOrderResponse myOrderReponse = (GetMyOrderResponse)response;
				activity.title = myOrderReponse.msg;
				if (myOrderReponse.status == 200) {
					// Clearing before addAll means repeat loads do not duplicate orders.
					activity.orders.clear();
					activity.orders.addAll(myOrderReponse.body);
					activity.refreshHandler.sendEmptyMessage(1);// 获取成功，刷新数据
				} else {
					activity.refreshHandler.sendEmptyMessage(2);
				}
			} else {
				// When the transport result is not 200, wfresult takes the place of the server
				// text.
				activity.title = activity.wfresult;
				activity.refreshHandler.sendEmptyMessage(2);
			}
		}
	
}
