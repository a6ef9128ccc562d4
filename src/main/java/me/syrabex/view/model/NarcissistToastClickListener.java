/*
 * Click handler that shows a fixed message through the icon activity's showToast, passing 0 as the
 * second argument.
 */
package me.syrabex.view.model;

import android.view.View;

class NarcissistToastClickListener implements View.OnClickListener {
	final MDPerfectIconActivity activity;
	NarcissistToastClickListener(MDPerfectIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showToast("原来你是一个自恋的人哦", 0);
	}
}
