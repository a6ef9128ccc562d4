/*
 * Click listener for the notice adapter; its onClick does nothing, so a click on its view has no
 * effect.
 */
package me.syrabex.view;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final RecentlyActionActivity.RecentlyActionAdapter outer;

	EmptyClickListener(RecentlyActionActivity.RecentlyActionAdapter adapter) {
		this.outer = adapter;
	}

	@Override
	public void onClick(View view) {
	}
}
