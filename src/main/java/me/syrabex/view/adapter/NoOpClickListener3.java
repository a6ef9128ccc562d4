/*
 * A click listener whose switch on the view id has only a default branch, so every click does
 * nothing.
 */
package me.syrabex.view.adapter;

import android.view.View;

class NoOpClickListener3 implements View.OnClickListener {
	final PayAdapter owner;

	NoOpClickListener3(PayAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
