/*
 * Fills BindingActivity's static bindInfos from a bank card list response and signals its static
 * handler: 3 refreshes the list, and 2 toasts the stored title.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.BankCardListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class BindingBankListCallback implements TaskCallback {
	
	@Override
	public void onTaskResult(int result, BaseResponse response) {
		if (result == 200) {
			BankCardListResponse bindinfoListResponse = (BankCardListResponse) response;
			BindingActivity.title = bindinfoListResponse.msg;
			if (bindinfoListResponse.status == 200) {
				// 获取成功，刷新数据
				if (bindinfoListResponse.body != null) {
					BindingActivity.bindInfos.clear();
					BindingActivity.bindInfos.addAll(bindinfoListResponse.body);
				}
				BindingActivity.handler.sendEmptyMessage(3);
			} 
			else {
				BindingActivity.handler.sendEmptyMessage(2);
			}
		} else {
			// When the transport result is not 200, wfresult takes the place of the server
			// message.
			BindingActivity.title = BindingActivity.wfresult;
			BindingActivity.handler.sendEmptyMessage(2);
		}
	}
}
