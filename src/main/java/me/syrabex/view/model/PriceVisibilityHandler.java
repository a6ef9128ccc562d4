package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import me.syrabex.api.AppState;

/**
 * Shows or hides the two price buttons from the cached user's price list. The message's contents
 * are ignored. A list with entries shows the price button, while a null or empty list shows the
 * "more" button instead.
 */
class PriceVisibilityHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		// The static user is reloaded from the cache first, so the visibility follows the latest
		// saved prices.
		MDDetaileActivity.user = AppState.getInstance().currentUser;
		if (MDDetaileActivity.user.Prices != null) {
			if (MDDetaileActivity.user.Prices.size() > 0) {
				MDDetaileActivity.priceButton.setVisibility(View.VISIBLE);
				MDDetaileActivity.priceMoreButton.setVisibility(View.GONE);
			} else {
				MDDetaileActivity.priceButton.setVisibility(View.GONE);
				MDDetaileActivity.priceMoreButton.setVisibility(View.VISIBLE);
			}
		} else {
			MDDetaileActivity.priceButton.setVisibility(View.GONE);
			MDDetaileActivity.priceMoreButton.setVisibility(View.VISIBLE);
		}
	}
	
}
