/*
 * Checks AppState.currentUser on each tap, so a sign-in made in the meantime takes effect at once.
 */
package me.syrabex.view.goods;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.view.guest.LoginActivity;

// The header of the goods on sale opens the user's own goods.
class BuyGoodsClickListener implements View.OnClickListener {
	final BuyGoodsActivity activity;

	BuyGoodsClickListener(BuyGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppState.getInstance().currentUser != null) {
			AlbumManager.getInstance().openMyGoods(activity);
		} else {
			// Without a user, LoginActivity opens on top of this page, which stays in the back
			// stack.
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
	}
}
