/*
 * Copies a row checkbox's state into the row user's isSelected flag and then asks the pay screen
 * to recompute its total, so the new selection is already set when the total is recomputed.
 */
package me.syrabex.view.adapter;

import android.widget.CompoundButton;

import me.syrabex.view.business.PayWorkActivity;

class SelectCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final PayAdapter owner;
	private final PayAdapter.PayViewHolder holder;

	SelectCheckedChangeListener(PayAdapter owner, PayAdapter.PayViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		holder.user.isSelected = isChecked;
		((PayWorkActivity) owner.activity).updatePayTotal();
	}
};
