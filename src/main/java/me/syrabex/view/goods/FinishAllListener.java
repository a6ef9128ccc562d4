/*
 * Click handler that closes the whole purchase flow: it finishes any live GoodsDetailActivity and
 * BuyGoodsActivity instances, then its own activity, and then dismisses the dialog.
 */
package me.syrabex.view.goods;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class FinishAllListener implements OnClickListener {
	final PayGoodstActivity activity;
	private final Dialog dialog;

	FinishAllListener(PayGoodstActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (GoodsDetailActivity.instance != null) {
			GoodsDetailActivity.instance.finish();
		}
		if (BuyGoodsActivity.instance != null) {
			BuyGoodsActivity.instance.finish();
		}
		this.activity.finish();
		this.dialog.dismiss();
	}
}
