/*
 * Handles card list screen messages. Message 0 hides the preview and message 1 confirms saving to
 * the album. Message 2 confirms a deletion, removes the card at arg1 from the adapter, shows the
 * placeholder if no cards remain, and hides the preview.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

class MyMcardHandler extends Handler {

	final MyMcardActivity activity;
	
	MyMcardHandler(MyMcardActivity activity){
		this.activity=activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 预览隐藏后
			activity.findViewById(R.id.scan_mcard).setVisibility(View.GONE);
			break;
		case 1:
			AppUtils.showToastWithDefault("", "已保存至相册");
			break;
		case 2:
			AppUtils.showToastWithDefault("", "删除成功");
			// delete
			activity.cardAdapter.removeCard(msg.arg1);
			if (activity.cardAdapter.getCount() == 0) {
				activity.findViewById(R.id.ll_default).setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			activity.findViewById(R.id.scan_mcard).setVisibility(View.GONE);
			break;
		}
	}

}
